/*
 * Wraps the dark_theme_progress view tree, which is a single SpinKitView with no children. The
 * spinner is exposed twice, as the root from getRoot and as spinKitSeat, and both fields hold the
 * same object. bind does no lookups: it checks for null and casts the root.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.ybq.android.spinkit.SpinKitView;

import my.solvovio.earlyedition.R;

public final class DarkThemeProgressBinding implements ViewBinding {
  @NonNull
  private final SpinKitView rootView;

  /**
   * Always the same object as rootView, since bind assigns the root itself here.
   */
  @NonNull
  public final SpinKitView spinKitSeat;

  private DarkThemeProgressBinding(@NonNull SpinKitView rootView,
      @NonNull SpinKitView spinKitSeat) {
    this.rootView = rootView;
    this.spinKitSeat = spinKitSeat;
  }

  @Override
  @NonNull
  public SpinKitView getRoot() {
    return rootView;
  }

  @NonNull
  public static DarkThemeProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DarkThemeProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the spinner takes layout params from parent, then adds it on
    // request; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.dark_theme_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DarkThemeProgressBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the spinner itself, so it is cast rather than searched for; a root of any other
    // type throws ClassCastException here.
    SpinKitView spinKitSeat = (SpinKitView) rootView;

    return new DarkThemeProgressBinding((SpinKitView) rootView, spinKitSeat);
  }
}
