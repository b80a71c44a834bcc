/*
 * Binds the activity_tapao_main layout: a CoordinatorLayout root holding two ImageViews, a title
 * label, a tab strip, a toolbar container and a ViewPager. Either inflate overload creates the
 * tree and hands its root to bind, which looks up the six views by id in declaration order. The
 * first view not found stops the lookups and causes a NullPointerException naming it, so a
 * returned binding has every field non-null.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import my.solvovio.earlyedition.R;

public final class ActivityTapaoMainBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot(). It is not one of the looked-up views; bind takes it as
   * given and casts it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView imgBtnCart;

  @NonNull
  public final ImageView imgBtnSearch;

  @NonNull
  public final TextView lblTitle;

  @NonNull
  public final TabLayout mainTabs;

  @NonNull
  public final ConstraintLayout mainToolbar;

  @NonNull
  public final ViewPager tapaoViewpager;

  private ActivityTapaoMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView imgBtnCart, @NonNull ImageView imgBtnSearch, @NonNull TextView lblTitle,
      @NonNull TabLayout mainTabs, @NonNull ConstraintLayout mainToolbar,
      @NonNull ViewPager tapaoViewpager) {
    this.rootView = rootView;
    this.imgBtnCart = imgBtnCart;
    this.imgBtnSearch = imgBtnSearch;
    this.lblTitle = lblTitle;
    this.mainTabs = mainTabs;
    this.mainToolbar = mainToolbar;
    this.tapaoViewpager = tapaoViewpager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTapaoMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no container layout parameters and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTapaoMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the inflater returns the layout root rather than parent.
    // Attaching, if asked for, is done by addView below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_tapao_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTapaoMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break exits this block with id set to the lookup that failed. For example, if main_tabs is
    // absent, id is R.id.main_tabs, and the lookups for main_toolbar and tapao_viewpager never
    // run.
    missingId: {
      id = R.id.img_btn_cart;
      ImageView imgBtnCart = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnCart == null) {
        break missingId;
      }

      id = R.id.img_btn_search;
      ImageView imgBtnSearch = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnSearch == null) {
        break missingId;
      }

      id = R.id.lbl_title;
      TextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      id = R.id.main_tabs;
      TabLayout mainTabs = ViewBindings.findChildViewById(rootView, id);
      if (mainTabs == null) {
        break missingId;
      }

      id = R.id.main_toolbar;
      ConstraintLayout mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }

      id = R.id.tapao_viewpager;
      ViewPager tapaoViewpager = ViewBindings.findChildViewById(rootView, id);
      if (tapaoViewpager == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a CoordinatorLayout; it
      // runs only after all six views are found.
      return new ActivityTapaoMainBinding((CoordinatorLayout) rootView, imgBtnCart, imgBtnSearch,
          lblTitle, mainTabs, mainToolbar, tapaoViewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
