/*
 * Gives typed access to the two required children of the activity_generic_list layout, a
 * FrameLayout and a Toolbar, under a CoordinatorLayout root. inflate builds the layout and passes
 * its root to bind. bind finds each child by id, content frame first and then toolbar, and throws
 * a NullPointerException naming the first one missing.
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

public final class ActivityGenericListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final Toolbar mainToolbar;

  private ActivityGenericListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout contentFrame, @NonNull Toolbar mainToolbar) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.mainToolbar = mainToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGenericListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGenericListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the new root itself. It is added to parent
    // only on request, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_generic_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGenericListBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the constructor. id still holds the failed lookup, so the message names that
    // view, and if the content frame is missing the toolbar is never searched.
    missingId: {
      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.main_toolbar;
      Toolbar mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout, so any other root type throws ClassCastException.
      return new ActivityGenericListBinding((CoordinatorLayout) rootView, contentFrame,
          mainToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
