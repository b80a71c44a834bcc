/*
 * Wraps the activity_scan_attendance layout in a ViewBinding that exposes only its
 * ConstraintLayout root; no child views are looked up, so bind succeeds for any root of that type.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import my.solvovio.earlyedition.R;

public final class ActivityScanAttendanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityScanAttendanceBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanAttendanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so bind gets the layout root; attaching below needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_scan_attendance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanAttendanceBinding bind(@NonNull View rootView) {
    // This explicit check turns a null root into a NullPointerException with the message rootView,
    // before the cast runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException.
    return new ActivityScanAttendanceBinding((ConstraintLayout) rootView);
  }
}
