/*
 * Binds the leave-history screen: a recycler view, two spinners, a retry button, a
 * ConstraintLayout wrapper, and text views for an empty list and an error, all under a FrameLayout
 * root. inflate creates the tree and forwards it to bind. bind resolves the seven children by id
 * in field order and builds the object only once all are present. The first absent id ends bind
 * with a NullPointerException naming it.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;

import my.solvovio.earlyedition.R;

public final class FragmentHistoryLeaveBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnHistoryLeaveRetry;

  /**
   * The two SpinKitView fields come from two different ids, history_leave_list_progress and
   * leave_history_progress_load_more, and refer to separate views.
   */
  @NonNull
  public final SpinKitView historyLeaveListProgress;

  @NonNull
  public final SpinKitView leaveHistoryProgressLoadMore;

  @NonNull
  public final ConstraintLayout leaveHistoryRetryWrapper;

  @NonNull
  public final RecyclerView rvHistoryLeave;

  @NonNull
  public final TextView txtHistoryLeaveEmptyList;

  @NonNull
  public final TextView txtHistoryLeaveError;

  private FragmentHistoryLeaveBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnHistoryLeaveRetry, @NonNull SpinKitView historyLeaveListProgress,
      @NonNull SpinKitView leaveHistoryProgressLoadMore,
      @NonNull ConstraintLayout leaveHistoryRetryWrapper, @NonNull RecyclerView rvHistoryLeave,
      @NonNull TextView txtHistoryLeaveEmptyList, @NonNull TextView txtHistoryLeaveError) {
    this.rootView = rootView;
    this.btnHistoryLeaveRetry = btnHistoryLeaveRetry;
    this.historyLeaveListProgress = historyLeaveListProgress;
    this.leaveHistoryProgressLoadMore = leaveHistoryProgressLoadMore;
    this.leaveHistoryRetryWrapper = leaveHistoryRetryWrapper;
    this.rvHistoryLeave = rvHistoryLeave;
    this.txtHistoryLeaveEmptyList = txtHistoryLeaveEmptyList;
    this.txtHistoryLeaveError = txtHistoryLeaveError;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryLeaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryLeaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false means the result is the layout's root, not the parent. When
    // attachToParent is true the root is added afterwards, and a null parent then throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_history_leave, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryLeaveBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup searches below rootView. If an id occurs more than once there, the first match
    // found is used. The first id in this order with no match is the one reported, and lookups
    // after it are skipped.
    missingId: {
      id = R.id.btn_history_leave_retry;
      Button btnHistoryLeaveRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnHistoryLeaveRetry == null) {
        break missingId;
      }

      id = R.id.history_leave_list_progress;
      SpinKitView historyLeaveListProgress = ViewBindings.findChildViewById(rootView, id);
      if (historyLeaveListProgress == null) {
        break missingId;
      }

      id = R.id.leave_history_progress_load_more;
      SpinKitView leaveHistoryProgressLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (leaveHistoryProgressLoadMore == null) {
        break missingId;
      }

      id = R.id.leave_history_retry_wrapper;
      // Typed as ConstraintLayout. A view with this id of any other class causes
      // ClassCastException instead of the missing-view error.
      ConstraintLayout leaveHistoryRetryWrapper = ViewBindings.findChildViewById(rootView, id);
      if (leaveHistoryRetryWrapper == null) {
        break missingId;
      }

      id = R.id.rv_history_leave;
      RecyclerView rvHistoryLeave = ViewBindings.findChildViewById(rootView, id);
      if (rvHistoryLeave == null) {
        break missingId;
      }

      id = R.id.txt_history_leave_empty_list;
      TextView txtHistoryLeaveEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (txtHistoryLeaveEmptyList == null) {
        break missingId;
      }

      id = R.id.txt_history_leave_error;
      TextView txtHistoryLeaveError = ViewBindings.findChildViewById(rootView, id);
      if (txtHistoryLeaveError == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all seven children are found.
      return new FragmentHistoryLeaveBinding((FrameLayout) rootView, btnHistoryLeaveRetry,
          historyLeaveListProgress, leaveHistoryProgressLoadMore, leaveHistoryRetryWrapper,
          rvHistoryLeave, txtHistoryLeaveEmptyList, txtHistoryLeaveError);
    }
    // id still holds the value assigned just before the failed check. For example, it is
    // R.id.rv_history_leave when the recycler view is the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
