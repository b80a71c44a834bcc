/*
 * Holds one reference to each view in the active_leave_form_v2 layout, so callers can reach every
 * widget of the form without repeated lookups. Both inflate methods end in bind, and a caller that
 * already has an inflated root can call bind directly. bind looks up each child id in a fixed
 * order and builds the instance only when every lookup succeeds. On the first id it cannot find,
 * bind throws a NullPointerException naming that id, so a partly filled binding is never returned.
 * The fields are assigned once in the private constructor and never change afterwards, and getRoot
 * exposes the ConstraintLayout they were found under.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import my.solvovio.earlyedition.R;

public final class ActiveLeaveFormV2Binding implements ViewBinding {
  /**
   * The view handed to bind, cast to ConstraintLayout. It is private, so callers reach it only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is final and set only by the constructor. Because bind throws before
   * construction when any lookup returns null, no field of a returned instance is null.
   */
  @NonNull
  public final Button btnSubmitLeave;

  @NonNull
  public final Chip chipApprover;

  @NonNull
  public final ChipGroup chipCc;

  @NonNull
  public final Chip chipReplacement;

  @NonNull
  public final CardView cvPickEndDate;

  @NonNull
  public final CardView cvPickStartDate;

  @NonNull
  public final ImageView imgLeaveCal;

  @NonNull
  public final ImageView imgLeaveCal2;

  @NonNull
  public final FrameLayout leaveAppTitleWrapper;

  @NonNull
  public final LinearLayout leaveCertWrapper;

  /**
   * Declared as plain View, so any widget class carrying this id passes bind. The other fields
   * fail with a ClassCastException in bind if the layout's widget is not of the declared type.
   */
  @NonNull
  public final View leaveDateLine;

  @NonNull
  public final LinearLayout leaveDateWrapper;

  @NonNull
  public final LinearLayout leaveDetailWrapper;

  @NonNull
  public final LinearLayout leaveIssuerWrapper;

  @NonNull
  public final LinearLayout leaveReasonWrapper;

  @NonNull
  public final LinearLayout leaveReplacementWrapper;

  @NonNull
  public final LinearLayout leaveTypeWrapper;

  @NonNull
  public final LinearLayout sickLeaveWrapper;

  @NonNull
  public final SpinKitView spinkitCountStatus;

  @NonNull
  public final FrameLayout submitBtnWrapper;

  @NonNull
  public final LinearLayout toCcWrapper;

  @NonNull
  public final TextView txtEndDateLabel;

  @NonNull
  public final TextView txtIssuedByLabel;

  @NonNull
  public final TextView txtLabelDean;

  @NonNull
  public final TextView txtLeaveDateYear;

  @NonNull
  public final TextView txtLeaveDuration;

  @NonNull
  public final TextView txtLeaveEndDate;

  @NonNull
  public final TextView txtLeaveEndDay;

  @NonNull
  public final TextView txtLeaveFormClose;

  /**
   * Typed EditText, unlike the neighbouring TextView fields, so the layout must declare an
   * EditText (or subclass) under txt_leave_reason. Otherwise the typed assignment in bind throws a
   * ClassCastException.
   */
  @NonNull
  public final EditText txtLeaveReason;

  @NonNull
  public final TextView txtLeaveStartDate;

  @NonNull
  public final TextView txtLeaveStartDay;

  @NonNull
  public final TextView txtLeaveType;

  @NonNull
  public final TextView txtLeaveTypeLabel;

  @NonNull
  public final EditText txtMedCertNo;

  @NonNull
  public final TextView txtMedCertNoLbl;

  @NonNull
  public final TextView txtReasonLabel;

  @NonNull
  public final TextView txtReplacementLabel;

  @NonNull
  public final TextView txtSicLeaveIssuer;

  @NonNull
  public final TextView txtStartDateLabel;

  /**
   * These three AutoCompleteTextView fields are the only ones of that type. Changing their widget
   * in the layout means changing the declared type here and in bind together.
   */
  @NonNull
  public final AutoCompleteTextView txtacChooseLeaveApprover;

  @NonNull
  public final AutoCompleteTextView txtacChooseLeaveCc;

  @NonNull
  public final AutoCompleteTextView txtacReplacementName;

  /**
   * Private, so bind is the only way to obtain an instance. The parameter order must match the
   * argument order in bind's constructor call. Many parameters share the type TextView, so
   * swapping two of them still compiles but silently binds the wrong widgets to the fields.
   */
  private ActiveLeaveFormV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSubmitLeave, @NonNull Chip chipApprover, @NonNull ChipGroup chipCc,
      @NonNull Chip chipReplacement, @NonNull CardView cvPickEndDate,
      @NonNull CardView cvPickStartDate, @NonNull ImageView imgLeaveCal,
      @NonNull ImageView imgLeaveCal2, @NonNull FrameLayout leaveAppTitleWrapper,
      @NonNull LinearLayout leaveCertWrapper, @NonNull View leaveDateLine,
      @NonNull LinearLayout leaveDateWrapper, @NonNull LinearLayout leaveDetailWrapper,
      @NonNull LinearLayout leaveIssuerWrapper, @NonNull LinearLayout leaveReasonWrapper,
      @NonNull LinearLayout leaveReplacementWrapper, @NonNull LinearLayout leaveTypeWrapper,
      @NonNull LinearLayout sickLeaveWrapper, @NonNull SpinKitView spinkitCountStatus,
      @NonNull FrameLayout submitBtnWrapper, @NonNull LinearLayout toCcWrapper,
      @NonNull TextView txtEndDateLabel, @NonNull TextView txtIssuedByLabel,
      @NonNull TextView txtLabelDean, @NonNull TextView txtLeaveDateYear,
      @NonNull TextView txtLeaveDuration, @NonNull TextView txtLeaveEndDate,
      @NonNull TextView txtLeaveEndDay, @NonNull TextView txtLeaveFormClose,
      @NonNull EditText txtLeaveReason, @NonNull TextView txtLeaveStartDate,
      @NonNull TextView txtLeaveStartDay, @NonNull TextView txtLeaveType,
      @NonNull TextView txtLeaveTypeLabel, @NonNull EditText txtMedCertNo,
      @NonNull TextView txtMedCertNoLbl, @NonNull TextView txtReasonLabel,
      @NonNull TextView txtReplacementLabel, @NonNull TextView txtSicLeaveIssuer,
      @NonNull TextView txtStartDateLabel,
      @NonNull AutoCompleteTextView txtacChooseLeaveApprover,
      @NonNull AutoCompleteTextView txtacChooseLeaveCc,
      @NonNull AutoCompleteTextView txtacReplacementName) {
    this.rootView = rootView;
    this.btnSubmitLeave = btnSubmitLeave;
    this.chipApprover = chipApprover;
    this.chipCc = chipCc;
    this.chipReplacement = chipReplacement;
    this.cvPickEndDate = cvPickEndDate;
    this.cvPickStartDate = cvPickStartDate;
    this.imgLeaveCal = imgLeaveCal;
    this.imgLeaveCal2 = imgLeaveCal2;
    this.leaveAppTitleWrapper = leaveAppTitleWrapper;
    this.leaveCertWrapper = leaveCertWrapper;
    this.leaveDateLine = leaveDateLine;
    this.leaveDateWrapper = leaveDateWrapper;
    this.leaveDetailWrapper = leaveDetailWrapper;
    this.leaveIssuerWrapper = leaveIssuerWrapper;
    this.leaveReasonWrapper = leaveReasonWrapper;
    this.leaveReplacementWrapper = leaveReplacementWrapper;
    this.leaveTypeWrapper = leaveTypeWrapper;
    this.sickLeaveWrapper = sickLeaveWrapper;
    this.spinkitCountStatus = spinkitCountStatus;
    this.submitBtnWrapper = submitBtnWrapper;
    this.toCcWrapper = toCcWrapper;
    this.txtEndDateLabel = txtEndDateLabel;
    this.txtIssuedByLabel = txtIssuedByLabel;
    this.txtLabelDean = txtLabelDean;
    this.txtLeaveDateYear = txtLeaveDateYear;
    this.txtLeaveDuration = txtLeaveDuration;
    this.txtLeaveEndDate = txtLeaveEndDate;
    this.txtLeaveEndDay = txtLeaveEndDay;
    this.txtLeaveFormClose = txtLeaveFormClose;
    this.txtLeaveReason = txtLeaveReason;
    this.txtLeaveStartDate = txtLeaveStartDate;
    this.txtLeaveStartDay = txtLeaveStartDay;
    this.txtLeaveType = txtLeaveType;
    this.txtLeaveTypeLabel = txtLeaveTypeLabel;
    this.txtMedCertNo = txtMedCertNo;
    this.txtMedCertNoLbl = txtMedCertNoLbl;
    this.txtReasonLabel = txtReasonLabel;
    this.txtReplacementLabel = txtReplacementLabel;
    this.txtSicLeaveIssuer = txtSicLeaveIssuer;
    this.txtStartDateLabel = txtStartDateLabel;
    this.txtacChooseLeaveApprover = txtacChooseLeaveApprover;
    this.txtacChooseLeaveCc = txtacChooseLeaveCc;
    this.txtacReplacementName = txtacReplacementName;
  }

  /**
   * Returns the same ConstraintLayout object that bind received, on every call. It is the view a
   * caller places into its own hierarchy.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is created without layout params from any parent
   * and is not attached anywhere. The caller must add getRoot() itself.
   */
  @NonNull
  public static ActiveLeaveFormV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActiveLeaveFormV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater so that it returns the layout's own root rather than
    // the parent. The parent is still passed so its layout params apply, and attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.active_leave_form_v2, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView. If an id is missing, the exception is thrown with the root already
    // added to the parent.
    return bind(root);
  }

  /**
   * Preconditions: rootView must be a ConstraintLayout and must contain every listed id below it.
   * A missing id throws a NullPointerException. A root of another type, or a child of the wrong
   * widget class, throws a ClassCastException.
   */
  @NonNull
  public static ActiveLeaveFormV2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id of the most recent lookup, so after a break it names the view that
    // was not found. Because the lookups run in this fixed order, only the first missing id is
    // reported. For example, if btn_submit_leave and chip_approver are found but chip_cc is
    // absent, the block exits with id equal to R.id.chip_cc, and any later missing ids go
    // unmentioned.
    missingId: {
      id = R.id.btn_submit_leave;
      // findChildViewById searches below rootView for the id and returns null when nothing
      // matches. Its generic result is cast to Button by this assignment.
      Button btnSubmitLeave = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitLeave == null) {
        break missingId;
      }

      id = R.id.chip_approver;
      Chip chipApprover = ViewBindings.findChildViewById(rootView, id);
      if (chipApprover == null) {
        break missingId;
      }

      id = R.id.chip_cc;
      ChipGroup chipCc = ViewBindings.findChildViewById(rootView, id);
      if (chipCc == null) {
        break missingId;
      }

      id = R.id.chip_replacement;
      Chip chipReplacement = ViewBindings.findChildViewById(rootView, id);
      if (chipReplacement == null) {
        break missingId;
      }

      id = R.id.cv_pick_end_date;
      CardView cvPickEndDate = ViewBindings.findChildViewById(rootView, id);
      if (cvPickEndDate == null) {
        break missingId;
      }

      id = R.id.cv_pick_start_date;
      CardView cvPickStartDate = ViewBindings.findChildViewById(rootView, id);
      if (cvPickStartDate == null) {
        break missingId;
      }

      id = R.id.img_leave_cal;
      ImageView imgLeaveCal = ViewBindings.findChildViewById(rootView, id);
      if (imgLeaveCal == null) {
        break missingId;
      }

      id = R.id.img_leave_cal_2;
      ImageView imgLeaveCal2 = ViewBindings.findChildViewById(rootView, id);
      if (imgLeaveCal2 == null) {
        break missingId;
      }

      id = R.id.leave_app_title_wrapper;
      FrameLayout leaveAppTitleWrapper = ViewBindings.findChildViewById(rootView, id);
      if (leaveAppTitleWrapper == null) {
        break missingId;
      }

      id = R.id.leave_cert_wrapper;
      LinearLayout leaveCertWrapper = ViewBindings.findChildViewById(rootView, id);
      if (leaveCertWrapper == null) {
        break missingId;
      }

      // Looked up like the others even though it is stored as plain View, so its absence still
      // aborts the whole bind.
      id = R.id.leave_date_line;
      View leaveDateLine = ViewBindings.findChildViewById(rootView, id);
      if (leaveDateLine == null) {
        break missingId;
      }

      id = R.id.leave_date_wrapper;
      LinearLayout leaveDateWrapper = ViewBindings.findChildViewById(rootView, id);
      if (leaveDateWrapper == null) {
        break missingId;
      }

      id = R.id.leave_detail_wrapper;
      LinearLayout leaveDetailWrapper = ViewBindings.findChildViewById(rootView, id);
      if (leaveDetailWrapper == null) {
        break missingId;
      }

      id = R.id.leave_issuer_wrapper;
      LinearLayout leaveIssuerWrapper = ViewBindings.findChildViewById(rootView, id);
      if (leaveIssuerWrapper == null) {
        break missingId;
      }

      id = R.id.leave_reason_wrapper;
      LinearLayout leaveReasonWrapper = ViewBindings.findChildViewById(rootView, id);
      if (leaveReasonWrapper == null) {
        break missingId;
      }

      id = R.id.leave_replacement_wrapper;
      LinearLayout leaveReplacementWrapper = ViewBindings.findChildViewById(rootView, id);
      if (leaveReplacementWrapper == null) {
        break missingId;
      }

      id = R.id.leave_type_wrapper;
      LinearLayout leaveTypeWrapper = ViewBindings.findChildViewById(rootView, id);
      if (leaveTypeWrapper == null) {
        break missingId;
      }

      id = R.id.sick_leave_wrapper;
      LinearLayout sickLeaveWrapper = ViewBindings.findChildViewById(rootView, id);
      if (sickLeaveWrapper == null) {
        break missingId;
      }

      // SpinKitView comes from an external library, so the layout must use that library's widget
      // class for this id. A substitute class would throw a ClassCastException here.
      id = R.id.spinkit_count_status;
      SpinKitView spinkitCountStatus = ViewBindings.findChildViewById(rootView, id);
      if (spinkitCountStatus == null) {
        break missingId;
      }

      id = R.id.submit_btn_wrapper;
      FrameLayout submitBtnWrapper = ViewBindings.findChildViewById(rootView, id);
      if (submitBtnWrapper == null) {
        break missingId;
      }

      id = R.id.to_cc_wrapper;
      LinearLayout toCcWrapper = ViewBindings.findChildViewById(rootView, id);
      if (toCcWrapper == null) {
        break missingId;
      }

      id = R.id.txt_end_date_label;
      TextView txtEndDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtEndDateLabel == null) {
        break missingId;
      }

      id = R.id.txt_issued_by_label;
      TextView txtIssuedByLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtIssuedByLabel == null) {
        break missingId;
      }

      id = R.id.txt_label_dean;
      TextView txtLabelDean = ViewBindings.findChildViewById(rootView, id);
      if (txtLabelDean == null) {
        break missingId;
      }

      id = R.id.txt_leave_date_year;
      TextView txtLeaveDateYear = ViewBindings.findChildViewById(rootView, id);
      if (txtLeaveDateYear == null) {
        break missingId;
      }

      id = R.id.txt_leave_duration;
      TextView txtLeaveDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtLeaveDuration == null) {
        break missingId;
      }

      id = R.id.txt_leave_end_date;
      TextView txtLeaveEndDate = ViewBindings.findChildViewById(rootView, id);
      if (txtLeaveEndDate == null) {
        break missingId;
      }

      id = R.id.txt_leave_end_day;
      TextView txtLeaveEndDay = ViewBindings.findChildViewById(rootView, id);
      if (txtLeaveEndDay == null) {
        break missingId;
      }

      id = R.id.txt_leave_form_close;
      TextView txtLeaveFormClose = ViewBindings.findChildViewById(rootView, id);
      if (txtLeaveFormClose == null) {
        break missingId;
      }

      // Same null check as the TextView lookups, but the assignment also requires the found view
      // to be an EditText.
      id = R.id.txt_leave_reason;
      EditText txtLeaveReason = ViewBindings.findChildViewById(rootView, id);
      if (txtLeaveReason == null) {
        break missingId;
      }

      id = R.id.txt_leave_start_date;
      TextView txtLeaveStartDate = ViewBindings.findChildViewById(rootView, id);
      if (txtLeaveStartDate == null) {
        break missingId;
      }

      id = R.id.txt_leave_start_day;
      TextView txtLeaveStartDay = ViewBindings.findChildViewById(rootView, id);
      if (txtLeaveStartDay == null) {
        break missingId;
      }

      id = R.id.txt_leave_type;
      TextView txtLeaveType = ViewBindings.findChildViewById(rootView, id);
      if (txtLeaveType == null) {
        break missingId;
      }

      id = R.id.txt_leave_type_label;
      TextView txtLeaveTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtLeaveTypeLabel == null) {
        break missingId;
      }

      // The second EditText lookup, with the same type requirement as txt_leave_reason.
      id = R.id.txt_med_cert_no;
      EditText txtMedCertNo = ViewBindings.findChildViewById(rootView, id);
      if (txtMedCertNo == null) {
        break missingId;
      }

      id = R.id.txt_med_cert_no_lbl;
      TextView txtMedCertNoLbl = ViewBindings.findChildViewById(rootView, id);
      if (txtMedCertNoLbl == null) {
        break missingId;
      }

      id = R.id.txt_reason_label;
      TextView txtReasonLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtReasonLabel == null) {
        break missingId;
      }

      id = R.id.txt_replacement_label;
      TextView txtReplacementLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtReplacementLabel == null) {
        break missingId;
      }

      id = R.id.txt_sic_leave_issuer;
      TextView txtSicLeaveIssuer = ViewBindings.findChildViewById(rootView, id);
      if (txtSicLeaveIssuer == null) {
        break missingId;
      }

      id = R.id.txt_start_date_label;
      TextView txtStartDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtStartDateLabel == null) {
        break missingId;
      }

      // The last three lookups, all AutoCompleteTextView, run only after every earlier view has
      // been found.
      id = R.id.txtac_choose_leave_approver;
      AutoCompleteTextView txtacChooseLeaveApprover = ViewBindings.findChildViewById(rootView, id);
      if (txtacChooseLeaveApprover == null) {
        break missingId;
      }

      id = R.id.txtac_choose_leave_cc;
      AutoCompleteTextView txtacChooseLeaveCc = ViewBindings.findChildViewById(rootView, id);
      if (txtacChooseLeaveCc == null) {
        break missingId;
      }

      id = R.id.txtac_replacement_name;
      AutoCompleteTextView txtacReplacementName = ViewBindings.findChildViewById(rootView, id);
      if (txtacReplacementName == null) {
        break missingId;
      }

      // The cast of rootView to ConstraintLayout happens only here, after all lookups. A root of
      // another type that contains every id therefore fails with a ClassCastException rather than
      // a NullPointerException.
      return new ActiveLeaveFormV2Binding((ConstraintLayout) rootView, btnSubmitLeave, chipApprover,
          chipCc, chipReplacement, cvPickEndDate, cvPickStartDate, imgLeaveCal, imgLeaveCal2,
          leaveAppTitleWrapper, leaveCertWrapper, leaveDateLine, leaveDateWrapper,
          leaveDetailWrapper, leaveIssuerWrapper, leaveReasonWrapper, leaveReplacementWrapper,
          leaveTypeWrapper, sickLeaveWrapper, spinkitCountStatus, submitBtnWrapper, toCcWrapper,
          txtEndDateLabel, txtIssuedByLabel, txtLabelDean, txtLeaveDateYear, txtLeaveDuration,
          txtLeaveEndDate, txtLeaveEndDay, txtLeaveFormClose, txtLeaveReason, txtLeaveStartDate,
          txtLeaveStartDay, txtLeaveType, txtLeaveTypeLabel, txtMedCertNo, txtMedCertNoLbl,
          txtReasonLabel, txtReplacementLabel, txtSicLeaveIssuer, txtStartDateLabel,
          txtacChooseLeaveApprover, txtacChooseLeaveCc, txtacReplacementName);
    }
    // Reached only through a break, since the success path returns inside the block.
    // getResourceName turns the numeric id into its full name in package:type/entry form, so a
    // missing chip_cc yields a name ending in id/chip_cc.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that resource name, which lets the failing view
    // be identified from the stack trace alone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
