/*
 * Binds activity_search, whose root is a CoordinatorLayout. It exposes a content FrameLayout and a
 * Toolbar found by id, plus the root itself under the field drawerLayout. bind looks up
 * content_frame, then main_toolbar, and throws at the first one missing.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.solvovio.earlyedition.R;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * Holds the same object as rootView, not a separate child view.
   */
  @NonNull
  public final CoordinatorLayout drawerLayout;

  @NonNull
  public final Toolbar mainToolbar;

  private ActivitySearchBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout contentFrame, @NonNull CoordinatorLayout drawerLayout,
      @NonNull Toolbar mainToolbar) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.drawerLayout = drawerLayout;
    this.mainToolbar = mainToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      // Taken from rootView by a cast rather than by id, so no missing-id check applies here. A
      // root of another type throws ClassCastException at this point, after content_frame is found
      // but before main_toolbar is checked.
      CoordinatorLayout drawerLayout = (CoordinatorLayout) rootView;

      id = R.id.main_toolbar;
      Toolbar mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }

      // rootView and drawerLayout are passed as the same instance, so either reference reaches the
      // root.
      return new ActivitySearchBinding((CoordinatorLayout) rootView, contentFrame, drawerLayout,
          mainToolbar);
    }
    // id holds R.id.content_frame or R.id.main_toolbar, whichever lookup failed first, and the
    // message names that one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
