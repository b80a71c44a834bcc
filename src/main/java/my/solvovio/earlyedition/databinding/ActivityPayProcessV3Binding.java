/*
 * Binds the activity_pay_process_v3 layout, which exposes no child views, so the binding holds
 * only its ConstraintLayout root. inflate creates the layout, and bind wraps the root without any
 * lookups.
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

public final class ActivityPayProcessV3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityPayProcessV3Binding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayProcessV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayProcessV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pay_process_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayProcessV3Binding bind(@NonNull View rootView) {
    // With no child lookups, a null root would otherwise pass the cast; this check makes it throw
    // NullPointerException with the message "rootView" instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a ConstraintLayout, otherwise the cast throws ClassCastException.
    return new ActivityPayProcessV3Binding((ConstraintLayout) rootView);
  }
}
