/*
 * Binds the course_list_beta layout: a LinearLayout root holding an AppBarLayout, a backdrop
 * image, a MyButtonView, an arrow image, a RecyclerView, four FontView labels and a nested
 * LinearLayout. inflate inflates the layout, attaches it only when asked, and passes the root to
 * bind. bind checks ten children by id in the order the fields are declared. The binding is built
 * only when every lookup succeeds. The first failure ends the search and raises a
 * NullPointerException naming that id, so later ids are not checked.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import my.solvovio.earlyedition.R;
import my.solvovio.earlyedition.util.FontView;
import my.solvovio.earlyedition.util.MyButtonView;

public final class CourseListBetaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView backdrop;

  @NonNull
  public final MyButtonView btnLog;

  @NonNull
  public final ImageView courseArrowDown;

  @NonNull
  public final RecyclerView courseListRv;

  @NonNull
  public final FontView headerAmount;

  @NonNull
  public final FontView headerAsofdate;

  @NonNull
  public final FontView lblCredithour;

  @NonNull
  public final FontView lblSemester;

  /**
   * Found by id beneath the root, so it is a different view from rootView even though both are
   * LinearLayouts.
   */
  @NonNull
  public final LinearLayout logWrapper;

  private CourseListBetaBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull ImageView backdrop, @NonNull MyButtonView btnLog,
      @NonNull ImageView courseArrowDown, @NonNull RecyclerView courseListRv,
      @NonNull FontView headerAmount, @NonNull FontView headerAsofdate,
      @NonNull FontView lblCredithour, @NonNull FontView lblSemester,
      @NonNull LinearLayout logWrapper) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.backdrop = backdrop;
    this.btnLog = btnLog;
    this.courseArrowDown = courseArrowDown;
    this.courseListRv = courseListRv;
    this.headerAmount = headerAmount;
    this.headerAsofdate = headerAsofdate;
    this.lblCredithour = lblCredithour;
    this.lblSemester = lblSemester;
    this.logWrapper = logWrapper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseListBetaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving the caller to place the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseListBetaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.course_list_beta, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseListBetaBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Ten lookups run in sequence. With header_amount and log_wrapper both missing, the block
    // stops at header_amount after five successful lookups, and the message names only that id.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.backdrop;
      ImageView backdrop = ViewBindings.findChildViewById(rootView, id);
      if (backdrop == null) {
        break missingId;
      }

      id = R.id.btn_log;
      // MyButtonView comes from the variable type; a view with this id of another class fails with
      // ClassCastException rather than being treated as missing.
      MyButtonView btnLog = ViewBindings.findChildViewById(rootView, id);
      if (btnLog == null) {
        break missingId;
      }

      id = R.id.course_arrow_down;
      ImageView courseArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (courseArrowDown == null) {
        break missingId;
      }

      id = R.id.course_list_rv;
      RecyclerView courseListRv = ViewBindings.findChildViewById(rootView, id);
      if (courseListRv == null) {
        break missingId;
      }

      id = R.id.header_amount;
      FontView headerAmount = ViewBindings.findChildViewById(rootView, id);
      if (headerAmount == null) {
        break missingId;
      }

      id = R.id.header_asofdate;
      FontView headerAsofdate = ViewBindings.findChildViewById(rootView, id);
      if (headerAsofdate == null) {
        break missingId;
      }

      id = R.id.lbl_credithour;
      FontView lblCredithour = ViewBindings.findChildViewById(rootView, id);
      if (lblCredithour == null) {
        break missingId;
      }

      id = R.id.lbl_semester;
      FontView lblSemester = ViewBindings.findChildViewById(rootView, id);
      if (lblSemester == null) {
        break missingId;
      }

      id = R.id.log_wrapper;
      LinearLayout logWrapper = ViewBindings.findChildViewById(rootView, id);
      if (logWrapper == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. Several parameters share a
      // type (two ImageViews, four FontViews), so a swap would still compile but bind the wrong
      // views.
      return new CourseListBetaBinding((LinearLayout) rootView, appbar, backdrop, btnLog,
          courseArrowDown, courseListRv, headerAmount, headerAsofdate, lblCredithour, lblSemester,
          logWrapper);
    }
    // id holds whichever lookup returned null, so the resource name resolved here is always one of
    // the ten ids above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
