/*
 * Gives typed access to the two required children of the ticket timeline layout: a SpinKitView and
 * a RecyclerView under a FrameLayout root. inflate builds the tree and bind looks up both ids,
 * throwing a NullPointerException that names the first one missing.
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

public final class FragmentSupportTixTimelineBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SpinKitView supportTimelineProgress;

  @NonNull
  public final RecyclerView supportTimelineRv;

  /**
   * Private, so instances come only from bind after both lookups have returned non-null views.
   */
  private FragmentSupportTixTimelineBinding(@NonNull FrameLayout rootView,
      @NonNull SpinKitView supportTimelineProgress, @NonNull RecyclerView supportTimelineRv) {
    this.rootView = rootView;
    this.supportTimelineProgress = supportTimelineProgress;
    this.supportTimelineRv = supportTimelineRv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSupportTixTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSupportTixTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the returned view as the layout root
    // while giving it layout params for that parent.
    View root = inflater.inflate(R.layout.fragment_support_tix_timeline, parent, false);
    // A true flag requires a non-null parent, otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSupportTixTimelineBinding bind(@NonNull View rootView) {
    // Holds the last id tried, so the throw below can name the one that failed.
    int id;
    // If support_timeline_progress is absent the block is left at once and support_timeline_rv is
    // never searched, so only the first missing id is reported.
    missingId: {
      id = R.id.support_timeline_progress;
      SpinKitView supportTimelineProgress = ViewBindings.findChildViewById(rootView, id);
      if (supportTimelineProgress == null) {
        break missingId;
      }

      id = R.id.support_timeline_rv;
      RecyclerView supportTimelineRv = ViewBindings.findChildViewById(rootView, id);
      if (supportTimelineRv == null) {
        break missingId;
      }

      // The FrameLayout cast runs after both lookups, so a root of another group type passes them
      // and then fails with ClassCastException.
      return new FragmentSupportTixTimelineBinding((FrameLayout) rootView,
          supportTimelineProgress, supportTimelineRv);
    }
    // Reached only through a break; the resource name of the failed id goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
