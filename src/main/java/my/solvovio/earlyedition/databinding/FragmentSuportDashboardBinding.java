/*
 * Holds typed references to the views of the fragment_suport_dashboard layout so callers reach
 * them as fields instead of repeated id lookups. Both inflate methods end in bind, and bind is the
 * only caller of the private constructor. bind looks up each required id under the root in a fixed
 * order and throws as soon as one is missing, so a returned binding always has every field set.
 * The root view must be a FrameLayout, because bind casts it to one.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.github.ybq.android.spinkit.SpinKitView;

import my.solvovio.earlyedition.R;

public final class FragmentSuportDashboardBinding implements ViewBinding {
  /**
   * The inflated layout root, kept private and exposed only through getRoot; the public field
   * types below fix which view class each id must resolve to.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnMyAction;

  @NonNull
  public final Button btnSupportAddTix;

  @NonNull
  public final LinearLayout dashboardErrorWrapper;

  @NonNull
  public final LinearLayout dashboardTixSumWrapper;

  /**
   * Typed as plain View, so any widget with id db_tix_line_1 passes the typed lookup in bind
   * without a cast failure; the same holds for dbTixLine2.
   */
  @NonNull
  public final View dbTixLine1;

  @NonNull
  public final View dbTixLine2;

  @NonNull
  public final ImageView imgDashboardSupportArrow;

  @NonNull
  public final TextView lblTixClosed;

  @NonNull
  public final TextView lblTixOpen;

  @NonNull
  public final TextView lblTixProgress;

  @NonNull
  public final TextView lblTixTrack;

  @NonNull
  public final LinearLayout loadingWrapper;

  @NonNull
  public final FrameLayout lottieAnimBg;

  @NonNull
  public final FrameLayout seeActionBtnWrap;

  /**
   * This field and supportRefreshSummaryProgress are SpinKitView, so the layout must keep those
   * ids on that class or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SpinKitView spinkitSupportSummaryLoader;

  @NonNull
  public final LottieAnimationView supportDashboardAnim;

  @NonNull
  public final SpinKitView supportRefreshSummaryProgress;

  @NonNull
  public final ConstraintLayout supportTixTrackWrapper;

  @NonNull
  public final ConstraintLayout tixClosedWrapper;

  @NonNull
  public final ConstraintLayout tixOpenWrapper;

  @NonNull
  public final TextView tixPercentageVal;

  @NonNull
  public final ConstraintLayout tixProgressWrapper;

  @NonNull
  public final TextView txtDashboardClose;

  @NonNull
  public final TextView txtDashboardErr;

  @NonNull
  public final TextView txtLblResolved;

  /**
   * Declared as LinearLayout, so bind assigns the view found for txt_leave_summary_refresh to that
   * type and a view of an unrelated class under that id fails the cast.
   */
  @NonNull
  public final LinearLayout txtLeaveSummaryRefresh;

  @NonNull
  public final TextView txtNeedActionIndicator;

  @NonNull
  public final TextView txtSupportSummaryLoading;

  @NonNull
  public final TextView txtTixClosedVal;

  @NonNull
  public final TextView txtTixOpenVal;

  @NonNull
  public final TextView txtTixProgressVal;

  /**
   * Private, so bind is the only way to build an instance, and bind gets here only after every
   * lookup returned non-null; the constructor itself does no checking.
   */
  private FragmentSuportDashboardBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton btnMyAction, @NonNull Button btnSupportAddTix,
      @NonNull LinearLayout dashboardErrorWrapper, @NonNull LinearLayout dashboardTixSumWrapper,
      @NonNull View dbTixLine1, @NonNull View dbTixLine2,
      @NonNull ImageView imgDashboardSupportArrow, @NonNull TextView lblTixClosed,
      @NonNull TextView lblTixOpen, @NonNull TextView lblTixProgress, @NonNull TextView lblTixTrack,
      @NonNull LinearLayout loadingWrapper, @NonNull FrameLayout lottieAnimBg,
      @NonNull FrameLayout seeActionBtnWrap, @NonNull SpinKitView spinkitSupportSummaryLoader,
      @NonNull LottieAnimationView supportDashboardAnim,
      @NonNull SpinKitView supportRefreshSummaryProgress,
      @NonNull ConstraintLayout supportTixTrackWrapper, @NonNull ConstraintLayout tixClosedWrapper,
      @NonNull ConstraintLayout tixOpenWrapper, @NonNull TextView tixPercentageVal,
      @NonNull ConstraintLayout tixProgressWrapper, @NonNull TextView txtDashboardClose,
      @NonNull TextView txtDashboardErr, @NonNull TextView txtLblResolved,
      @NonNull LinearLayout txtLeaveSummaryRefresh, @NonNull TextView txtNeedActionIndicator,
      @NonNull TextView txtSupportSummaryLoading, @NonNull TextView txtTixClosedVal,
      @NonNull TextView txtTixOpenVal, @NonNull TextView txtTixProgressVal) {
    this.rootView = rootView;
    this.btnMyAction = btnMyAction;
    this.btnSupportAddTix = btnSupportAddTix;
    this.dashboardErrorWrapper = dashboardErrorWrapper;
    this.dashboardTixSumWrapper = dashboardTixSumWrapper;
    this.dbTixLine1 = dbTixLine1;
    this.dbTixLine2 = dbTixLine2;
    this.imgDashboardSupportArrow = imgDashboardSupportArrow;
    this.lblTixClosed = lblTixClosed;
    this.lblTixOpen = lblTixOpen;
    this.lblTixProgress = lblTixProgress;
    this.lblTixTrack = lblTixTrack;
    this.loadingWrapper = loadingWrapper;
    this.lottieAnimBg = lottieAnimBg;
    this.seeActionBtnWrap = seeActionBtnWrap;
    this.spinkitSupportSummaryLoader = spinkitSupportSummaryLoader;
    this.supportDashboardAnim = supportDashboardAnim;
    this.supportRefreshSummaryProgress = supportRefreshSummaryProgress;
    this.supportTixTrackWrapper = supportTixTrackWrapper;
    this.tixClosedWrapper = tixClosedWrapper;
    this.tixOpenWrapper = tixOpenWrapper;
    this.tixPercentageVal = tixPercentageVal;
    this.tixProgressWrapper = tixProgressWrapper;
    this.txtDashboardClose = txtDashboardClose;
    this.txtDashboardErr = txtDashboardErr;
    this.txtLblResolved = txtLblResolved;
    this.txtLeaveSummaryRefresh = txtLeaveSummaryRefresh;
    this.txtNeedActionIndicator = txtNeedActionIndicator;
    this.txtSupportSummaryLoading = txtSupportSummaryLoading;
    this.txtTixClosedVal = txtTixClosedVal;
    this.txtTixOpenVal = txtTixOpenVal;
    this.txtTixProgressVal = txtTixProgressVal;
  }

  /**
   * Narrows ViewBinding's View return type to FrameLayout so callers can use the root's layout
   * methods without casting; each call returns the same object.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container; a caller that needs them
   * should use the three-argument form.
   */
  @NonNull
  public static FragmentSuportDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSuportDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the inflater build layout params from
    // the root's XML attributes while still returning the inflated root, not parent, which bind
    // needs.
    View root = inflater.inflate(R.layout.fragment_suport_dashboard, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate path ends here, so an inflated layout missing a required id throws at once
    // rather than handing out a half-filled binding.
    return bind(root);
  }

  @NonNull
  public static FragmentSuportDashboardBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The block can't complete normally because its last statement returns, so reaching the code
    // after it means some lookup broke out with id still holding the missing resource.
    missingId: {
      // id is reassigned before each lookup so that a break reports exactly the view not found.
      // Lookups run in field order, so the first absent id wins: if both lbl_tix_open and
      // txt_tix_open_val are missing, only lbl_tix_open is named.
      id = R.id.btn_my_action;
      // findChildViewById is generic, so its result is cast to the local's type; a view with this
      // id but of another class throws ClassCastException instead of breaking out.
      ImageButton btnMyAction = ViewBindings.findChildViewById(rootView, id);
      if (btnMyAction == null) {
        break missingId;
      }

      id = R.id.btn_support_add_tix;
      Button btnSupportAddTix = ViewBindings.findChildViewById(rootView, id);
      if (btnSupportAddTix == null) {
        break missingId;
      }

      id = R.id.dashboard_error_wrapper;
      LinearLayout dashboardErrorWrapper = ViewBindings.findChildViewById(rootView, id);
      if (dashboardErrorWrapper == null) {
        break missingId;
      }

      id = R.id.dashboard_tix_sum_wrapper;
      LinearLayout dashboardTixSumWrapper = ViewBindings.findChildViewById(rootView, id);
      if (dashboardTixSumWrapper == null) {
        break missingId;
      }

      id = R.id.db_tix_line_1;
      View dbTixLine1 = ViewBindings.findChildViewById(rootView, id);
      if (dbTixLine1 == null) {
        break missingId;
      }

      id = R.id.db_tix_line_2;
      View dbTixLine2 = ViewBindings.findChildViewById(rootView, id);
      if (dbTixLine2 == null) {
        break missingId;
      }

      id = R.id.img_dashboard_support_arrow;
      ImageView imgDashboardSupportArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgDashboardSupportArrow == null) {
        break missingId;
      }

      id = R.id.lbl_tix_closed;
      TextView lblTixClosed = ViewBindings.findChildViewById(rootView, id);
      if (lblTixClosed == null) {
        break missingId;
      }

      id = R.id.lbl_tix_open;
      TextView lblTixOpen = ViewBindings.findChildViewById(rootView, id);
      if (lblTixOpen == null) {
        break missingId;
      }

      id = R.id.lbl_tix_progress;
      TextView lblTixProgress = ViewBindings.findChildViewById(rootView, id);
      if (lblTixProgress == null) {
        break missingId;
      }

      id = R.id.lbl_tix_track;
      TextView lblTixTrack = ViewBindings.findChildViewById(rootView, id);
      if (lblTixTrack == null) {
        break missingId;
      }

      id = R.id.loading_wrapper;
      LinearLayout loadingWrapper = ViewBindings.findChildViewById(rootView, id);
      if (loadingWrapper == null) {
        break missingId;
      }

      id = R.id.lottie_anim_bg;
      FrameLayout lottieAnimBg = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimBg == null) {
        break missingId;
      }

      id = R.id.see_action_btn_wrap;
      FrameLayout seeActionBtnWrap = ViewBindings.findChildViewById(rootView, id);
      if (seeActionBtnWrap == null) {
        break missingId;
      }

      // The library view class still goes through the same null check, so a layout variant lacking
      // this loader fails bind just like a missing button.
      id = R.id.spinkit_support_summary_loader;
      SpinKitView spinkitSupportSummaryLoader = ViewBindings.findChildViewById(rootView, id);
      if (spinkitSupportSummaryLoader == null) {
        break missingId;
      }

      id = R.id.support_dashboard_anim;
      LottieAnimationView supportDashboardAnim = ViewBindings.findChildViewById(rootView, id);
      if (supportDashboardAnim == null) {
        break missingId;
      }

      id = R.id.support_refresh_summary_progress;
      SpinKitView supportRefreshSummaryProgress = ViewBindings.findChildViewById(rootView, id);
      if (supportRefreshSummaryProgress == null) {
        break missingId;
      }

      id = R.id.support_tix_track_wrapper;
      ConstraintLayout supportTixTrackWrapper = ViewBindings.findChildViewById(rootView, id);
      if (supportTixTrackWrapper == null) {
        break missingId;
      }

      id = R.id.tix_closed_wrapper;
      ConstraintLayout tixClosedWrapper = ViewBindings.findChildViewById(rootView, id);
      if (tixClosedWrapper == null) {
        break missingId;
      }

      id = R.id.tix_open_wrapper;
      ConstraintLayout tixOpenWrapper = ViewBindings.findChildViewById(rootView, id);
      if (tixOpenWrapper == null) {
        break missingId;
      }

      id = R.id.tix_percentage_val;
      TextView tixPercentageVal = ViewBindings.findChildViewById(rootView, id);
      if (tixPercentageVal == null) {
        break missingId;
      }

      id = R.id.tix_progress_wrapper;
      ConstraintLayout tixProgressWrapper = ViewBindings.findChildViewById(rootView, id);
      if (tixProgressWrapper == null) {
        break missingId;
      }

      id = R.id.txt_dashboard_close;
      TextView txtDashboardClose = ViewBindings.findChildViewById(rootView, id);
      if (txtDashboardClose == null) {
        break missingId;
      }

      id = R.id.txt_dashboard_err;
      TextView txtDashboardErr = ViewBindings.findChildViewById(rootView, id);
      if (txtDashboardErr == null) {
        break missingId;
      }

      id = R.id.txt_lbl_resolved;
      TextView txtLblResolved = ViewBindings.findChildViewById(rootView, id);
      if (txtLblResolved == null) {
        break missingId;
      }

      id = R.id.txt_leave_summary_refresh;
      LinearLayout txtLeaveSummaryRefresh = ViewBindings.findChildViewById(rootView, id);
      if (txtLeaveSummaryRefresh == null) {
        break missingId;
      }

      id = R.id.txt_need_action_indicator;
      TextView txtNeedActionIndicator = ViewBindings.findChildViewById(rootView, id);
      if (txtNeedActionIndicator == null) {
        break missingId;
      }

      id = R.id.txt_support_summary_loading;
      TextView txtSupportSummaryLoading = ViewBindings.findChildViewById(rootView, id);
      if (txtSupportSummaryLoading == null) {
        break missingId;
      }

      id = R.id.txt_tix_closed_val;
      TextView txtTixClosedVal = ViewBindings.findChildViewById(rootView, id);
      if (txtTixClosedVal == null) {
        break missingId;
      }

      id = R.id.txt_tix_open_val;
      TextView txtTixOpenVal = ViewBindings.findChildViewById(rootView, id);
      if (txtTixOpenVal == null) {
        break missingId;
      }

      // Last lookup; once it passes, every local is non-null and the constructor call below
      // receives them all in declaration order.
      id = R.id.txt_tix_progress_val;
      TextView txtTixProgressVal = ViewBindings.findChildViewById(rootView, id);
      if (txtTixProgressVal == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a FrameLayout; bind on a view of another
      // class throws ClassCastException here, after all child lookups have succeeded.
      return new FragmentSuportDashboardBinding((FrameLayout) rootView, btnMyAction,
          btnSupportAddTix, dashboardErrorWrapper, dashboardTixSumWrapper, dbTixLine1, dbTixLine2,
          imgDashboardSupportArrow, lblTixClosed, lblTixOpen, lblTixProgress, lblTixTrack,
          loadingWrapper, lottieAnimBg, seeActionBtnWrap, spinkitSupportSummaryLoader,
          supportDashboardAnim, supportRefreshSummaryProgress, supportTixTrackWrapper,
          tixClosedWrapper, tixOpenWrapper, tixPercentageVal, tixProgressWrapper,
          txtDashboardClose, txtDashboardErr, txtLblResolved, txtLeaveSummaryRefresh,
          txtNeedActionIndicator, txtSupportSummaryLoading, txtTixClosedVal, txtTixOpenVal,
          txtTixProgressVal);
    }
    // getResourceName turns the int id into its full name in package:type/entry form, for example
    // one ending in id/btn_my_action, so the message shows which XML id is absent; an id unknown
    // to these resources makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so bind never yields a binding with an empty field and
    // the failure surfaces at bind time, not at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
