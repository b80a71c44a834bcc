/*
 * Holds typed references to the views of the activity_sos_detail layout: a ConstraintLayout root,
 * one ImageButton, two ImageViews and three TextViews, in final fields. inflate creates the tree
 * and delegates to bind. bind finds each of the six children by ID and constructs the binding only
 * when every one exists. Otherwise it throws an exception naming the first ID that was not found.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.solvovio.earlyedition.R;

public final class ActivitySosDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnCan;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView tapCancel;

  @NonNull
  public final TextView txtLabel;

  @NonNull
  public final TextView txtNum;

  /**
   * Private, so instances come only from bind and never hold a null view.
   */
  private ActivitySosDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnCan, @NonNull ImageView imgBg, @NonNull ImageView imgIcon,
      @NonNull TextView tapCancel, @NonNull TextView txtLabel, @NonNull TextView txtNum) {
    this.rootView = rootView;
    this.btnCan = btnCan;
    this.imgBg = imgBg;
    this.imgIcon = imgIcon;
    this.tapCancel = tapCancel;
    this.txtLabel = txtLabel;
    this.txtNum = txtNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySosDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root carries no parent LayoutParams until attached.
    return inflate(inflater, null, false);
  }

  /**
   * The parent only guides LayoutParams during inflation. Attaching happens through addView and
   * requires a non-null parent.
   */
  @NonNull
  public static ActivitySosDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sos_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySosDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so a break leaves it on the missing view's ID. Lookups
    // after the first miss never run.
    missingId: {
      id = R.id.btn_can;
      ImageButton btnCan = ViewBindings.findChildViewById(rootView, id);
      if (btnCan == null) {
        break missingId;
      }

      id = R.id.img_bg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.tap_cancel;
      TextView tapCancel = ViewBindings.findChildViewById(rootView, id);
      if (tapCancel == null) {
        break missingId;
      }

      id = R.id.txt_label;
      TextView txtLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtLabel == null) {
        break missingId;
      }

      id = R.id.txt_num;
      TextView txtNum = ViewBindings.findChildViewById(rootView, id);
      if (txtNum == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root. This cast runs only after all six lookups succeed, so a
      // wrong root type fails here with ClassCastException.
      return new ActivitySosDetailBinding((ConstraintLayout) rootView, btnCan, imgBg, imgIcon,
          tapCancel, txtLabel, txtNum);
    }
    // For example, if img_icon is absent, the message ends with ":id/img_icon".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
