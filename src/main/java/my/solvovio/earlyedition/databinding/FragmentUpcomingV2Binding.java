/*
 * Binds a layout whose root is a FrameLayout to its one VerticalViewPager. inflate passes the new
 * root to bind, which finds the pager by id or throws a NullPointerException naming the id's
 * resource.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import my.solvovio.earlyedition.R;

public final class FragmentUpcomingV2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final VerticalViewPager upcomingVp;

  private FragmentUpcomingV2Binding(@NonNull FrameLayout rootView,
      @NonNull VerticalViewPager upcomingVp) {
    this.rootView = rootView;
    this.upcomingVp = upcomingVp;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpcomingV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpcomingV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the returned view is the layout root; a true
    // attachToParent requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_upcoming_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpcomingV2Binding bind(@NonNull View rootView) {
    // With one child, the lookup and its failure are written inline; a view with this id but of
    // another class throws ClassCastException at the assignment.
    int id = R.id.upcoming_vp;
    VerticalViewPager upcomingVp = ViewBindings.findChildViewById(rootView, id);
    if (upcomingVp == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(id)));
    }

    // Requires the layout root to be a FrameLayout, or this cast throws ClassCastException.
    return new FragmentUpcomingV2Binding((FrameLayout) rootView, upcomingVp);
  }
}
