/*
 * Binds a layout whose root is a NestedScrollView and which has no children to look up, so the
 * binding holds only that root and getRoot returns it with the NestedScrollView type.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import my.solvovio.earlyedition.R;

public final class FragmentLicenseBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  private FragmentLicenseBinding(@NonNull NestedScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLicenseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_license, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLicenseBinding bind(@NonNull View rootView) {
    // The runtime check is needed because @NonNull is not enforced. A null root would otherwise
    // pass the cast and produce a binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Requires a NestedScrollView root; any other type throws ClassCastException.
    return new FragmentLicenseBinding((NestedScrollView) rootView);
  }
}
