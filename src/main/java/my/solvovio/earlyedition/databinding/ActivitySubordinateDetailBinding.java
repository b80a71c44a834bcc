/*
 * Wraps one inflated copy of the activity_subordinate_detail layout and exposes its child views as
 * typed final fields, so callers need no findViewById calls of their own. Both inflate overloads
 * end in bind, which finds every required child under the given root and passes them all to the
 * private constructor in one call; that is the only path to an instance. The binding keeps no
 * state besides these view references. A layout missing any required id makes bind throw rather
 * than return a partly filled binding, and the root itself must be a CoordinatorLayout.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;

import my.solvovio.earlyedition.R;

public final class ActivitySubordinateDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which lets the ViewBinding contract return the
   * concrete CoordinatorLayout type instead of a plain View.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Every public field below is final and set once by the constructor, and bind throws before
   * construction if any lookup fails, so none of these references is ever null or changes for the
   * life of the binding.
   */
  @NonNull
  public final CardView cardviewSubordinateChartWrapper;

  /**
   * Each weekday has four views here: a ConstraintLayout wrapper, a plain View bar, a value
   * TextView and a day label TextView. For Saturday they are satBarWrapper, viewSatBar, txtSatVal
   * and textSaturday.
   */
  @NonNull
  public final ConstraintLayout friBarWrapper;

  @NonNull
  public final ImageView imgSubAvatar;

  @NonNull
  public final ConstraintLayout monBarWrapper;

  /**
   * This class only holds the RecyclerView reference; it sets no adapter or layout manager on it,
   * so the caller has to do that.
   */
  @NonNull
  public final RecyclerView rvSubordinateLeaveData;

  @NonNull
  public final ConstraintLayout satBarWrapper;

  /**
   * Two separate SpinKitView references, resolved from the different ids spinkit_chart_progress
   * and spinkit_subordinates_detail, so callers can show or hide each one on its own.
   */
  @NonNull
  public final SpinKitView spinkitChartProgress;

  @NonNull
  public final SpinKitView spinkitSubordinatesDetail;

  @NonNull
  public final ConstraintLayout subDetail1Wrapper;

  @NonNull
  public final ConstraintLayout sunBarWrapper;

  /**
   * Unlike the other day labels, this one uses the text prefix, matching the id text_saturday that
   * bind looks up. Code that expects a txtSaturday field will not find one.
   */
  @NonNull
  public final TextView textSaturday;

  @NonNull
  public final ConstraintLayout thuBarWrapper;

  @NonNull
  public final ConstraintLayout tueBarWrapper;

  /**
   * The value views txtAnnualLeaveVal and txtSickLeaveVal sit alongside the label views
   * txtLblAnnualLeave and txtLblSickLeave; this class writes no text to any of them.
   */
  @NonNull
  public final TextView txtAnnualLeaveVal;

  @NonNull
  public final TextView txtFriVal;

  @NonNull
  public final TextView txtFriday;

  @NonNull
  public final TextView txtLblAnnualLeave;

  @NonNull
  public final TextView txtLblSickLeave;

  @NonNull
  public final TextView txtMonVal;

  @NonNull
  public final TextView txtMonday;

  @NonNull
  public final TextView txtSatVal;

  @NonNull
  public final TextView txtSickLeaveVal;

  @NonNull
  public final TextView txtStatisticTitle;

  @NonNull
  public final TextView txtSubDetailName;

  @NonNull
  public final TextView txtSunVal;

  @NonNull
  public final TextView txtSunday;

  @NonNull
  public final TextView txtThuVal;

  @NonNull
  public final TextView txtThursday;

  @NonNull
  public final TextView txtTueVal;

  @NonNull
  public final TextView txtTuesday;

  @NonNull
  public final TextView txtWedVal;

  @NonNull
  public final TextView txtWednesday;

  /**
   * The bar views are typed as plain View, so without a cast only View members such as layout
   * params, background and visibility are available on them.
   */
  @NonNull
  public final View viewFriBar;

  @NonNull
  public final View viewMonBar;

  @NonNull
  public final View viewSatBar;

  @NonNull
  public final View viewSunBar;

  @NonNull
  public final View viewThuBar;

  @NonNull
  public final View viewTueBar;

  @NonNull
  public final View viewWedBar;

  @NonNull
  public final ConstraintLayout wedBarWrapper;

  /**
   * Private, so instances come only from bind, which guarantees that every argument is a non-null
   * view found under the same root.
   */
  private ActivitySubordinateDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CardView cardviewSubordinateChartWrapper, @NonNull ConstraintLayout friBarWrapper,
      @NonNull ImageView imgSubAvatar, @NonNull ConstraintLayout monBarWrapper,
      @NonNull RecyclerView rvSubordinateLeaveData, @NonNull ConstraintLayout satBarWrapper,
      @NonNull SpinKitView spinkitChartProgress, @NonNull SpinKitView spinkitSubordinatesDetail,
      @NonNull ConstraintLayout subDetail1Wrapper, @NonNull ConstraintLayout sunBarWrapper,
      @NonNull TextView textSaturday, @NonNull ConstraintLayout thuBarWrapper,
      @NonNull ConstraintLayout tueBarWrapper, @NonNull TextView txtAnnualLeaveVal,
      @NonNull TextView txtFriVal, @NonNull TextView txtFriday, @NonNull TextView txtLblAnnualLeave,
      @NonNull TextView txtLblSickLeave, @NonNull TextView txtMonVal, @NonNull TextView txtMonday,
      @NonNull TextView txtSatVal, @NonNull TextView txtSickLeaveVal,
      @NonNull TextView txtStatisticTitle, @NonNull TextView txtSubDetailName,
      @NonNull TextView txtSunVal, @NonNull TextView txtSunday, @NonNull TextView txtThuVal,
      @NonNull TextView txtThursday, @NonNull TextView txtTueVal, @NonNull TextView txtTuesday,
      @NonNull TextView txtWedVal, @NonNull TextView txtWednesday, @NonNull View viewFriBar,
      @NonNull View viewMonBar, @NonNull View viewSatBar, @NonNull View viewSunBar,
      @NonNull View viewThuBar, @NonNull View viewTueBar, @NonNull View viewWedBar,
      @NonNull ConstraintLayout wedBarWrapper) {
    this.rootView = rootView;
    this.cardviewSubordinateChartWrapper = cardviewSubordinateChartWrapper;
    this.friBarWrapper = friBarWrapper;
    this.imgSubAvatar = imgSubAvatar;
    this.monBarWrapper = monBarWrapper;
    this.rvSubordinateLeaveData = rvSubordinateLeaveData;
    this.satBarWrapper = satBarWrapper;
    this.spinkitChartProgress = spinkitChartProgress;
    this.spinkitSubordinatesDetail = spinkitSubordinatesDetail;
    this.subDetail1Wrapper = subDetail1Wrapper;
    this.sunBarWrapper = sunBarWrapper;
    this.textSaturday = textSaturday;
    this.thuBarWrapper = thuBarWrapper;
    this.tueBarWrapper = tueBarWrapper;
    this.txtAnnualLeaveVal = txtAnnualLeaveVal;
    this.txtFriVal = txtFriVal;
    this.txtFriday = txtFriday;
    this.txtLblAnnualLeave = txtLblAnnualLeave;
    this.txtLblSickLeave = txtLblSickLeave;
    this.txtMonVal = txtMonVal;
    this.txtMonday = txtMonday;
    this.txtSatVal = txtSatVal;
    this.txtSickLeaveVal = txtSickLeaveVal;
    this.txtStatisticTitle = txtStatisticTitle;
    this.txtSubDetailName = txtSubDetailName;
    this.txtSunVal = txtSunVal;
    this.txtSunday = txtSunday;
    this.txtThuVal = txtThuVal;
    this.txtThursday = txtThursday;
    this.txtTueVal = txtTueVal;
    this.txtTuesday = txtTuesday;
    this.txtWedVal = txtWedVal;
    this.txtWednesday = txtWednesday;
    this.viewFriBar = viewFriBar;
    this.viewMonBar = viewMonBar;
    this.viewSatBar = viewSatBar;
    this.viewSunBar = viewSunBar;
    this.viewThuBar = viewThuBar;
    this.viewTueBar = viewTueBar;
    this.viewWedBar = viewWedBar;
    this.wedBarWrapper = wedBarWrapper;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns exactly the view that was passed to bind, already narrowed to CoordinatorLayout by
    // the cast there.
    return rootView;
  }

  @NonNull
  public static ActivitySubordinateDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching. The inflater then has no parent to build layout
    // params from, so the root's own layout attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubordinateDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated layout root rather
    // than the parent. The parent is still passed so the inflater can create layout params that
    // fit that parent for the root.
    View root = inflater.inflate(R.layout.activity_subordinate_detail, parent, false);
    if (attachToParent) {
      // Attaching is done here by hand after inflation. With attachToParent true and a null parent
      // this call throws a NullPointerException, so a parent is required whenever attaching is
      // requested.
      parent.addView(root);
    }
    // Both overloads reach bind with the same freshly inflated root, whether or not it was added
    // to a parent, so a missing child fails the same way in either case.
    return bind(root);
  }

  @NonNull
  public static ActivitySubordinateDetailBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one is reported by its resource name.
    int id;
    // The labeled block gives all failures one exit. Each step stores its resource id in id before
    // the lookup, so after break missingId the variable still holds the id whose lookup returned
    // null. For example, if txt_fri_val is absent, id equals R.id.txt_fri_val when control reaches
    // the throw, and views already found are simply dropped.
    missingId: {
      id = R.id.cardview_subordinate_chart_wrapper;
      // findChildViewById searches the views under rootView and returns null when none has the id.
      // The result is assigned to the declared type, so a view of the wrong class under a matching
      // id fails here with a ClassCastException, not with the missing-view message.
      CardView cardviewSubordinateChartWrapper = ViewBindings.findChildViewById(rootView, id);
      if (cardviewSubordinateChartWrapper == null) {
        break missingId;
      }

      id = R.id.fri_bar_wrapper;
      ConstraintLayout friBarWrapper = ViewBindings.findChildViewById(rootView, id);
      if (friBarWrapper == null) {
        break missingId;
      }

      id = R.id.img_sub_avatar;
      ImageView imgSubAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgSubAvatar == null) {
        break missingId;
      }

      id = R.id.mon_bar_wrapper;
      ConstraintLayout monBarWrapper = ViewBindings.findChildViewById(rootView, id);
      if (monBarWrapper == null) {
        break missingId;
      }

      id = R.id.rv_subordinate_leave_data;
      RecyclerView rvSubordinateLeaveData = ViewBindings.findChildViewById(rootView, id);
      if (rvSubordinateLeaveData == null) {
        break missingId;
      }

      id = R.id.sat_bar_wrapper;
      ConstraintLayout satBarWrapper = ViewBindings.findChildViewById(rootView, id);
      if (satBarWrapper == null) {
        break missingId;
      }

      id = R.id.spinkit_chart_progress;
      SpinKitView spinkitChartProgress = ViewBindings.findChildViewById(rootView, id);
      if (spinkitChartProgress == null) {
        break missingId;
      }

      id = R.id.spinkit_subordinates_detail;
      SpinKitView spinkitSubordinatesDetail = ViewBindings.findChildViewById(rootView, id);
      if (spinkitSubordinatesDetail == null) {
        break missingId;
      }

      id = R.id.sub_detail_1_wrapper;
      ConstraintLayout subDetail1Wrapper = ViewBindings.findChildViewById(rootView, id);
      if (subDetail1Wrapper == null) {
        break missingId;
      }

      id = R.id.sun_bar_wrapper;
      ConstraintLayout sunBarWrapper = ViewBindings.findChildViewById(rootView, id);
      if (sunBarWrapper == null) {
        break missingId;
      }

      id = R.id.text_saturday;
      TextView textSaturday = ViewBindings.findChildViewById(rootView, id);
      if (textSaturday == null) {
        break missingId;
      }

      id = R.id.thu_bar_wrapper;
      ConstraintLayout thuBarWrapper = ViewBindings.findChildViewById(rootView, id);
      if (thuBarWrapper == null) {
        break missingId;
      }

      id = R.id.tue_bar_wrapper;
      ConstraintLayout tueBarWrapper = ViewBindings.findChildViewById(rootView, id);
      if (tueBarWrapper == null) {
        break missingId;
      }

      id = R.id.txt_annual_leave_val;
      TextView txtAnnualLeaveVal = ViewBindings.findChildViewById(rootView, id);
      if (txtAnnualLeaveVal == null) {
        break missingId;
      }

      id = R.id.txt_fri_val;
      TextView txtFriVal = ViewBindings.findChildViewById(rootView, id);
      if (txtFriVal == null) {
        break missingId;
      }

      id = R.id.txt_friday;
      TextView txtFriday = ViewBindings.findChildViewById(rootView, id);
      if (txtFriday == null) {
        break missingId;
      }

      id = R.id.txt_lbl_annual_leave;
      TextView txtLblAnnualLeave = ViewBindings.findChildViewById(rootView, id);
      if (txtLblAnnualLeave == null) {
        break missingId;
      }

      id = R.id.txt_lbl_sick_leave;
      TextView txtLblSickLeave = ViewBindings.findChildViewById(rootView, id);
      if (txtLblSickLeave == null) {
        break missingId;
      }

      id = R.id.txt_mon_val;
      TextView txtMonVal = ViewBindings.findChildViewById(rootView, id);
      if (txtMonVal == null) {
        break missingId;
      }

      id = R.id.txt_monday;
      TextView txtMonday = ViewBindings.findChildViewById(rootView, id);
      if (txtMonday == null) {
        break missingId;
      }

      id = R.id.txt_sat_val;
      TextView txtSatVal = ViewBindings.findChildViewById(rootView, id);
      if (txtSatVal == null) {
        break missingId;
      }

      id = R.id.txt_sick_leave_val;
      TextView txtSickLeaveVal = ViewBindings.findChildViewById(rootView, id);
      if (txtSickLeaveVal == null) {
        break missingId;
      }

      id = R.id.txt_statistic_title;
      TextView txtStatisticTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtStatisticTitle == null) {
        break missingId;
      }

      id = R.id.txt_sub_detail_name;
      TextView txtSubDetailName = ViewBindings.findChildViewById(rootView, id);
      if (txtSubDetailName == null) {
        break missingId;
      }

      id = R.id.txt_sun_val;
      TextView txtSunVal = ViewBindings.findChildViewById(rootView, id);
      if (txtSunVal == null) {
        break missingId;
      }

      id = R.id.txt_sunday;
      TextView txtSunday = ViewBindings.findChildViewById(rootView, id);
      if (txtSunday == null) {
        break missingId;
      }

      id = R.id.txt_thu_val;
      TextView txtThuVal = ViewBindings.findChildViewById(rootView, id);
      if (txtThuVal == null) {
        break missingId;
      }

      id = R.id.txt_thursday;
      TextView txtThursday = ViewBindings.findChildViewById(rootView, id);
      if (txtThursday == null) {
        break missingId;
      }

      id = R.id.txt_tue_val;
      TextView txtTueVal = ViewBindings.findChildViewById(rootView, id);
      if (txtTueVal == null) {
        break missingId;
      }

      id = R.id.txt_tuesday;
      TextView txtTuesday = ViewBindings.findChildViewById(rootView, id);
      if (txtTuesday == null) {
        break missingId;
      }

      id = R.id.txt_wed_val;
      TextView txtWedVal = ViewBindings.findChildViewById(rootView, id);
      if (txtWedVal == null) {
        break missingId;
      }

      id = R.id.txt_wednesday;
      TextView txtWednesday = ViewBindings.findChildViewById(rootView, id);
      if (txtWednesday == null) {
        break missingId;
      }

      id = R.id.view_fri_bar;
      View viewFriBar = ViewBindings.findChildViewById(rootView, id);
      if (viewFriBar == null) {
        break missingId;
      }

      id = R.id.view_mon_bar;
      View viewMonBar = ViewBindings.findChildViewById(rootView, id);
      if (viewMonBar == null) {
        break missingId;
      }

      id = R.id.view_sat_bar;
      View viewSatBar = ViewBindings.findChildViewById(rootView, id);
      if (viewSatBar == null) {
        break missingId;
      }

      id = R.id.view_sun_bar;
      View viewSunBar = ViewBindings.findChildViewById(rootView, id);
      if (viewSunBar == null) {
        break missingId;
      }

      id = R.id.view_thu_bar;
      View viewThuBar = ViewBindings.findChildViewById(rootView, id);
      if (viewThuBar == null) {
        break missingId;
      }

      id = R.id.view_tue_bar;
      View viewTueBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTueBar == null) {
        break missingId;
      }

      id = R.id.view_wed_bar;
      View viewWedBar = ViewBindings.findChildViewById(rootView, id);
      if (viewWedBar == null) {
        break missingId;
      }

      // wed_bar_wrapper is checked last, after all the bar views, because lookups follow
      // field-name order rather than on-screen weekday order. When several ids are missing, this
      // order decides which one gets reported.
      id = R.id.wed_bar_wrapper;
      ConstraintLayout wedBarWrapper = ViewBindings.findChildViewById(rootView, id);
      if (wedBarWrapper == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded. The cast assumes the layout root is a
      // CoordinatorLayout and throws ClassCastException for any other root, such as a view from a
      // different layout passed to bind. Arguments must stay in the constructor's exact parameter
      // order: many share the type TextView or ConstraintLayout, so a swap would still compile but
      // would leave fields pointing at the wrong views.
      return new ActivitySubordinateDetailBinding((CoordinatorLayout) rootView,
          cardviewSubordinateChartWrapper, friBarWrapper, imgSubAvatar, monBarWrapper,
          rvSubordinateLeaveData, satBarWrapper, spinkitChartProgress, spinkitSubordinatesDetail,
          subDetail1Wrapper, sunBarWrapper, textSaturday, thuBarWrapper, tueBarWrapper,
          txtAnnualLeaveVal, txtFriVal, txtFriday, txtLblAnnualLeave, txtLblSickLeave, txtMonVal,
          txtMonday, txtSatVal, txtSickLeaveVal, txtStatisticTitle, txtSubDetailName, txtSunVal,
          txtSunday, txtThuVal, txtThursday, txtTueVal, txtTuesday, txtWedVal, txtWednesday,
          viewFriBar, viewMonBar, viewSatBar, viewSunBar, viewThuBar, viewTueBar, viewWedBar,
          wedBarWrapper);
    }
    // Reached only through a break. getResourceName turns the stored numeric id into its
    // package:type/entry form for the message, and it throws Resources.NotFoundException if the id
    // is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is raised as a NullPointerException that carries the resource name, so the
    // caller learns at bind time which view is absent instead of meeting a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
