/*
 * Binds a layout whose FrameLayout root has no children needing ids, so the binding holds only the
 * root. Bind performs no lookups and can never report a missing view.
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

public final class FragmentLeaveCcToBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentLeaveCcToBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLeaveCcToBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLeaveCcToBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_leave_cc_to, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLeaveCcToBinding bind(@NonNull View rootView) {
    // The check runs despite the @NonNull annotation, because annotations are not enforced at
    // runtime. Without it a null root would cast without error and yield a binding whose getRoot
    // returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Requires a FrameLayout root; any other type throws ClassCastException.
    return new FragmentLeaveCcToBinding((FrameLayout) rootView);
  }
}
