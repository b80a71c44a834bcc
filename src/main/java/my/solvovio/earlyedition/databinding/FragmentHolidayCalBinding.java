/*
 * Gives typed access to the FrameLayout root of the holiday calendar layout; no child views are
 * bound. inflate creates the tree, and bind wraps it after a null check.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import my.solvovio.earlyedition.R;

public final class FragmentHolidayCalBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentHolidayCalBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHolidayCalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHolidayCalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent only when attachToParent is true, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_holiday_cal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHolidayCalBinding bind(@NonNull View rootView) {
    // With no lookups that could fail first, this check is the only guard against a null root. It
    // reports a NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentHolidayCalBinding((FrameLayout) rootView);
  }
}
