/*
 * Wraps one inflated leave_list_item layout and exposes its child views as typed final fields, so
 * callers can read them without repeated lookups. Both inflate overloads inflate the layout and
 * pass the root to bind. bind looks up each required child by ID and calls the private constructor
 * only once every lookup has succeeded. Otherwise it throws, naming the first ID that was not
 * found. The root FrameLayout is reachable through getRoot and also through leaveItemParent,
 * because bind casts the root itself for that field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.solvovio.earlyedition.R;

public final class LeaveListItemBinding implements ViewBinding {
  /**
   * Returned by getRoot, and the same instance as leaveItemParent, since bind passes the cast root
   * for both.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnLeaveCancelApp;

  /**
   * Not found by ID: bind fills it by casting the root view, so changing the layout's root type
   * breaks bind with a ClassCastException.
   */
  @NonNull
  public final FrameLayout leaveItemParent;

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
  public final TextView txtLeaveTillDate;

  @NonNull
  public final TextView txtLeaveTillMonth;

  @NonNull
  public final TextView txtLeaveTitle;

  /**
   * Typed as a plain View, so any widget class carrying that ID satisfies bind.
   */
  @NonNull
  public final View view4;

  /**
   * Private, so bind is the only way to build an instance, and its null checks are what back the
   * NonNull promise on every field.
   */
  private LeaveListItemBinding(@NonNull FrameLayout rootView, @NonNull Button btnLeaveCancelApp,
      @NonNull FrameLayout leaveItemParent, @NonNull TextView txtLeaveApproverName,
      @NonNull TextView txtLeaveCreatedDate, @NonNull TextView txtLeaveDuration,
      @NonNull TextView txtLeaveFromDate, @NonNull TextView txtLeaveFromMonth,
      @NonNull TextView txtLeaveItemDesc, @NonNull TextView txtLeaveTillDate,
      @NonNull TextView txtLeaveTillMonth, @NonNull TextView txtLeaveTitle, @NonNull View view4) {
    this.rootView = rootView;
    this.btnLeaveCancelApp = btnLeaveCancelApp;
    this.leaveItemParent = leaveItemParent;
    this.txtLeaveApproverName = txtLeaveApproverName;
    this.txtLeaveCreatedDate = txtLeaveCreatedDate;
    this.txtLeaveDuration = txtLeaveDuration;
    this.txtLeaveFromDate = txtLeaveFromDate;
    this.txtLeaveFromMonth = txtLeaveFromMonth;
    this.txtLeaveItemDesc = txtLeaveItemDesc;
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
  public static LeaveListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params from a container are applied to the root, and the root is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeaveListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, and passes parent only so its layout params apply
    // to the root. The addView below does the attaching, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.leave_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeaveListItemBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so the code after the labeled block can report
    // whichever lookup failed.
    int id;
    // A missing view breaks out of this block and skips the constructor, landing on the throw; the
    // success path returns from inside the block.
    missingId: {
      id = R.id.btn_leave_cancel_app;
      // findChildViewById returns null when no view under the root has this ID; that null is the
      // signal for the break.
      Button btnLeaveCancelApp = ViewBindings.findChildViewById(rootView, id);
      if (btnLeaveCancelApp == null) {
        break missingId;
      }

      // A cast rather than a lookup, which is why no ID is assigned before it.
      FrameLayout leaveItemParent = (FrameLayout) rootView;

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

      // The root is cast again for rootView, so getRoot and leaveItemParent return one and the
      // same object.
      return new LeaveListItemBinding((FrameLayout) rootView, btnLeaveCancelApp, leaveItemParent,
          txtLeaveApproverName, txtLeaveCreatedDate, txtLeaveDuration, txtLeaveFromDate,
          txtLeaveFromMonth, txtLeaveItemDesc, txtLeaveTillDate, txtLeaveTillMonth, txtLeaveTitle,
          view4);
    }
    // getResourceName turns the integer in id back into its full package:type/name form, so the
    // message names the layout's missing ID rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
