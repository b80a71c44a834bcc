/*
 * Gives typed access to the views of the leave_history_list_item resource, a FrameLayout-rooted
 * layout that holds fifteen looked-up descendants and one extra reference to the root itself. The
 * inflate overloads inflate the layout, attach it only when told to, and pass the root to bind.
 * bind checks each ID in a fixed order and throws with the resource name of the first one it
 * cannot find. Because the constructor is private and called only after every check passes, each
 * public field of a returned binding is non-null and refers to a view in the same inflated tree.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.solvovio.earlyedition.R;

public final class LeaveHistoryListItemBinding implements ViewBinding {
  /**
   * Same object as leaveItemParent, since bind passes the cast root for both arguments.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout historyRemarkWrapper;

  @NonNull
  public final ImageView imgStatusApproved;

  /**
   * The root view itself rather than a descendant, assigned by a cast in bind with no lookup.
   */
  @NonNull
  public final FrameLayout leaveItemParent;

  @NonNull
  public final TextView txtIssuedBy;

  @NonNull
  public final TextView txtLeaveApproverName;

  @NonNull
  public final TextView txtLeaveCreatedDate;

  @NonNull
  public final TextView txtLeaveDuration;

  @NonNull
  public final TextView txtLeaveFromDate;

  @NonNull
  public final TextView txtLeaveFromMonth;

  @NonNull
  public final TextView txtLeaveItemDesc;

  @NonNull
  public final TextView txtLeaveRejectReason;

  @NonNull
  public final TextView txtLeaveStatus;

  @NonNull
  public final TextView txtLeaveTillDate;

  @NonNull
  public final TextView txtLeaveTillMonth;

  @NonNull
  public final TextView txtLeaveTitle;

  /**
   * Typed as plain View, so callers get only the View API here without a cast.
   */
  @NonNull
  public final View view4;

  /**
   * Takes the root plus sixteen views in the same order bind passes them; a reordering on either
   * side silently swaps views of equal type, such as the fourteen TextViews.
   */
  private LeaveHistoryListItemBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout historyRemarkWrapper, @NonNull ImageView imgStatusApproved,
      @NonNull FrameLayout leaveItemParent, @NonNull TextView txtIssuedBy,
      @NonNull TextView txtLeaveApproverName, @NonNull TextView txtLeaveCreatedDate,
      @NonNull TextView txtLeaveDuration, @NonNull TextView txtLeaveFromDate,
      @NonNull TextView txtLeaveFromMonth, @NonNull TextView txtLeaveItemDesc,
      @NonNull TextView txtLeaveRejectReason, @NonNull TextView txtLeaveStatus,
      @NonNull TextView txtLeaveTillDate, @NonNull TextView txtLeaveTillMonth,
      @NonNull TextView txtLeaveTitle, @NonNull View view4) {
    this.rootView = rootView;
    this.historyRemarkWrapper = historyRemarkWrapper;
    this.imgStatusApproved = imgStatusApproved;
    this.leaveItemParent = leaveItemParent;
    this.txtIssuedBy = txtIssuedBy;
    this.txtLeaveApproverName = txtLeaveApproverName;
    this.txtLeaveCreatedDate = txtLeaveCreatedDate;
    this.txtLeaveDuration = txtLeaveDuration;
    this.txtLeaveFromDate = txtLeaveFromDate;
    this.txtLeaveFromMonth = txtLeaveFromMonth;
    this.txtLeaveItemDesc = txtLeaveItemDesc;
    this.txtLeaveRejectReason = txtLeaveRejectReason;
    this.txtLeaveStatus = txtLeaveStatus;
    this.txtLeaveTillDate = txtLeaveTillDate;
    this.txtLeaveTillMonth = txtLeaveTillMonth;
    this.txtLeaveTitle = txtLeaveTitle;
    this.view4 = view4;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeaveHistoryListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes have no container to resolve against
    // until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeaveHistoryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never handed to the inflater, which keeps the returned view the layout
    // root; the parent is used here only for layout params, and the root is attached by addView
    // just below.
    View root = inflater.inflate(R.layout.leave_history_list_item, parent, false);
    // parent is dereferenced when this flag is true, so a null parent with true fails with
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeaveHistoryListItemBinding bind(@NonNull View rootView) {
    // Set before each lookup, so a break leaves it holding the ID that failed.
    int id;
    // Any failed check breaks out of this labelled block, skipping the constructor call and
    // reaching the throw.
    missingId: {
      id = R.id.history_remark_wrapper;
      LinearLayout historyRemarkWrapper = ViewBindings.findChildViewById(rootView, id);
      if (historyRemarkWrapper == null) {
        break missingId;
      }

      id = R.id.img_status_approved;
      ImageView imgStatusApproved = ViewBindings.findChildViewById(rootView, id);
      if (imgStatusApproved == null) {
        break missingId;
      }

      // The root takes the place of a lookup for this field because the child search starts below
      // the root; a root that is not a FrameLayout throws ClassCastException here.
      FrameLayout leaveItemParent = (FrameLayout) rootView;

      id = R.id.txt_issued_by;
      TextView txtIssuedBy = ViewBindings.findChildViewById(rootView, id);
      if (txtIssuedBy == null) {
        break missingId;
      }

      id = R.id.txt_leave_approver_name;
      TextView txtLeaveApproverName = ViewBindings.findChildViewById(rootView, id);
      if (txtLeaveApproverName == null) {
        break missingId;
      }

      id = R.id.txt_leave_created_date;
      TextView txtLeaveCreatedDate = ViewBindings.findChildViewById(rootView, id);
      if (txtLeaveCreatedDate == null) {
        break missingId;
      }

      id = R.id.txt_leave_duration;
      TextView txtLeaveDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtLeaveDuration == null) {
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

      id = R.id.txt_leave_item_desc;
      TextView txtLeaveItemDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtLeaveItemDesc == null) {
        break missingId;
      }

      id = R.id.txt_leave_reject_reason;
      TextView txtLeaveRejectReason = ViewBindings.findChildViewById(rootView, id);
      if (txtLeaveRejectReason == null) {
        break missingId;
      }

      id = R.id.txt_leave_status;
      TextView txtLeaveStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtLeaveStatus == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so when several views are missing the earliest one
      // decides the message: with both txt_leave_till_date and txt_leave_title absent,
      // txt_leave_till_date is reported.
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

      id = R.id.txt_leave_title;
      TextView txtLeaveTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtLeaveTitle == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as leaveItemParent, so both fields end
      // up pointing to the same view.
      return new LeaveHistoryListItemBinding((FrameLayout) rootView, historyRemarkWrapper,
          imgStatusApproved, leaveItemParent, txtIssuedBy, txtLeaveApproverName, txtLeaveCreatedDate,
          txtLeaveDuration, txtLeaveFromDate, txtLeaveFromMonth, txtLeaveItemDesc,
          txtLeaveRejectReason, txtLeaveStatus, txtLeaveTillDate, txtLeaveTillMonth, txtLeaveTitle,
          view4);
    }
    // getResourceName returns the package:type/entry form, so a missing view4 gives a message
    // ending in id/view4.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
