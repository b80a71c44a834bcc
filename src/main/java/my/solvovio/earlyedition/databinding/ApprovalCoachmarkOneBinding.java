/*
 * Wraps the approval_coachmark_one layout in a holder object. The inflate overloads build the view
 * tree from that resource and hand its root to bind. bind looks up each required child by ID and
 * stores the root and the children in public final fields. The root must be a LinearLayout, and it
 * also fills the approvalCoachmarkOne field, so both names point at the same view. If any child is
 * absent, bind throws rather than returning a partly filled object.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.solvovio.earlyedition.R;

public final class ApprovalCoachmarkOneBinding implements ViewBinding {
  /**
   * Holds the same LinearLayout as approvalCoachmarkOne, and getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This view is not looked up as a child: bind passes the root view itself here.
   */
  @NonNull
  public final LinearLayout approvalCoachmarkOne;

  @NonNull
  public final TextView btnCoachmarkNext;

  @NonNull
  public final ImageView imageView16;

  @NonNull
  public final ImageView imageView17;

  @NonNull
  public final ImageView imgReject;

  @NonNull
  public final ImageView imgSwipeReject;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView txtReject;

  private ApprovalCoachmarkOneBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout approvalCoachmarkOne, @NonNull TextView btnCoachmarkNext,
      @NonNull ImageView imageView16, @NonNull ImageView imageView17, @NonNull ImageView imgReject,
      @NonNull ImageView imgSwipeReject, @NonNull TextView textView13, @NonNull TextView txtReject) {
    this.rootView = rootView;
    this.approvalCoachmarkOne = approvalCoachmarkOne;
    this.btnCoachmarkNext = btnCoachmarkNext;
    this.imageView16 = imageView16;
    this.imageView17 = imageView17;
    this.imgReject = imgReject;
    this.imgSwipeReject = imgSwipeReject;
    this.textView13 = textView13;
    this.txtReject = txtReject;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApprovalCoachmarkOneBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root is inflated without layout params derived
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApprovalCoachmarkOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new root rather than the parent, while a
    // non-null parent still shapes its LayoutParams; addView then does the attaching, which throws
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.approval_coachmark_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApprovalCoachmarkOneBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a LinearLayout fails with
    // ClassCastException even when every child exists.
    LinearLayout rootView1 = (LinearLayout) rootView;

    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the first view
    // not found. The lookup order therefore decides what is reported: with imgReject and txtReject
    // both absent, only imgReject is named.
    missingId: {
      id = R.id.btn_coachmark_next;
      TextView btnCoachmarkNext = ViewBindings.findChildViewById(rootView, id);
      if (btnCoachmarkNext == null) {
        break missingId;
      }

      id = R.id.imageView16;
      ImageView imageView16 = ViewBindings.findChildViewById(rootView, id);
      if (imageView16 == null) {
        break missingId;
      }

      id = R.id.imageView17;
      ImageView imageView17 = ViewBindings.findChildViewById(rootView, id);
      if (imageView17 == null) {
        break missingId;
      }

      id = R.id.imgReject;
      ImageView imgReject = ViewBindings.findChildViewById(rootView, id);
      if (imgReject == null) {
        break missingId;
      }

      id = R.id.img_swipe_reject;
      ImageView imgSwipeReject = ViewBindings.findChildViewById(rootView, id);
      if (imgSwipeReject == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.txtReject;
      TextView txtReject = ViewBindings.findChildViewById(rootView, id);
      if (txtReject == null) {
        break missingId;
      }

      return new ApprovalCoachmarkOneBinding((LinearLayout) rootView, rootView1, btnCoachmarkNext,
          imageView16, imageView17, imgReject, imgSwipeReject, textView13, txtReject);
    }
    // Reached only through a break; getResourceName turns the int ID into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
