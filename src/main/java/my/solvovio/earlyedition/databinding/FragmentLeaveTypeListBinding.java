/*
 * Binds a layout whose FrameLayout root holds a RecyclerView and a SpinKitView and exposes both
 * through final fields. Both inflate overloads produce the tree and call bind. Bind resolves the
 * two children in a fixed order and fails with an exception naming the missing id if either is
 * absent.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;

import my.solvovio.earlyedition.R;

public final class FragmentLeaveTypeListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvLeaveTypeList;

  @NonNull
  public final SpinKitView supportOpenTixListProgress;

  private FragmentLeaveTypeListBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvLeaveTypeList, @NonNull SpinKitView supportOpenTixListProgress) {
    this.rootView = rootView;
    this.rvLeaveTypeList = rvLeaveTypeList;
    this.supportOpenTixListProgress = supportOpenTixListProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLeaveTypeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLeaveTypeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching supplies layout params while returning the root itself to
    // bind. The branch below attaches it if requested.
    View root = inflater.inflate(R.layout.fragment_leave_type_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLeaveTypeListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // rv_leave_type_list is checked first. If it and support_open_tix_list_progress are both
    // missing, only rv_leave_type_list is reported, since the first break ends the block.
    missingId: {
      id = R.id.rv_leave_type_list;
      RecyclerView rvLeaveTypeList = ViewBindings.findChildViewById(rootView, id);
      if (rvLeaveTypeList == null) {
        break missingId;
      }

      id = R.id.support_open_tix_list_progress;
      SpinKitView supportOpenTixListProgress = ViewBindings.findChildViewById(rootView, id);
      if (supportOpenTixListProgress == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout, otherwise ClassCastException is
      // thrown after both lookups have succeeded.
      return new FragmentLeaveTypeListBinding((FrameLayout) rootView, rvLeaveTypeList,
          supportOpenTixListProgress);
    }
    // Reports by the resource name of whichever id failed, not by the numeric value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
