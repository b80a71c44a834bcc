/*
 * Binds a profile_item view tree, a ConstraintLayout root with one image view and two text views,
 * to a holder. bind looks up img_dot, txt_label and txt_value in that order and throws a
 * NullPointerException that names the first one missing. The wrapper field is the root itself, so
 * getRoot and vidItemWrapper return the same object.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.solvovio.earlyedition.R;

public final class ProfileItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgDot;

  @NonNull
  public final TextView txtLabel;

  @NonNull
  public final TextView txtValue;

  /**
   * Set by bind from the root, not found by id.
   */
  @NonNull
  public final ConstraintLayout vidItemWrapper;

  private ProfileItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgDot,
      @NonNull TextView txtLabel, @NonNull TextView txtValue,
      @NonNull ConstraintLayout vidItemWrapper) {
    this.rootView = rootView;
    this.imgDot = imgDot;
    this.txtLabel = txtLabel;
    this.txtValue = txtValue;
    this.vidItemWrapper = vidItemWrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params; it is attached below when asked, so
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.profile_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.img_dot;
      ImageView imgDot = ViewBindings.findChildViewById(rootView, id);
      if (imgDot == null) {
        break missingId;
      }

      id = R.id.txt_label;
      TextView txtLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtLabel == null) {
        break missingId;
      }

      // If both txt_label and txt_value are missing, the earlier break leaves id at
      // R.id.txt_label, and only that name is reported.
      id = R.id.txt_value;
      TextView txtValue = ViewBindings.findChildViewById(rootView, id);
      if (txtValue == null) {
        break missingId;
      }

      // A cast of the root, not a lookup, so it needs no null check and cannot raise the
      // missing-id error. It throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout vidItemWrapper = (ConstraintLayout) rootView;

      return new ProfileItemBinding((ConstraintLayout) rootView, imgDot, txtLabel, txtValue,
          vidItemWrapper);
    }
    // id is the lookup that failed, and the message carries the package:type/entry name that
    // getResourceName returns for it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
