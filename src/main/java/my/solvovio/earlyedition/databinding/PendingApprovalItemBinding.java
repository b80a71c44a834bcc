/*
 * Wraps a pending_approval_item view tree, rooted at a CardView, in a holder with one typed field
 * per child. inflate builds the tree from the layout and hands it to bind. bind looks up fourteen
 * children by id in a fixed order, stops at the first missing one, and throws a
 * NullPointerException that names it. The root is exposed twice, through getRoot and through
 * cardviewApprovalItem, and both refer to the same object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;

import my.solvovio.earlyedition.R;

public final class PendingApprovalItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final SpinKitView approveProcessProgress;

  /**
   * Same object as rootView; bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final CardView cardviewApprovalItem;

  @NonNull
  public final ImageView imgPApprovalAvatar;

  @NonNull
  public final ConstraintLayout pendingApprCard;

  @NonNull
  public final TextView txtLeaveFromDate;

  @NonNull
  public final TextView txtLeaveFromMonth;

  @NonNull
  public final TextView txtLeaveTillDate;

  @NonNull
  public final TextView txtLeaveTillMonth;

  @NonNull
  public final TextView txtPApproveDatetime;

  @NonNull
  public final TextView txtPApproveName;

  @NonNull
  public final TextView txtPApproveReason;

  @NonNull
  public final TextView txtPApproveTotalDay;

  @NonNull
  public final TextView txtPApproveType;

  /**
   * Typed only as View, like viewPApproveLine, so any view class under its id is accepted.
   */
  @NonNull
  public final View view4;

  @NonNull
  public final View viewPApproveLine;

  private PendingApprovalItemBinding(@NonNull CardView rootView,
      @NonNull SpinKitView approveProcessProgress, @NonNull CardView cardviewApprovalItem,
      @NonNull ImageView imgPApprovalAvatar, @NonNull ConstraintLayout pendingApprCard,
      @NonNull TextView txtLeaveFromDate, @NonNull TextView txtLeaveFromMonth,
      @NonNull TextView txtLeaveTillDate, @NonNull TextView txtLeaveTillMonth,
      @NonNull TextView txtPApproveDatetime, @NonNull TextView txtPApproveName,
      @NonNull TextView txtPApproveReason, @NonNull TextView txtPApproveTotalDay,
      @NonNull TextView txtPApproveType, @NonNull View view4, @NonNull View viewPApproveLine) {
    this.rootView = rootView;
    this.approveProcessProgress = approveProcessProgress;
    this.cardviewApprovalItem = cardviewApprovalItem;
    this.imgPApprovalAvatar = imgPApprovalAvatar;
    this.pendingApprCard = pendingApprCard;
    this.txtLeaveFromDate = txtLeaveFromDate;
    this.txtLeaveFromMonth = txtLeaveFromMonth;
    this.txtLeaveTillDate = txtLeaveTillDate;
    this.txtLeaveTillMonth = txtLeaveTillMonth;
    this.txtPApproveDatetime = txtPApproveDatetime;
    this.txtPApproveName = txtPApproveName;
    this.txtPApproveReason = txtPApproveReason;
    this.txtPApproveTotalDay = txtPApproveTotalDay;
    this.txtPApproveType = txtPApproveType;
    this.view4 = view4;
    this.viewPApproveLine = viewPApproveLine;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PendingApprovalItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PendingApprovalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies the root's layout params; attaching is done by hand below, so
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.pending_approval_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PendingApprovalItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.approve_process_progress;
      // The generic result is cast to SpinKitView when it is assigned, so a view of another class
      // under this id throws ClassCastException rather than reaching the null check.
      SpinKitView approveProcessProgress = ViewBindings.findChildViewById(rootView, id);
      if (approveProcessProgress == null) {
        break missingId;
      }

      // This needs no lookup and cannot fail, so id is left alone here. The cast throws
      // ClassCastException if the root is not a CardView.
      CardView cardviewApprovalItem = (CardView) rootView;

      id = R.id.img_p_approval_avatar;
      ImageView imgPApprovalAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgPApprovalAvatar == null) {
        break missingId;
      }

      id = R.id.pending_appr_card;
      ConstraintLayout pendingApprCard = ViewBindings.findChildViewById(rootView, id);
      if (pendingApprCard == null) {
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

      id = R.id.txt_p_approve_datetime;
      TextView txtPApproveDatetime = ViewBindings.findChildViewById(rootView, id);
      if (txtPApproveDatetime == null) {
        break missingId;
      }

      id = R.id.txt_p_approve_name;
      TextView txtPApproveName = ViewBindings.findChildViewById(rootView, id);
      if (txtPApproveName == null) {
        break missingId;
      }

      id = R.id.txt_p_approve_reason;
      TextView txtPApproveReason = ViewBindings.findChildViewById(rootView, id);
      if (txtPApproveReason == null) {
        break missingId;
      }

      id = R.id.txt_p_approve_total_day;
      TextView txtPApproveTotalDay = ViewBindings.findChildViewById(rootView, id);
      if (txtPApproveTotalDay == null) {
        break missingId;
      }

      id = R.id.txt_p_approve_type;
      TextView txtPApproveType = ViewBindings.findChildViewById(rootView, id);
      if (txtPApproveType == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.view_p_approve_line;
      View viewPApproveLine = ViewBindings.findChildViewById(rootView, id);
      if (viewPApproveLine == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so rootView and cardviewApprovalItem end up the
      // same object.
      return new PendingApprovalItemBinding((CardView) rootView, approveProcessProgress,
          cardviewApprovalItem, imgPApprovalAvatar, pendingApprCard, txtLeaveFromDate,
          txtLeaveFromMonth, txtLeaveTillDate, txtLeaveTillMonth, txtPApproveDatetime,
          txtPApproveName, txtPApproveReason, txtPApproveTotalDay, txtPApproveType, view4,
          viewPApproveLine);
    }
    // If only txt_p_approve_reason is missing, every earlier lookup passes and id is left at
    // R.id.txt_p_approve_reason. The message then ends with that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
