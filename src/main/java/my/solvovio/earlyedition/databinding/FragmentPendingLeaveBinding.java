/*
 * Binds the pending leave layout to typed references for a progress view, a RecyclerView and an
 * empty-list text. inflate builds the tree from R.layout.fragment_pending_leave and passes its
 * root to bind. bind looks up the three views by id and constructs the object only when all are
 * present. A missing one raises a NullPointerException naming its id.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;

import my.solvovio.earlyedition.R;

public final class FragmentPendingLeaveBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot; bind requires it to be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * A SpinKitView from the spinkit library, found by id like the other views.
   */
  @NonNull
  public final SpinKitView pendingLeaveListProgress;

  @NonNull
  public final RecyclerView rvPendingLeave;

  @NonNull
  public final TextView txtPendingLeaveEmptyList;

  private FragmentPendingLeaveBinding(@NonNull FrameLayout rootView,
      @NonNull SpinKitView pendingLeaveListProgress, @NonNull RecyclerView rvPendingLeave,
      @NonNull TextView txtPendingLeaveEmptyList) {
    this.rootView = rootView;
    this.pendingLeaveListProgress = pendingLeaveListProgress;
    this.rvPendingLeave = rvPendingLeave;
    this.txtPendingLeaveEmptyList = txtPendingLeaveEmptyList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPendingLeaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPendingLeaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, and the addView below handles attaching, so bind receives the
    // layout's own root.
    View root = inflater.inflate(R.layout.fragment_pending_leave, parent, false);
    // When attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPendingLeaveBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id that was not found.
    int id;
    // id is set before each lookup. Example: if rv_pending_leave is missing,
    // pending_leave_list_progress is found, id is R.id.rv_pending_leave at the break, and the
    // empty-list text is never checked.
    missingId: {
      id = R.id.pending_leave_list_progress;
      SpinKitView pendingLeaveListProgress = ViewBindings.findChildViewById(rootView, id);
      if (pendingLeaveListProgress == null) {
        break missingId;
      }

      id = R.id.rv_pending_leave;
      RecyclerView rvPendingLeave = ViewBindings.findChildViewById(rootView, id);
      if (rvPendingLeave == null) {
        break missingId;
      }

      id = R.id.txt_pending_leave_empty_list;
      TextView txtPendingLeaveEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (txtPendingLeaveEmptyList == null) {
        break missingId;
      }

      // The root cast happens here, so a root that is not a FrameLayout throws ClassCastException
      // only after all three lookups succeed.
      return new FragmentPendingLeaveBinding((FrameLayout) rootView, pendingLeaveListProgress,
          rvPendingLeave, txtPendingLeaveEmptyList);
    }
    // The message uses the resource name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
