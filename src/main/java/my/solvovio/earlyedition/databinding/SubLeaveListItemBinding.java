/*
 * Gives typed access to the views of the sub_leave_list_item layout: the approval status image,
 * the from and till date and month texts, the remark wrapper and text, the title, reason, days,
 * status, timestamp, approver and year texts, and a view named view4. inflate builds the tree and
 * delegates to bind, or bind wraps a tree the caller already has. bind checks each required id in
 * turn and throws on the first absent one. The root is exposed twice: as getRoot and as the
 * subItemWrapper field.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.solvovio.earlyedition.R;

public final class SubLeaveListItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. Holds the same object as subItemWrapper.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgStatusApproved;

  @NonNull
  public final LinearLayout subHistoryRemarkWrapper;

  /**
   * Not found by lookup. bind fills it with the root itself, so it always refers to the same view
   * as getRoot.
   */
  @NonNull
  public final ConstraintLayout subItemWrapper;

  @NonNull
  public final ConstraintLayout subLeaveDateWrapper;

  @NonNull
  public final TextView txtLeaveFromDate;

  @NonNull
  public final TextView txtLeaveFromMonth;

  @NonNull
  public final TextView txtLeaveRemark;

  @NonNull
  public final TextView txtLeaveTillDate;

  @NonNull
  public final TextView txtLeaveTillMonth;

  @NonNull
  public final TextView txtSubDetailLeaveApprover;

  @NonNull
  public final TextView txtSubLeaveDays;

  @NonNull
  public final TextView txtSubLeaveReason;

  @NonNull
  public final TextView txtSubLeaveStatus;

  @NonNull
  public final TextView txtSubLeaveTimestamp;

  @NonNull
  public final TextView txtSubLeaveTitle;

  @NonNull
  public final TextView txtYearDisplay;

  /**
   * Typed as plain View, so the layout may give this id to any widget.
   */
  @NonNull
  public final View view4;

  /**
   * Private, so a caller cannot pass a subItemWrapper that differs from rootView. bind passes the
   * root in both positions.
   */
  private SubLeaveListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgStatusApproved, @NonNull LinearLayout subHistoryRemarkWrapper,
      @NonNull ConstraintLayout subItemWrapper, @NonNull ConstraintLayout subLeaveDateWrapper,
      @NonNull TextView txtLeaveFromDate, @NonNull TextView txtLeaveFromMonth,
      @NonNull TextView txtLeaveRemark, @NonNull TextView txtLeaveTillDate,
      @NonNull TextView txtLeaveTillMonth, @NonNull TextView txtSubDetailLeaveApprover,
      @NonNull TextView txtSubLeaveDays, @NonNull TextView txtSubLeaveReason,
      @NonNull TextView txtSubLeaveStatus, @NonNull TextView txtSubLeaveTimestamp,
      @NonNull TextView txtSubLeaveTitle, @NonNull TextView txtYearDisplay, @NonNull View view4) {
    this.rootView = rootView;
    this.imgStatusApproved = imgStatusApproved;
    this.subHistoryRemarkWrapper = subHistoryRemarkWrapper;
    this.subItemWrapper = subItemWrapper;
    this.subLeaveDateWrapper = subLeaveDateWrapper;
    this.txtLeaveFromDate = txtLeaveFromDate;
    this.txtLeaveFromMonth = txtLeaveFromMonth;
    this.txtLeaveRemark = txtLeaveRemark;
    this.txtLeaveTillDate = txtLeaveTillDate;
    this.txtLeaveTillMonth = txtLeaveTillMonth;
    this.txtSubDetailLeaveApprover = txtSubDetailLeaveApprover;
    this.txtSubLeaveDays = txtSubLeaveDays;
    this.txtSubLeaveReason = txtSubLeaveReason;
    this.txtSubLeaveStatus = txtSubLeaveStatus;
    this.txtSubLeaveTimestamp = txtSubLeaveTimestamp;
    this.txtSubLeaveTitle = txtSubLeaveTitle;
    this.txtYearDisplay = txtYearDisplay;
    this.view4 = view4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubLeaveListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubLeaveListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching gives the root layout params from that parent. The
    // actual add happens separately below.
    View root = inflater.inflate(R.layout.sub_leave_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubLeaveListItemBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so that the error path can report it by name.
    int id;
    missingId: {
      id = R.id.img_status_approved;
      ImageView imgStatusApproved = ViewBindings.findChildViewById(rootView, id);
      if (imgStatusApproved == null) {
        break missingId;
      }

      id = R.id.sub_history_remark_wrapper;
      LinearLayout subHistoryRemarkWrapper = ViewBindings.findChildViewById(rootView, id);
      if (subHistoryRemarkWrapper == null) {
        break missingId;
      }

      // The wrapper is the root itself, and ViewBindings.findChildViewById searches only the
      // root's children, so an id lookup would not match it. The cast instead assumes the root is
      // a ConstraintLayout and throws ClassCastException otherwise.
      ConstraintLayout subItemWrapper = (ConstraintLayout) rootView;

      id = R.id.sub_leave_date_wrapper;
      ConstraintLayout subLeaveDateWrapper = ViewBindings.findChildViewById(rootView, id);
      if (subLeaveDateWrapper == null) {
        break missingId;
      }

      id = R.id.txt_leave_from_date;
      TextView txtLeaveFromDate = ViewBindings.findChildViewById(rootView, id);
      if (txtLeaveFromDate == null) {
        break missingId;
      }

      id = R.id.txt_leave_from_month;
      TextView txtLeaveFromMonth = ViewBindings.findChildViewById(rootView, id);
      if (txtLeaveFromMonth == null) {
        break missingId;
      }

      id = R.id.txt_leave_remark;
      TextView txtLeaveRemark = ViewBindings.findChildViewById(rootView, id);
      if (txtLeaveRemark == null) {
        break missingId;
      }

      id = R.id.txt_leave_till_date;
      TextView txtLeaveTillDate = ViewBindings.findChildViewById(rootView, id);
      if (txtLeaveTillDate == null) {
        break missingId;
      }

      id = R.id.txt_leave_till_month;
      TextView txtLeaveTillMonth = ViewBindings.findChildViewById(rootView, id);
      if (txtLeaveTillMonth == null) {
        break missingId;
      }

      id = R.id.txt_sub_detail_leave_approver;
      TextView txtSubDetailLeaveApprover = ViewBindings.findChildViewById(rootView, id);
      if (txtSubDetailLeaveApprover == null) {
        break missingId;
      }

      id = R.id.txt_sub_leave_days;
      TextView txtSubLeaveDays = ViewBindings.findChildViewById(rootView, id);
      if (txtSubLeaveDays == null) {
        break missingId;
      }

      id = R.id.txt_sub_leave_reason;
      TextView txtSubLeaveReason = ViewBindings.findChildViewById(rootView, id);
      if (txtSubLeaveReason == null) {
        break missingId;
      }

      id = R.id.txt_sub_leave_status;
      TextView txtSubLeaveStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtSubLeaveStatus == null) {
        break missingId;
      }

      id = R.id.txt_sub_leave_timestamp;
      TextView txtSubLeaveTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (txtSubLeaveTimestamp == null) {
        break missingId;
      }

      id = R.id.txt_sub_leave_title;
      TextView txtSubLeaveTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubLeaveTitle == null) {
        break missingId;
      }

      id = R.id.txt_year_display;
      TextView txtYearDisplay = ViewBindings.findChildViewById(rootView, id);
      if (txtYearDisplay == null) {
        break missingId;
      }

      // Last required lookup. If everything up to here exists, a missing view4 is still fatal and
      // is reported as the missing id.
      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      return new SubLeaveListItemBinding((ConstraintLayout) rootView, imgStatusApproved,
          subHistoryRemarkWrapper, subItemWrapper, subLeaveDateWrapper, txtLeaveFromDate,
          txtLeaveFromMonth, txtLeaveRemark, txtLeaveTillDate, txtLeaveTillMonth,
          txtSubDetailLeaveApprover, txtSubLeaveDays, txtSubLeaveReason, txtSubLeaveStatus,
          txtSubLeaveTimestamp, txtSubLeaveTitle, txtYearDisplay, view4);
    }
    // Converts the remembered id to its resource name for the message. For example, a layout
    // without txt_year_display yields a name ending id/txt_year_display.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
