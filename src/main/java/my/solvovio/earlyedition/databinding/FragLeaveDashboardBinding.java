/*
 * Gives typed, final access to the views of the frag_leave_dashboard layout, so calling code never
 * repeats id lookups or casts. Control enters through one of the two inflate methods, or straight
 * through bind when a view tree already exists. The short inflate delegates to the long one, which
 * inflates the layout and hands its root to bind. bind finds every required descendant by id, and
 * only when all of them are present does it call the private constructor, which stores them in the
 * public fields. The root itself must be a FrameLayout, and once built an instance holds just
 * these references and never reassigns them.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.timqi.sectorprogressview.ColorfulRingProgressView;

import eightbitlab.com.blurview.BlurView;

import my.solvovio.earlyedition.R;

/**
 * Implementing ViewBinding supplies the getRoot contract. All other access goes through the public
 * final fields, which are read directly rather than through getters.
 */
public final class FragLeaveDashboardBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is typed as FrameLayout because bind casts
   * the root to that class, which lets getRoot return the narrower type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView applicableDayVal;

  @NonNull
  public final ConstraintLayout applicableDayWrapper;

  @NonNull
  public final FrameLayout approveBtnWrap;

  /**
   * btnApplyLeave is the only field typed Button. btnApproveLeave, btnSeeSub, leaveCalBtn and
   * leaveInfoBtn are ImageButtons, so Button or TextView methods such as setText are available
   * only on this one.
   */
  @NonNull
  public final Button btnApplyLeave;

  @NonNull
  public final ImageButton btnApproveLeave;

  @NonNull
  public final ImageButton btnSeeSub;

  @NonNull
  public final ConstraintLayout carryFwdWrap;

  /**
   * Declared as the androidx CardView. The element under cv_leave_more in the layout must be that
   * class or a subclass, or the typed lookup in bind fails with ClassCastException.
   */
  @NonNull
  public final CardView cvLeaveMore;

  @NonNull
  public final ConstraintLayout entitlementWrap;

  /**
   * The digit in imgHelp1 to imgHelp3 is carried over from the ids img_help_1 to img_help_3, as it
   * is for the lblHelp, txtHelp…Num and leaveHelp…Wrapper fields. bind looks each trio up in
   * ascending order.
   */
  @NonNull
  public final ImageView imgHelp1;

  @NonNull
  public final ImageView imgHelp2;

  @NonNull
  public final ImageView imgHelp3;

  @NonNull
  public final ImageView imgLeaveHelpHead;

  @NonNull
  public final ImageView imgLeaveSwipeArrow;

  @NonNull
  public final ImageView imgSickLeave;

  @NonNull
  public final TextView lblDayCfwd;

  @NonNull
  public final TextView lblDayEnt;

  @NonNull
  public final TextView lblDayTl;

  @NonNull
  public final TextView lblHelp1;

  @NonNull
  public final TextView lblHelp2;

  @NonNull
  public final TextView lblHelp3;

  @NonNull
  public final TextView lblTxtLeaveTitle;

  @NonNull
  public final ImageButton leaveCalBtn;

  @NonNull
  public final ConstraintLayout leaveChartWrap;

  @NonNull
  public final LinearLayout leaveDbBotWrap;

  @NonNull
  public final LinearLayout leaveDbTopContentWrap1;

  @NonNull
  public final LinearLayout leaveDbTopWrap;

  @NonNull
  public final ImageView leaveGreenDot;

  @NonNull
  public final ConstraintLayout leaveHelp1Wrapper;

  @NonNull
  public final ConstraintLayout leaveHelp2Wrapper;

  @NonNull
  public final ConstraintLayout leaveHelp3Wrapper;

  /**
   * Typed as BlurView from the blurview library. The binding only finds and stores the reference,
   * so any setup of the view is left to the code that reads this field.
   */
  @NonNull
  public final BlurView leaveHelpBlurview;

  @NonNull
  public final LinearLayout leaveHelpPhoneWrapper;

  @NonNull
  public final ImageButton leaveInfoBtn;

  @NonNull
  public final LinearLayout leaveLegendWrap;

  @NonNull
  public final FrameLayout leaveProgressWrap;

  @NonNull
  public final ImageView leavePurpleDot;

  /**
   * Typed as ColorfulRingProgressView from the sectorprogressview library. Like every field, it is
   * only located and stored here and never configured.
   */
  @NonNull
  public final ColorfulRingProgressView leaveRingProgressview;

  @NonNull
  public final ConstraintLayout legend1Wrap;

  @NonNull
  public final ConstraintLayout legend2Wrap;

  @NonNull
  public final FrameLayout seeSubBtnWrap;

  @NonNull
  public final ConstraintLayout sickLeaveWrapper;

  @NonNull
  public final ConstraintLayout totalLeaveWrap;

  @NonNull
  public final TextView txtAnnualLeaveLbl;

  @NonNull
  public final TextView txtCarryFwdTitle;

  @NonNull
  public final TextView txtCarryFwdVal;

  @NonNull
  public final TextView txtCfwdHistory;

  @NonNull
  public final TextView txtEntTitle;

  @NonNull
  public final TextView txtEntVal;

  @NonNull
  public final TextView txtHelp1Num;

  @NonNull
  public final TextView txtHelp2Num;

  @NonNull
  public final TextView txtHelp3Num;

  @NonNull
  public final TextView txtHelpAlternative;

  @NonNull
  public final TextView txtHelpClose;

  @NonNull
  public final TextView txtHelpInstruction;

  @NonNull
  public final TextView txtLeaveBalLbl;

  @NonNull
  public final TextView txtLeaveBalanceAmt;

  @NonNull
  public final TextView txtLeaveHelpTitle;

  @NonNull
  public final TextView txtLeaveTakenAmt;

  @NonNull
  public final TextView txtLeaveTakenLbl;

  @NonNull
  public final TextView txtLoadLeaveDashboard;

  @NonNull
  public final TextView txtMidApplicableLbl;

  @NonNull
  public final TextView txtMidDaysLbl;

  @NonNull
  public final TextView txtNeedApprovalIndicator;

  @NonNull
  public final TextView txtSickLeaveDaysLbl;

  @NonNull
  public final TextView txtSickLeaveLbl;

  @NonNull
  public final TextView txtSickLeaveTaken;

  @NonNull
  public final TextView txtTlTitle;

  @NonNull
  public final TextView txtTlVal;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked that
   * every argument is non-null. The parameters follow field order, and bind passes its locals by
   * position. Because most parameters are TextViews, two swapped arguments of the same type would
   * still compile, so a new view must be added at the same position here and in bind's call.
   */
  private FragLeaveDashboardBinding(@NonNull FrameLayout rootView,
      @NonNull TextView applicableDayVal, @NonNull ConstraintLayout applicableDayWrapper,
      @NonNull FrameLayout approveBtnWrap, @NonNull Button btnApplyLeave,
      @NonNull ImageButton btnApproveLeave, @NonNull ImageButton btnSeeSub,
      @NonNull ConstraintLayout carryFwdWrap, @NonNull CardView cvLeaveMore,
      @NonNull ConstraintLayout entitlementWrap, @NonNull ImageView imgHelp1,
      @NonNull ImageView imgHelp2, @NonNull ImageView imgHelp3, @NonNull ImageView imgLeaveHelpHead,
      @NonNull ImageView imgLeaveSwipeArrow, @NonNull ImageView imgSickLeave,
      @NonNull TextView lblDayCfwd, @NonNull TextView lblDayEnt, @NonNull TextView lblDayTl,
      @NonNull TextView lblHelp1, @NonNull TextView lblHelp2, @NonNull TextView lblHelp3,
      @NonNull TextView lblTxtLeaveTitle, @NonNull ImageButton leaveCalBtn,
      @NonNull ConstraintLayout leaveChartWrap, @NonNull LinearLayout leaveDbBotWrap,
      @NonNull LinearLayout leaveDbTopContentWrap1, @NonNull LinearLayout leaveDbTopWrap,
      @NonNull ImageView leaveGreenDot, @NonNull ConstraintLayout leaveHelp1Wrapper,
      @NonNull ConstraintLayout leaveHelp2Wrapper, @NonNull ConstraintLayout leaveHelp3Wrapper,
      @NonNull BlurView leaveHelpBlurview, @NonNull LinearLayout leaveHelpPhoneWrapper,
      @NonNull ImageButton leaveInfoBtn, @NonNull LinearLayout leaveLegendWrap,
      @NonNull FrameLayout leaveProgressWrap, @NonNull ImageView leavePurpleDot,
      @NonNull ColorfulRingProgressView leaveRingProgressview,
      @NonNull ConstraintLayout legend1Wrap, @NonNull ConstraintLayout legend2Wrap,
      @NonNull FrameLayout seeSubBtnWrap, @NonNull ConstraintLayout sickLeaveWrapper,
      @NonNull ConstraintLayout totalLeaveWrap, @NonNull TextView txtAnnualLeaveLbl,
      @NonNull TextView txtCarryFwdTitle, @NonNull TextView txtCarryFwdVal,
      @NonNull TextView txtCfwdHistory, @NonNull TextView txtEntTitle, @NonNull TextView txtEntVal,
      @NonNull TextView txtHelp1Num, @NonNull TextView txtHelp2Num, @NonNull TextView txtHelp3Num,
      @NonNull TextView txtHelpAlternative, @NonNull TextView txtHelpClose,
      @NonNull TextView txtHelpInstruction, @NonNull TextView txtLeaveBalLbl,
      @NonNull TextView txtLeaveBalanceAmt, @NonNull TextView txtLeaveHelpTitle,
      @NonNull TextView txtLeaveTakenAmt, @NonNull TextView txtLeaveTakenLbl,
      @NonNull TextView txtLoadLeaveDashboard, @NonNull TextView txtMidApplicableLbl,
      @NonNull TextView txtMidDaysLbl, @NonNull TextView txtNeedApprovalIndicator,
      @NonNull TextView txtSickLeaveDaysLbl, @NonNull TextView txtSickLeaveLbl,
      @NonNull TextView txtSickLeaveTaken, @NonNull TextView txtTlTitle, @NonNull TextView txtTlVal) {
    // No checks happen here. The non-null state of every field rests entirely on the lookups bind
    // made before calling.
    this.rootView = rootView;
    this.applicableDayVal = applicableDayVal;
    this.applicableDayWrapper = applicableDayWrapper;
    this.approveBtnWrap = approveBtnWrap;
    this.btnApplyLeave = btnApplyLeave;
    this.btnApproveLeave = btnApproveLeave;
    this.btnSeeSub = btnSeeSub;
    this.carryFwdWrap = carryFwdWrap;
    this.cvLeaveMore = cvLeaveMore;
    this.entitlementWrap = entitlementWrap;
    this.imgHelp1 = imgHelp1;
    this.imgHelp2 = imgHelp2;
    this.imgHelp3 = imgHelp3;
    this.imgLeaveHelpHead = imgLeaveHelpHead;
    this.imgLeaveSwipeArrow = imgLeaveSwipeArrow;
    this.imgSickLeave = imgSickLeave;
    this.lblDayCfwd = lblDayCfwd;
    this.lblDayEnt = lblDayEnt;
    this.lblDayTl = lblDayTl;
    this.lblHelp1 = lblHelp1;
    this.lblHelp2 = lblHelp2;
    this.lblHelp3 = lblHelp3;
    this.lblTxtLeaveTitle = lblTxtLeaveTitle;
    this.leaveCalBtn = leaveCalBtn;
    this.leaveChartWrap = leaveChartWrap;
    this.leaveDbBotWrap = leaveDbBotWrap;
    this.leaveDbTopContentWrap1 = leaveDbTopContentWrap1;
    this.leaveDbTopWrap = leaveDbTopWrap;
    this.leaveGreenDot = leaveGreenDot;
    this.leaveHelp1Wrapper = leaveHelp1Wrapper;
    this.leaveHelp2Wrapper = leaveHelp2Wrapper;
    this.leaveHelp3Wrapper = leaveHelp3Wrapper;
    this.leaveHelpBlurview = leaveHelpBlurview;
    this.leaveHelpPhoneWrapper = leaveHelpPhoneWrapper;
    this.leaveInfoBtn = leaveInfoBtn;
    this.leaveLegendWrap = leaveLegendWrap;
    this.leaveProgressWrap = leaveProgressWrap;
    this.leavePurpleDot = leavePurpleDot;
    this.leaveRingProgressview = leaveRingProgressview;
    this.legend1Wrap = legend1Wrap;
    this.legend2Wrap = legend2Wrap;
    this.seeSubBtnWrap = seeSubBtnWrap;
    this.sickLeaveWrapper = sickLeaveWrapper;
    this.totalLeaveWrap = totalLeaveWrap;
    this.txtAnnualLeaveLbl = txtAnnualLeaveLbl;
    this.txtCarryFwdTitle = txtCarryFwdTitle;
    this.txtCarryFwdVal = txtCarryFwdVal;
    this.txtCfwdHistory = txtCfwdHistory;
    this.txtEntTitle = txtEntTitle;
    this.txtEntVal = txtEntVal;
    this.txtHelp1Num = txtHelp1Num;
    this.txtHelp2Num = txtHelp2Num;
    this.txtHelp3Num = txtHelp3Num;
    this.txtHelpAlternative = txtHelpAlternative;
    this.txtHelpClose = txtHelpClose;
    this.txtHelpInstruction = txtHelpInstruction;
    this.txtLeaveBalLbl = txtLeaveBalLbl;
    this.txtLeaveBalanceAmt = txtLeaveBalanceAmt;
    this.txtLeaveHelpTitle = txtLeaveHelpTitle;
    this.txtLeaveTakenAmt = txtLeaveTakenAmt;
    this.txtLeaveTakenLbl = txtLeaveTakenLbl;
    this.txtLoadLeaveDashboard = txtLoadLeaveDashboard;
    this.txtMidApplicableLbl = txtMidApplicableLbl;
    this.txtMidDaysLbl = txtMidDaysLbl;
    this.txtNeedApprovalIndicator = txtNeedApprovalIndicator;
    this.txtSickLeaveDaysLbl = txtSickLeaveDaysLbl;
    this.txtSickLeaveLbl = txtSickLeaveLbl;
    this.txtSickLeaveTaken = txtSickLeaveTaken;
    this.txtTlTitle = txtTlTitle;
    this.txtTlVal = txtTlVal;
  }

  /**
   * Returns the same view that was passed to bind, narrowed to FrameLayout. Java allows this
   * covariant return against ViewBinding's View, so callers can use FrameLayout methods on the
   * root without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent, so the result is detached. Under LayoutInflater's
   * rules, layout parameters declared on the layout's root element are then not generated from any
   * parent, and the caller must supply them when attaching.
   */
  @NonNull
  public static FragLeaveDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false is the only combination that cannot reach parent.addView in the
    // three-argument method, so this overload cannot fail for lack of a parent.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it in one step. parent may be null only when attachToParent is
   * false; with a null parent and true, the addView call below throws NullPointerException after
   * inflation has already run.
   */
  @NonNull
  public static FragLeaveDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when the caller asked to attach. With true,
    // LayoutInflater returns the parent rather than the inflated root, so bind would search and
    // cast the wrong view. Passing parent still lets the inflater build layout parameters that fit
    // it.
    View root = inflater.inflate(R.layout.frag_leave_dashboard, parent, false);
    if (attachToParent) {
      // Attached by hand so that the view added to parent and the view given to bind are the same
      // object.
      parent.addView(root);
    }
    // If a view is missing, bind throws here. A caller that asked to attach is then left with the
    // view already added to parent and no binding returned.
    return bind(root);
  }

  /**
   * Builds a binding from an already inflated tree. Each id is searched for with
   * ViewBindings.findChildViewById, which looks among rootView's descendants. Nothing is stored
   * until every lookup has succeeded, and no lookup result changes the tree.
   */
  @NonNull
  public static FragLeaveDashboardBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one missing is reported by its resource name.
    int id;
    // id is declared outside this labeled block so its last value survives a break. Each null
    // check leaves the block with break, which skips the return and lands on the throw below. If
    // applicable_day_val is found but applicable_day_wrapper is not, id still holds
    // R.id.applicable_day_wrapper, and the applicableDayVal already found is dropped.
    missingId: {
      // Lookups run in alphabetical order of the field names and stop at the first failure. When
      // several views are absent, only the one earliest in this sequence is reported, and fixing
      // it can reveal the next.
      id = R.id.applicable_day_val;
      // findChildViewById is generic, so its result is cast to TextView at this assignment. A view
      // of another class under this id throws ClassCastException here instead of reaching the null
      // check, and the same holds for every lookup that follows.
      TextView applicableDayVal = ViewBindings.findChildViewById(rootView, id);
      if (applicableDayVal == null) {
        break missingId;
      }

      id = R.id.applicable_day_wrapper;
      ConstraintLayout applicableDayWrapper = ViewBindings.findChildViewById(rootView, id);
      if (applicableDayWrapper == null) {
        break missingId;
      }

      id = R.id.approve_btn_wrap;
      FrameLayout approveBtnWrap = ViewBindings.findChildViewById(rootView, id);
      if (approveBtnWrap == null) {
        break missingId;
      }

      id = R.id.btn_apply_leave;
      Button btnApplyLeave = ViewBindings.findChildViewById(rootView, id);
      if (btnApplyLeave == null) {
        break missingId;
      }

      id = R.id.btn_approve_leave;
      ImageButton btnApproveLeave = ViewBindings.findChildViewById(rootView, id);
      if (btnApproveLeave == null) {
        break missingId;
      }

      id = R.id.btn_see_sub;
      ImageButton btnSeeSub = ViewBindings.findChildViewById(rootView, id);
      if (btnSeeSub == null) {
        break missingId;
      }

      id = R.id.carry_fwd_wrap;
      ConstraintLayout carryFwdWrap = ViewBindings.findChildViewById(rootView, id);
      if (carryFwdWrap == null) {
        break missingId;
      }

      id = R.id.cv_leave_more;
      CardView cvLeaveMore = ViewBindings.findChildViewById(rootView, id);
      if (cvLeaveMore == null) {
        break missingId;
      }

      id = R.id.entitlement_wrap;
      ConstraintLayout entitlementWrap = ViewBindings.findChildViewById(rootView, id);
      if (entitlementWrap == null) {
        break missingId;
      }

      id = R.id.img_help_1;
      ImageView imgHelp1 = ViewBindings.findChildViewById(rootView, id);
      if (imgHelp1 == null) {
        break missingId;
      }

      id = R.id.img_help_2;
      ImageView imgHelp2 = ViewBindings.findChildViewById(rootView, id);
      if (imgHelp2 == null) {
        break missingId;
      }

      id = R.id.img_help_3;
      ImageView imgHelp3 = ViewBindings.findChildViewById(rootView, id);
      if (imgHelp3 == null) {
        break missingId;
      }

      id = R.id.img_leave_help_head;
      ImageView imgLeaveHelpHead = ViewBindings.findChildViewById(rootView, id);
      if (imgLeaveHelpHead == null) {
        break missingId;
      }

      id = R.id.img_leave_swipe_arrow;
      ImageView imgLeaveSwipeArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgLeaveSwipeArrow == null) {
        break missingId;
      }

      id = R.id.img_sick_leave;
      ImageView imgSickLeave = ViewBindings.findChildViewById(rootView, id);
      if (imgSickLeave == null) {
        break missingId;
      }

      id = R.id.lbl_day_cfwd;
      TextView lblDayCfwd = ViewBindings.findChildViewById(rootView, id);
      if (lblDayCfwd == null) {
        break missingId;
      }

      id = R.id.lbl_day_ent;
      TextView lblDayEnt = ViewBindings.findChildViewById(rootView, id);
      if (lblDayEnt == null) {
        break missingId;
      }

      id = R.id.lbl_day_tl;
      TextView lblDayTl = ViewBindings.findChildViewById(rootView, id);
      if (lblDayTl == null) {
        break missingId;
      }

      id = R.id.lbl_help_1;
      TextView lblHelp1 = ViewBindings.findChildViewById(rootView, id);
      if (lblHelp1 == null) {
        break missingId;
      }

      id = R.id.lbl_help_2;
      TextView lblHelp2 = ViewBindings.findChildViewById(rootView, id);
      if (lblHelp2 == null) {
        break missingId;
      }

      id = R.id.lbl_help_3;
      TextView lblHelp3 = ViewBindings.findChildViewById(rootView, id);
      if (lblHelp3 == null) {
        break missingId;
      }

      id = R.id.lbl_txt_leave_title;
      TextView lblTxtLeaveTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTxtLeaveTitle == null) {
        break missingId;
      }

      id = R.id.leave_cal_btn;
      ImageButton leaveCalBtn = ViewBindings.findChildViewById(rootView, id);
      if (leaveCalBtn == null) {
        break missingId;
      }

      id = R.id.leave_chart_wrap;
      ConstraintLayout leaveChartWrap = ViewBindings.findChildViewById(rootView, id);
      if (leaveChartWrap == null) {
        break missingId;
      }

      id = R.id.leave_db_bot_wrap;
      LinearLayout leaveDbBotWrap = ViewBindings.findChildViewById(rootView, id);
      if (leaveDbBotWrap == null) {
        break missingId;
      }

      // leave_db_top_content_wrap_1 comes before leave_db_top_wrap because leaveDbTopContentWrap1
      // sorts ahead of leaveDbTopWrap. This order matters only for which id is reported when
      // several are missing.
      id = R.id.leave_db_top_content_wrap_1;
      LinearLayout leaveDbTopContentWrap1 = ViewBindings.findChildViewById(rootView, id);
      if (leaveDbTopContentWrap1 == null) {
        break missingId;
      }

      id = R.id.leave_db_top_wrap;
      LinearLayout leaveDbTopWrap = ViewBindings.findChildViewById(rootView, id);
      if (leaveDbTopWrap == null) {
        break missingId;
      }

      id = R.id.leave_green_dot;
      ImageView leaveGreenDot = ViewBindings.findChildViewById(rootView, id);
      if (leaveGreenDot == null) {
        break missingId;
      }

      id = R.id.leave_help_1_wrapper;
      ConstraintLayout leaveHelp1Wrapper = ViewBindings.findChildViewById(rootView, id);
      if (leaveHelp1Wrapper == null) {
        break missingId;
      }

      id = R.id.leave_help_2_wrapper;
      ConstraintLayout leaveHelp2Wrapper = ViewBindings.findChildViewById(rootView, id);
      if (leaveHelp2Wrapper == null) {
        break missingId;
      }

      id = R.id.leave_help_3_wrapper;
      ConstraintLayout leaveHelp3Wrapper = ViewBindings.findChildViewById(rootView, id);
      if (leaveHelp3Wrapper == null) {
        break missingId;
      }

      // This library view and leave_ring_progressview further down are checked exactly like the
      // framework views. If the layout declares a different class for either id, the typed
      // assignment fails instead of the null check.
      id = R.id.leave_help_blurview;
      BlurView leaveHelpBlurview = ViewBindings.findChildViewById(rootView, id);
      if (leaveHelpBlurview == null) {
        break missingId;
      }

      id = R.id.leave_help_phone_wrapper;
      LinearLayout leaveHelpPhoneWrapper = ViewBindings.findChildViewById(rootView, id);
      if (leaveHelpPhoneWrapper == null) {
        break missingId;
      }

      id = R.id.leave_info_btn;
      ImageButton leaveInfoBtn = ViewBindings.findChildViewById(rootView, id);
      if (leaveInfoBtn == null) {
        break missingId;
      }

      id = R.id.leave_legend_wrap;
      LinearLayout leaveLegendWrap = ViewBindings.findChildViewById(rootView, id);
      if (leaveLegendWrap == null) {
        break missingId;
      }

      id = R.id.leave_progress_wrap;
      FrameLayout leaveProgressWrap = ViewBindings.findChildViewById(rootView, id);
      if (leaveProgressWrap == null) {
        break missingId;
      }

      id = R.id.leave_purple_dot;
      ImageView leavePurpleDot = ViewBindings.findChildViewById(rootView, id);
      if (leavePurpleDot == null) {
        break missingId;
      }

      id = R.id.leave_ring_progressview;
      ColorfulRingProgressView leaveRingProgressview = ViewBindings.findChildViewById(rootView, id);
      if (leaveRingProgressview == null) {
        break missingId;
      }

      id = R.id.legend_1_wrap;
      ConstraintLayout legend1Wrap = ViewBindings.findChildViewById(rootView, id);
      if (legend1Wrap == null) {
        break missingId;
      }

      id = R.id.legend_2_wrap;
      ConstraintLayout legend2Wrap = ViewBindings.findChildViewById(rootView, id);
      if (legend2Wrap == null) {
        break missingId;
      }

      id = R.id.see_sub_btn_wrap;
      FrameLayout seeSubBtnWrap = ViewBindings.findChildViewById(rootView, id);
      if (seeSubBtnWrap == null) {
        break missingId;
      }

      id = R.id.sick_leave_wrapper;
      ConstraintLayout sickLeaveWrapper = ViewBindings.findChildViewById(rootView, id);
      if (sickLeaveWrapper == null) {
        break missingId;
      }

      id = R.id.total_leave_wrap;
      ConstraintLayout totalLeaveWrap = ViewBindings.findChildViewById(rootView, id);
      if (totalLeaveWrap == null) {
        break missingId;
      }

      id = R.id.txt_annual_leave_lbl;
      TextView txtAnnualLeaveLbl = ViewBindings.findChildViewById(rootView, id);
      if (txtAnnualLeaveLbl == null) {
        break missingId;
      }

      id = R.id.txt_carry_fwd_title;
      TextView txtCarryFwdTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtCarryFwdTitle == null) {
        break missingId;
      }

      id = R.id.txt_carry_fwd_val;
      TextView txtCarryFwdVal = ViewBindings.findChildViewById(rootView, id);
      if (txtCarryFwdVal == null) {
        break missingId;
      }

      id = R.id.txt_cfwd_history;
      TextView txtCfwdHistory = ViewBindings.findChildViewById(rootView, id);
      if (txtCfwdHistory == null) {
        break missingId;
      }

      id = R.id.txt_ent_title;
      TextView txtEntTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtEntTitle == null) {
        break missingId;
      }

      id = R.id.txt_ent_val;
      TextView txtEntVal = ViewBindings.findChildViewById(rootView, id);
      if (txtEntVal == null) {
        break missingId;
      }

      id = R.id.txt_help_1_num;
      TextView txtHelp1Num = ViewBindings.findChildViewById(rootView, id);
      if (txtHelp1Num == null) {
        break missingId;
      }

      id = R.id.txt_help_2_num;
      TextView txtHelp2Num = ViewBindings.findChildViewById(rootView, id);
      if (txtHelp2Num == null) {
        break missingId;
      }

      id = R.id.txt_help_3_num;
      TextView txtHelp3Num = ViewBindings.findChildViewById(rootView, id);
      if (txtHelp3Num == null) {
        break missingId;
      }

      id = R.id.txt_help_alternative;
      TextView txtHelpAlternative = ViewBindings.findChildViewById(rootView, id);
      if (txtHelpAlternative == null) {
        break missingId;
      }

      id = R.id.txt_help_close;
      TextView txtHelpClose = ViewBindings.findChildViewById(rootView, id);
      if (txtHelpClose == null) {
        break missingId;
      }

      id = R.id.txt_help_instruction;
      TextView txtHelpInstruction = ViewBindings.findChildViewById(rootView, id);
      if (txtHelpInstruction == null) {
        break missingId;
      }

      id = R.id.txt_leave_bal_lbl;
      TextView txtLeaveBalLbl = ViewBindings.findChildViewById(rootView, id);
      if (txtLeaveBalLbl == null) {
        break missingId;
      }

      id = R.id.txt_leave_balance_amt;
      TextView txtLeaveBalanceAmt = ViewBindings.findChildViewById(rootView, id);
      if (txtLeaveBalanceAmt == null) {
        break missingId;
      }

      id = R.id.txt_leave_help_title;
      TextView txtLeaveHelpTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtLeaveHelpTitle == null) {
        break missingId;
      }

      id = R.id.txt_leave_taken_amt;
      TextView txtLeaveTakenAmt = ViewBindings.findChildViewById(rootView, id);
      if (txtLeaveTakenAmt == null) {
        break missingId;
      }

      id = R.id.txt_leave_taken_lbl;
      TextView txtLeaveTakenLbl = ViewBindings.findChildViewById(rootView, id);
      if (txtLeaveTakenLbl == null) {
        break missingId;
      }

      id = R.id.txt_load_leave_dashboard;
      TextView txtLoadLeaveDashboard = ViewBindings.findChildViewById(rootView, id);
      if (txtLoadLeaveDashboard == null) {
        break missingId;
      }

      id = R.id.txt_mid_applicable_lbl;
      TextView txtMidApplicableLbl = ViewBindings.findChildViewById(rootView, id);
      if (txtMidApplicableLbl == null) {
        break missingId;
      }

      id = R.id.txt_mid_days_lbl;
      TextView txtMidDaysLbl = ViewBindings.findChildViewById(rootView, id);
      if (txtMidDaysLbl == null) {
        break missingId;
      }

      id = R.id.txt_need_approval_indicator;
      TextView txtNeedApprovalIndicator = ViewBindings.findChildViewById(rootView, id);
      if (txtNeedApprovalIndicator == null) {
        break missingId;
      }

      id = R.id.txt_sick_leave_days_lbl;
      TextView txtSickLeaveDaysLbl = ViewBindings.findChildViewById(rootView, id);
      if (txtSickLeaveDaysLbl == null) {
        break missingId;
      }

      id = R.id.txt_sick_leave_lbl;
      TextView txtSickLeaveLbl = ViewBindings.findChildViewById(rootView, id);
      if (txtSickLeaveLbl == null) {
        break missingId;
      }

      id = R.id.txt_sick_leave_taken;
      TextView txtSickLeaveTaken = ViewBindings.findChildViewById(rootView, id);
      if (txtSickLeaveTaken == null) {
        break missingId;
      }

      id = R.id.txt_tl_title;
      TextView txtTlTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTlTitle == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the return below means all 69 child views were found
      // with their declared types.
      id = R.id.txt_tl_val;
      TextView txtTlVal = ViewBindings.findChildViewById(rootView, id);
      if (txtTlVal == null) {
        break missingId;
      }

      // The cast of rootView to FrameLayout happens only here, after every child check has passed.
      // A root of another class therefore throws ClassCastException even though no view was
      // reported missing.
      return new FragLeaveDashboardBinding((FrameLayout) rootView, applicableDayVal,
          applicableDayWrapper, approveBtnWrap, btnApplyLeave, btnApproveLeave, btnSeeSub,
          carryFwdWrap, cvLeaveMore, entitlementWrap, imgHelp1, imgHelp2, imgHelp3,
          imgLeaveHelpHead, imgLeaveSwipeArrow, imgSickLeave, lblDayCfwd, lblDayEnt, lblDayTl,
          lblHelp1, lblHelp2, lblHelp3, lblTxtLeaveTitle, leaveCalBtn, leaveChartWrap,
          leaveDbBotWrap, leaveDbTopContentWrap1, leaveDbTopWrap, leaveGreenDot, leaveHelp1Wrapper,
          leaveHelp2Wrapper, leaveHelp3Wrapper, leaveHelpBlurview, leaveHelpPhoneWrapper,
          leaveInfoBtn, leaveLegendWrap, leaveProgressWrap, leavePurpleDot, leaveRingProgressview,
          legend1Wrap, legend2Wrap, seeSubBtnWrap, sickLeaveWrapper, totalLeaveWrap,
          txtAnnualLeaveLbl, txtCarryFwdTitle, txtCarryFwdVal, txtCfwdHistory, txtEntTitle,
          txtEntVal, txtHelp1Num, txtHelp2Num, txtHelp3Num, txtHelpAlternative, txtHelpClose,
          txtHelpInstruction, txtLeaveBalLbl, txtLeaveBalanceAmt, txtLeaveHelpTitle,
          txtLeaveTakenAmt, txtLeaveTakenLbl, txtLoadLeaveDashboard, txtMidApplicableLbl,
          txtMidDaysLbl, txtNeedApprovalIndicator, txtSickLeaveDaysLbl, txtSickLeaveLbl,
          txtSickLeaveTaken, txtTlTitle, txtTlVal);
    }
    // Reached only through a break, so id is the first missing one. The numeric id is turned back
    // into its resource name so the message names the view, for example
    // my.solvovio.earlyedition:id/applicable_day_val.
    String missingId = rootView.getResources().getResourceName(id);
    // Only this path throws NullPointerException, and it does so before any binding object exists,
    // so callers never receive a partly filled instance. When inflate was the entry point, the
    // exception passes straight up through it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
