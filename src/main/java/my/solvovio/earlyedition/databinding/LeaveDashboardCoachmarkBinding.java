/*
 * Gives typed access to the views of the leave_dashboard_coachmark resource, with a
 * ConstraintLayout as its root. The inflate overloads inflate the layout, attach it only when
 * asked, and hand the root to bind. bind checks six descendants in declaration order and throws at
 * the first one that is absent, so a returned binding never holds a null view.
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

public final class LeaveDashboardCoachmarkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCoachmarkClose;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final ImageView imageView13;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  /**
   * Only bind calls this, and only after every lookup has succeeded, which is what makes the
   * NonNull fields hold.
   */
  private LeaveDashboardCoachmarkBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCoachmarkClose, @NonNull ImageView imageView11,
      @NonNull ImageView imageView12, @NonNull ImageView imageView13, @NonNull TextView textView11,
      @NonNull TextView textView12) {
    this.rootView = rootView;
    this.btnCoachmarkClose = btnCoachmarkClose;
    this.imageView11 = imageView11;
    this.imageView12 = imageView12;
    this.imageView13 = imageView13;
    this.textView11 = textView11;
    this.textView12 = textView12;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeaveDashboardCoachmarkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeaveDashboardCoachmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never handed to the inflater; the root is added manually below, so the
    // value passed to bind is the layout root whether or not it is attached.
    View root = inflater.inflate(R.layout.leave_dashboard_coachmark, parent, false);
    // A true flag with a null parent throws NullPointerException on the next line.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeaveDashboardCoachmarkBinding bind(@NonNull View rootView) {
    // Tracks the current lookup so the error path can report which ID failed.
    int id;
    // A break from any check below skips the return and falls through to the exception.
    missingId: {
      id = R.id.btn_coachmark_close;
      TextView btnCoachmarkClose = ViewBindings.findChildViewById(rootView, id);
      if (btnCoachmarkClose == null) {
        break missingId;
      }

      id = R.id.imageView11;
      ImageView imageView11 = ViewBindings.findChildViewById(rootView, id);
      if (imageView11 == null) {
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

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new LeaveDashboardCoachmarkBinding((ConstraintLayout) rootView, btnCoachmarkClose,
          imageView11, imageView12, imageView13, textView11, textView12);
    }
    // Only the first missing ID is reported; if both imageView12 and textView12 are absent,
    // imageView12 is named because it is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
