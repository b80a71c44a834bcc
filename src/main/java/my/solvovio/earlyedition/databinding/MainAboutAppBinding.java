/*
 * Binds the main_about_app layout, exposing its FrameLayout root through getRoot and a FrameLayout
 * found by ID as aboutappMain. inflate inflates the layout and passes it to bind. bind looks up
 * aboutappMain and throws with its resource name if it is absent.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.solvovio.earlyedition.R;

public final class MainAboutAppBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Filled by an ID lookup under the root, not by casting the root as the list header and footer
   * bindings do.
   */
  @NonNull
  public final FrameLayout aboutappMain;

  private MainAboutAppBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout aboutappMain) {
    this.rootView = rootView;
    this.aboutappMain = aboutappMain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainAboutAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainAboutAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, and addView below attaches, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.main_about_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainAboutAppBinding bind(@NonNull View rootView) {
    // The only required lookup, so the ID constant is used directly for both the search and the
    // error message.
    FrameLayout aboutappMain = ViewBindings.findChildViewById(rootView, R.id.aboutapp_main);
    if (aboutappMain == null) {
      String missingId = rootView.getResources().getResourceName(R.id.aboutapp_main);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root cast comes after the lookup, so a root that is not a FrameLayout fails here with
    // ClassCastException rather than the missing-ID message.
    return new MainAboutAppBinding((FrameLayout) rootView, aboutappMain);
  }
}
