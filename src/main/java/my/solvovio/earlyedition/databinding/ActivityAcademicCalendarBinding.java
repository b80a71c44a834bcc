/*
 * Binds the views of the activity_academic_calendar layout, whose root is a CoordinatorLayout. The
 * flow matches the other bindings: inflate always ends in bind, bind looks up each child id in
 * order, and the first id not found throws a NullPointerException naming it. Unlike the form
 * binding, the root itself is also exposed as the public field acadMainParent. It is cast at the
 * very start of bind, so a root of the wrong type fails before any id is checked.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.tabs.TabLayout;

import my.solvovio.earlyedition.R;

public final class ActivityAcademicCalendarBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The same object as rootView, taken from the root directly rather than found by id. Both
   * getRoot and this field return one CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout acadMainParent;

  @NonNull
  public final SpinKitView acadProgressbar;

  @NonNull
  public final TabLayout acadTabs;

  @NonNull
  public final ViewPager acadViewpager;

  @NonNull
  public final FrameLayout acadViewpagerWrapper;

  @NonNull
  public final Button btnCalErrorRefresh;

  @NonNull
  public final ConstraintLayout calErrorWrapper;

  @NonNull
  public final SwipeRefreshLayout calRefreshWrapper;

  @NonNull
  public final TextView txtCalError;

  /**
   * Private and called only from bind. The argument order must line up with the field list,
   * including passing the root twice.
   */
  private ActivityAcademicCalendarBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout acadMainParent, @NonNull SpinKitView acadProgressbar,
      @NonNull TabLayout acadTabs, @NonNull ViewPager acadViewpager,
      @NonNull FrameLayout acadViewpagerWrapper, @NonNull Button btnCalErrorRefresh,
      @NonNull ConstraintLayout calErrorWrapper, @NonNull SwipeRefreshLayout calRefreshWrapper,
      @NonNull TextView txtCalError) {
    this.rootView = rootView;
    this.acadMainParent = acadMainParent;
    this.acadProgressbar = acadProgressbar;
    this.acadTabs = acadTabs;
    this.acadViewpager = acadViewpager;
    this.acadViewpagerWrapper = acadViewpagerWrapper;
    this.btnCalErrorRefresh = btnCalErrorRefresh;
    this.calErrorWrapper = calErrorWrapper;
    this.calRefreshWrapper = calRefreshWrapper;
    this.txtCalError = txtCalError;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAcademicCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAcademicCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always given to the inflater so the returned view is the layout root. When
    // attachToParent is true, parent must be non-null for the addView that follows.
    View root = inflater.inflate(R.layout.activity_academic_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Preconditions: rootView must be a CoordinatorLayout and must contain all eight child ids.
   * Otherwise this method throws a ClassCastException or a NullPointerException respectively.
   */
  @NonNull
  public static ActivityAcademicCalendarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This cast runs before any lookup. A root that is not a CoordinatorLayout throws a
      // ClassCastException at once, even if every child id is present.
      CoordinatorLayout acadMainParent = (CoordinatorLayout) rootView;

      // From here on, id tracks the current lookup, so a break leaves it holding the id that was
      // not found.
      id = R.id.acad_progressbar;
      SpinKitView acadProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (acadProgressbar == null) {
        break missingId;
      }

      id = R.id.acad_tabs;
      TabLayout acadTabs = ViewBindings.findChildViewById(rootView, id);
      if (acadTabs == null) {
        break missingId;
      }

      id = R.id.acad_viewpager;
      ViewPager acadViewpager = ViewBindings.findChildViewById(rootView, id);
      if (acadViewpager == null) {
        break missingId;
      }

      id = R.id.acad_viewpager_wrapper;
      FrameLayout acadViewpagerWrapper = ViewBindings.findChildViewById(rootView, id);
      if (acadViewpagerWrapper == null) {
        break missingId;
      }

      id = R.id.btn_cal_error_refresh;
      Button btnCalErrorRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnCalErrorRefresh == null) {
        break missingId;
      }

      id = R.id.cal_error_wrapper;
      ConstraintLayout calErrorWrapper = ViewBindings.findChildViewById(rootView, id);
      if (calErrorWrapper == null) {
        break missingId;
      }

      id = R.id.cal_refresh_wrapper;
      SwipeRefreshLayout calRefreshWrapper = ViewBindings.findChildViewById(rootView, id);
      if (calRefreshWrapper == null) {
        break missingId;
      }

      id = R.id.txt_cal_error;
      TextView txtCalError = ViewBindings.findChildViewById(rootView, id);
      if (txtCalError == null) {
        break missingId;
      }

      // rootView is cast again here. It has already passed the cast above, so this cast cannot
      // fail.
      return new ActivityAcademicCalendarBinding((CoordinatorLayout) rootView, acadMainParent,
          acadProgressbar, acadTabs, acadViewpager, acadViewpagerWrapper, btnCalErrorRefresh,
          calErrorWrapper, calRefreshWrapper, txtCalError);
    }
    // Reached only through a break. getResourceName turns the id left by the failed lookup into
    // its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
