/*
 * Binds a layout whose root is a FrameLayout to a RecyclerView, a TextView and a SpinKitView
 * progress indicator. Both inflate overloads end in bind, which looks the three children up by id
 * in order. The first missing child is reported in a NullPointerException with its resource name,
 * and only a complete set of three yields a binding.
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

/**
 * Instances are created only by bind, so each field refers to a view found under rootView.
 */
public final class FragmentUpcomingLeaveBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvUpcomingLeave;

  @NonNull
  public final TextView txtUpcomingLeaveEmptyList;

  @NonNull
  public final SpinKitView upcomingLeaveListProgress;

  private FragmentUpcomingLeaveBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvUpcomingLeave, @NonNull TextView txtUpcomingLeaveEmptyList,
      @NonNull SpinKitView upcomingLeaveListProgress) {
    this.rootView = rootView;
    this.rvUpcomingLeave = rvUpcomingLeave;
    this.txtUpcomingLeaveEmptyList = txtUpcomingLeaveEmptyList;
    this.upcomingLeaveListProgress = upcomingLeaveListProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpcomingLeaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpcomingLeaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the returned view is the layout root; addView attaches
    // it on request, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_upcoming_leave, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpcomingLeaveBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error message.
    int id;
    missingId: {
      // If rv_upcoming_leave resolves but txt_upcoming_leave_empty_list does not, id holds
      // R.id.txt_upcoming_leave_empty_list at the break and upcoming_leave_list_progress is never
      // searched.
      id = R.id.rv_upcoming_leave;
      RecyclerView rvUpcomingLeave = ViewBindings.findChildViewById(rootView, id);
      if (rvUpcomingLeave == null) {
        break missingId;
      }

      id = R.id.txt_upcoming_leave_empty_list;
      TextView txtUpcomingLeaveEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (txtUpcomingLeaveEmptyList == null) {
        break missingId;
      }

      id = R.id.upcoming_leave_list_progress;
      SpinKitView upcomingLeaveListProgress = ViewBindings.findChildViewById(rootView, id);
      if (upcomingLeaveListProgress == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the layout root must be a FrameLayout, or the
      // cast throws ClassCastException.
      return new FragmentUpcomingLeaveBinding((FrameLayout) rootView, rvUpcomingLeave,
          txtUpcomingLeaveEmptyList, upcomingLeaveListProgress);
    }
    // Reached only through a break, with id left at the first view that was not found;
    // getResourceName gives its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
