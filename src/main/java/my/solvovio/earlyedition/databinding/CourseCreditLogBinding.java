/*
 * Binds the course_credit_log layout, a CoordinatorLayout root containing an error-message
 * FontView, a RecyclerView, a SwipeRefreshLayout and a Toolbar. Inflation and binding are split.
 * inflate inflates the layout and optionally attaches it, then bind resolves the four children in
 * a fixed order. The binding is returned only when all four are found; otherwise bind throws a
 * NullPointerException naming the first missing id.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.solvovio.earlyedition.R;
import my.solvovio.earlyedition.util.FontView;

public final class CourseCreditLogBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FontView logErrorMsg;

  @NonNull
  public final RecyclerView logRv;

  @NonNull
  public final SwipeRefreshLayout logSwipeRefresh;

  @NonNull
  public final Toolbar searchToolbar;

  private CourseCreditLogBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FontView logErrorMsg, @NonNull RecyclerView logRv,
      @NonNull SwipeRefreshLayout logSwipeRefresh, @NonNull Toolbar searchToolbar) {
    this.rootView = rootView;
    this.logErrorMsg = logErrorMsg;
    this.logRv = logRv;
    this.logSwipeRefresh = logSwipeRefresh;
    this.searchToolbar = searchToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseCreditLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseCreditLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.course_credit_log, parent, false);
    // The root is added to parent only after inflating with attach false, so parent must be
    // non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseCreditLogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.log_error_msg;
      FontView logErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (logErrorMsg == null) {
        break missingId;
      }

      id = R.id.log_rv;
      RecyclerView logRv = ViewBindings.findChildViewById(rootView, id);
      if (logRv == null) {
        break missingId;
      }

      id = R.id.log_swipeRefresh;
      SwipeRefreshLayout logSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (logSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.search_toolbar;
      // The androidx Toolbar type is expected. A platform android.widget.Toolbar with this id
      // would fail the assignment with ClassCastException.
      Toolbar searchToolbar = ViewBindings.findChildViewById(rootView, id);
      if (searchToolbar == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or this cast throws after all four lookups have
      // already succeeded.
      return new CourseCreditLogBinding((CoordinatorLayout) rootView, logErrorMsg, logRv,
          logSwipeRefresh, searchToolbar);
    }
    // For example, if log_rv is missing, the message names log_rv even when later ids are also
    // absent, because the block exits at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
