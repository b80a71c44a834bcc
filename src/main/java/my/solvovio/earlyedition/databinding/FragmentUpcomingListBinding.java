/*
 * Binds a layout whose root is a FrameLayout to an error TextView, a SpinKitView progress
 * indicator and a RecyclerView. The inflate overloads create the layout and pass the root to bind,
 * which finds the three children by id in order. The first one missing stops the lookup with a
 * NullPointerException that names it, and only a complete set of three produces a binding.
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

public final class FragmentUpcomingListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView txtUpcomingError;

  @NonNull
  public final SpinKitView upcomingProgressbar;

  @NonNull
  public final RecyclerView upcomingRecyclerview;

  private FragmentUpcomingListBinding(@NonNull FrameLayout rootView,
      @NonNull TextView txtUpcomingError, @NonNull SpinKitView upcomingProgressbar,
      @NonNull RecyclerView upcomingRecyclerview) {
    this.rootView = rootView;
    this.txtUpcomingError = txtUpcomingError;
    this.upcomingProgressbar = upcomingProgressbar;
    this.upcomingRecyclerview = upcomingRecyclerview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpcomingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpcomingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the returned view is the layout root and not parent;
    // attaching afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_upcoming_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpcomingListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error message.
    int id;
    missingId: {
      // If txt_upcoming_error is missing, upcoming_progressbar and upcoming_recyclerview are never
      // searched and the message names txt_upcoming_error.
      id = R.id.txt_upcoming_error;
      TextView txtUpcomingError = ViewBindings.findChildViewById(rootView, id);
      if (txtUpcomingError == null) {
        break missingId;
      }

      id = R.id.upcoming_progressbar;
      SpinKitView upcomingProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (upcomingProgressbar == null) {
        break missingId;
      }

      id = R.id.upcoming_recyclerview;
      RecyclerView upcomingRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (upcomingRecyclerview == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the cast requires the layout root to be a
      // FrameLayout.
      return new FragmentUpcomingListBinding((FrameLayout) rootView, txtUpcomingError,
          upcomingProgressbar, upcomingRecyclerview);
    }
    // Reached only through a break; getResourceName turns the id of the first missing view into
    // its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
