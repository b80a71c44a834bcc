/*
 * Binds the activity_pay_scan layout, which exposes no child views, so the binding holds only its
 * ConstraintLayout root. inflate creates the layout and passes the root to bind, which wraps it
 * without any lookups.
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

public final class ActivityPayScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityPayScanBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout root that bind wraps.
    View root = inflater.inflate(R.layout.activity_pay_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayScanBinding bind(@NonNull View rootView) {
    // With no child lookups, a null root would otherwise pass the cast; this check makes it throw
    // NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a ConstraintLayout, otherwise the cast throws ClassCastException.
    return new ActivityPayScanBinding((ConstraintLayout) rootView);
  }
}
