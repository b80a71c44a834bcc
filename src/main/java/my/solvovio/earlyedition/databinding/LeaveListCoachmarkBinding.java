/*
 * Gives typed access to the views of the leave_list_coachmark resource, whose root is a
 * ConstraintLayout. Both inflate overloads pass the inflated root to bind, and callers holding an
 * existing root can call bind directly. bind looks up seven descendants in declaration order and
 * reuses the root for one more field. It throws at the first ID it cannot find, so a binding it
 * returns holds no null views.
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

public final class LeaveListCoachmarkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnListCoachmarkClose;

  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final ImageView imageView13;

  @NonNull
  public final ImageView imageView14;

  @NonNull
  public final ImageView imageView15;

  /**
   * The root itself, assigned in bind by a cast with no lookup, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout leaveListCoachmark;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView txtTapIns;

  /**
   * Private, so instances come only from bind, after every view it passes has been checked.
   */
  private LeaveListCoachmarkBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnListCoachmarkClose, @NonNull ImageView imageView12,
      @NonNull ImageView imageView13, @NonNull ImageView imageView14,
      @NonNull ImageView imageView15, @NonNull ConstraintLayout leaveListCoachmark,
      @NonNull TextView textView11, @NonNull TextView txtTapIns) {
    this.rootView = rootView;
    this.btnListCoachmarkClose = btnListCoachmarkClose;
    this.imageView12 = imageView12;
    this.imageView13 = imageView13;
    this.imageView14 = imageView14;
    this.imageView15 = imageView15;
    this.leaveListCoachmark = leaveListCoachmark;
    this.textView11 = textView11;
    this.txtTapIns = txtTapIns;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeaveListCoachmarkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so placing getRoot in a container is left to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeaveListCoachmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never handed to the inflater, so the inflater returns the layout root; it
    // is attached by addView below, and a null parent with true throws there.
    View root = inflater.inflate(R.layout.leave_list_coachmark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeaveListCoachmarkBinding bind(@NonNull View rootView) {
    int id;
    // Each check below breaks out of this labelled block on a missing view, leaving id set to that
    // view's ID for the message below.
    missingId: {
      id = R.id.btn_list_coachmark_close;
      TextView btnListCoachmarkClose = ViewBindings.findChildViewById(rootView, id);
      if (btnListCoachmarkClose == null) {
        break missingId;
      }

      id = R.id.imageView12;
      ImageView imageView12 = ViewBindings.findChildViewById(rootView, id);
      if (imageView12 == null) {
        break missingId;
      }

      id = R.id.imageView13;
      ImageView imageView13 = ViewBindings.findChildViewById(rootView, id);
      if (imageView13 == null) {
        break missingId;
      }

      id = R.id.imageView14;
      ImageView imageView14 = ViewBindings.findChildViewById(rootView, id);
      if (imageView14 == null) {
        break missingId;
      }

      id = R.id.imageView15;
      ImageView imageView15 = ViewBindings.findChildViewById(rootView, id);
      if (imageView15 == null) {
        break missingId;
      }

      // The child lookups start below the root, so this reference takes the root by cast; a root
      // of any other type throws ClassCastException.
      ConstraintLayout leaveListCoachmark = (ConstraintLayout) rootView;

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.txt_tap_ins;
      TextView txtTapIns = ViewBindings.findChildViewById(rootView, id);
      if (txtTapIns == null) {
        break missingId;
      }

      // The root goes in twice, as rootView and as leaveListCoachmark, so both fields refer to the
      // same view.
      return new LeaveListCoachmarkBinding((ConstraintLayout) rootView, btnListCoachmarkClose,
          imageView12, imageView13, imageView14, imageView15, leaveListCoachmark, textView11,
          txtTapIns);
    }
    // Only the first missing view is named: with both imageView14 and txt_tap_ins absent, the
    // message ends in id/imageView14 because that lookup runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
