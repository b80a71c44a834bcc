/*
 * Wraps the activity_scan_initiator layout in a ViewBinding whose only reference is its
 * ConstraintLayout root, since bind looks up no children.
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

public final class ActivityScanInitiatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityScanInitiatorBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanInitiatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanInitiatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root; the manual addView below then
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_scan_initiator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanInitiatorBinding bind(@NonNull View rootView) {
    // Rejects a null root with a NullPointerException naming rootView instead of letting the cast
    // pass it through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a ConstraintLayout throws ClassCastException at this cast.
    return new ActivityScanInitiatorBinding((ConstraintLayout) rootView);
  }
}
