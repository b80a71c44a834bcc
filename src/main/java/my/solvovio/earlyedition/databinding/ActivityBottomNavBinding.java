/*
 * Binds the bottom-navigation screen layout to typed view references. Both inflate overloads build
 * the view tree from R.layout.activity_bottom_nav and pass its root to bind. bind finds each
 * required child by ID, in a fixed order, and builds the binding through the private constructor.
 * A missing view ends the search with an exception that names it. The ConstraintLayout root is
 * also exposed as btmnavMainParent, and btmnavViewpager is typed as the app's own
 * BottomNavViewPager.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import my.solvovio.earlyedition.R;
import my.solvovio.earlyedition.view.main.BottomNavViewPager;

public final class ActivityBottomNavBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout btmNavContainer;

  /**
   * Refers to the root view itself, the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout btmnavMainParent;

  @NonNull
  public final BottomNavViewPager btmnavViewpager;

  @NonNull
  public final FloatingActionButton fabScan;

  @NonNull
  public final Toolbar mainToolbar;

  @NonNull
  public final BottomNavigationView navigationView;

  @NonNull
  public final SpinKitView progressbarMain;

  /**
   * Called only from bind, once every lookup has returned a non-null view.
   */
  private ActivityBottomNavBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout btmNavContainer, @NonNull ConstraintLayout btmnavMainParent,
      @NonNull BottomNavViewPager btmnavViewpager, @NonNull FloatingActionButton fabScan,
      @NonNull Toolbar mainToolbar, @NonNull BottomNavigationView navigationView,
      @NonNull SpinKitView progressbarMain) {
    this.rootView = rootView;
    this.btmNavContainer = btmNavContainer;
    this.btmnavMainParent = btmnavMainParent;
    this.btmnavViewpager = btmnavViewpager;
    this.fabScan = fabScan;
    this.mainToolbar = mainToolbar;
    this.navigationView = navigationView;
    this.progressbarMain = progressbarMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBottomNavBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBottomNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind always receives the layout's own root; when
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_bottom_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBottomNavBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before every lookup, so when a break leaves this block it holds the ID of
    // the first view not found.
    missingId: {
      id = R.id.btm_nav_container;
      FrameLayout btmNavContainer = ViewBindings.findChildViewById(rootView, id);
      if (btmNavContainer == null) {
        break missingId;
      }

      // The root gets no lookup; it is cast directly and throws ClassCastException if the layout
      // root is not a ConstraintLayout.
      ConstraintLayout btmnavMainParent = (ConstraintLayout) rootView;

      id = R.id.btmnav_viewpager;
      BottomNavViewPager btmnavViewpager = ViewBindings.findChildViewById(rootView, id);
      if (btmnavViewpager == null) {
        break missingId;
      }

      id = R.id.fab_scan;
      FloatingActionButton fabScan = ViewBindings.findChildViewById(rootView, id);
      if (fabScan == null) {
        break missingId;
      }

      id = R.id.main_toolbar;
      Toolbar mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }

      id = R.id.navigation_view;
      BottomNavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.progressbar_main;
      SpinKitView progressbarMain = ViewBindings.findChildViewById(rootView, id);
      if (progressbarMain == null) {
        break missingId;
      }

      return new ActivityBottomNavBinding((ConstraintLayout) rootView, btmNavContainer,
          btmnavMainParent, btmnavViewpager, fabScan, mainToolbar, navigationView, progressbarMain);
    }
    // Converts the failing ID to its resource name for the message and throws NullPointerException
    // instead of returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
