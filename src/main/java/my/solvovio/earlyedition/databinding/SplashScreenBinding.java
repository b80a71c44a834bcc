/*
 * Binds a layout whose only bound view is its FrameLayout root, exposed both through getRoot and
 * as introFrame. bind looks up no children, so it checks the root for null itself before casting.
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

/**
 * View Binding class of the layout
 */
public final class SplashScreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout introFrame;

  private SplashScreenBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout introFrame) {
    this.rootView = rootView;
    this.introFrame = introFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.splash_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashScreenBinding bind(@NonNull View rootView) {
    // The explicit null check is needed because no lookup would otherwise fail on a null root; the
    // message gives the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as the root: the root carries this ID, so it is cast rather than searched for.
    FrameLayout introFrame = (FrameLayout) rootView;

    return new SplashScreenBinding((FrameLayout) rootView, introFrame);
  }
}
