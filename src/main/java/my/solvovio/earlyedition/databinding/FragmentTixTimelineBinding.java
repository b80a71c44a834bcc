/*
 * Binds a layout whose root is a LinearLayout to its single RecyclerView. The inflate overloads
 * create the layout and pass the root to bind, which finds the RecyclerView by id or throws a
 * NullPointerException.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.solvovio.earlyedition.R;

public final class FragmentTixTimelineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvHelpdeskTimeline;

  private FragmentTixTimelineBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvHelpdeskTimeline) {
    this.rootView = rootView;
    this.rvHelpdeskTimeline = rvHelpdeskTimeline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTixTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTixTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the returned view is the layout root; addView attaches
    // it when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tix_timeline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTixTimelineBinding bind(@NonNull View rootView) {
    // With one required child, the lookup and its failure are written inline rather than in a
    // labeled block; a missing view gives a NullPointerException whose message holds the resource
    // name for rv_helpdesk_timeline.
    int id = R.id.rv_helpdesk_timeline;
    RecyclerView rvHelpdeskTimeline = ViewBindings.findChildViewById(rootView, id);
    if (rvHelpdeskTimeline == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(id)));
    }

    // Requires the layout root to be a LinearLayout, or this cast throws ClassCastException.
    return new FragmentTixTimelineBinding((LinearLayout) rootView, rvHelpdeskTimeline);
  }
}
