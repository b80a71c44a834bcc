/*
 * Binds the activity_topup layout, which exposes no views by id, so the binding only wraps the
 * ConstraintLayout root.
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

public final class ActivityTopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityTopupBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the layout root, not parent, is returned; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_topup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopupBinding bind(@NonNull View rootView) {
    // Without this check, casting null succeeds and a binding with a null root would be returned,
    // since no id lookups run that could fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityTopupBinding((ConstraintLayout) rootView);
  }
}
