/*
 * Gives typed access to the frag_upcoming layout: a CoordinatorLayout root holding a FrameLayout,
 * a ProgressBar and a RecyclerView found by ID. inflate builds the tree and passes it to bind.
 * bind looks up the three children in order and returns one instance with all of them, or throws,
 * naming the first one missing.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.solvovio.earlyedition.R;

public final class FragUpcomingBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout upcomingParent;

  @NonNull
  public final ProgressBar upcomingProgressbar;

  @NonNull
  public final RecyclerView upcomingRecyclerview;

  /**
   * Private: bind is the only caller, and it passes each child only after that child's null check.
   */
  private FragUpcomingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout upcomingParent, @NonNull ProgressBar upcomingProgressbar,
      @NonNull RecyclerView upcomingRecyclerview) {
    this.rootView = rootView;
    this.upcomingParent = upcomingParent;
    this.upcomingProgressbar = upcomingProgressbar;
    this.upcomingRecyclerview = upcomingRecyclerview;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragUpcomingBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back with no parent and is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragUpcomingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the root itself. Adding it to parent is done by
    // hand and needs parent to be non-null.
    View root = inflater.inflate(R.layout.frag_upcoming, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragUpcomingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run as upcoming_parent, upcoming_progressbar, upcoming_recyclerview. If the
    // progressbar and recyclerview are both absent, the break after the second step leaves id at
    // upcoming_progressbar.
    missingId: {
      id = R.id.upcoming_parent;
      FrameLayout upcomingParent = ViewBindings.findChildViewById(rootView, id);
      if (upcomingParent == null) {
        break missingId;
      }

      id = R.id.upcoming_progressbar;
      ProgressBar upcomingProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (upcomingProgressbar == null) {
        break missingId;
      }

      id = R.id.upcoming_recyclerview;
      RecyclerView upcomingRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (upcomingRecyclerview == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only after all three children are found, so a root
      // of another type throws ClassCastException at this point.
      return new FragUpcomingBinding((CoordinatorLayout) rootView, upcomingParent,
          upcomingProgressbar, upcomingRecyclerview);
    }
    // For example, my.solvovio.earlyedition:id/upcoming_recyclerview when the list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
