/*
 * Binds the approval layout: a pending-approval list with its loading spinner, error and
 * empty-state views, approve and reject buttons, and two included coach-mark sections. The
 * three-argument inflate builds the tree and calls bind, which resolves fourteen IDs in order. For
 * each included section it finds the section's root view and builds a nested binding from it with
 * that binding's own bind. All results reach the private constructor, and the first missing ID
 * aborts with an exception naming it.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;

import my.solvovio.earlyedition.R;

public final class ActivityApprovalBinding implements ViewBinding {
  /**
   * Root held privately; getRoot returns it typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout approvalActionWrapper;

  /**
   * Nested binding for the included coach-mark section, so its children are reached through this
   * object rather than from the root.
   */
  @NonNull
  public final ApprovalCoachmarkOneBinding approvalCoachmarkOne;

  /**
   * Second nested binding, built the same way from the approval_coachmark_two view.
   */
  @NonNull
  public final ApprovalCoachmarkTwoBinding approvalCoachmarkTwo;

  @NonNull
  public final ImageButton btnApprovalApprove;

  @NonNull
  public final ImageButton btnApprovalReject;

  @NonNull
  public final Button btnPendingAppRetry;

  @NonNull
  public final TextView pendingAppErrDesc;

  @NonNull
  public final LinearLayout pendingAppErrWrapper;

  @NonNull
  public final RecyclerView rvPendingApproval;

  @NonNull
  public final SpinKitView spinkitPendingApproval;

  @NonNull
  public final TextView txtPendingApprovalSelectAll;

  @NonNull
  public final TextView txtPendingApprovalTitle;

  @NonNull
  public final TextView txtPendingLeaveApprovalEmpty;

  @NonNull
  public final TextView txtTotalPendingApproval;

  private ActivityApprovalBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout approvalActionWrapper,
      @NonNull ApprovalCoachmarkOneBinding approvalCoachmarkOne,
      @NonNull ApprovalCoachmarkTwoBinding approvalCoachmarkTwo,
      @NonNull ImageButton btnApprovalApprove, @NonNull ImageButton btnApprovalReject,
      @NonNull Button btnPendingAppRetry, @NonNull TextView pendingAppErrDesc,
      @NonNull LinearLayout pendingAppErrWrapper, @NonNull RecyclerView rvPendingApproval,
      @NonNull SpinKitView spinkitPendingApproval, @NonNull TextView txtPendingApprovalSelectAll,
      @NonNull TextView txtPendingApprovalTitle, @NonNull TextView txtPendingLeaveApprovalEmpty,
      @NonNull TextView txtTotalPendingApproval) {
    // Stores each reference as given, with no checks, because bind has already confirmed that
    // every view exists.
    this.rootView = rootView;
    this.approvalActionWrapper = approvalActionWrapper;
    this.approvalCoachmarkOne = approvalCoachmarkOne;
    this.approvalCoachmarkTwo = approvalCoachmarkTwo;
    this.btnApprovalApprove = btnApprovalApprove;
    this.btnApprovalReject = btnApprovalReject;
    this.btnPendingAppRetry = btnPendingAppRetry;
    this.pendingAppErrDesc = pendingAppErrDesc;
    this.pendingAppErrWrapper = pendingAppErrWrapper;
    this.rvPendingApproval = rvPendingApproval;
    this.spinkitPendingApproval = spinkitPendingApproval;
    this.txtPendingApprovalSelectAll = txtPendingApprovalSelectAll;
    this.txtPendingApprovalTitle = txtPendingApprovalTitle;
    this.txtPendingLeaveApprovalEmpty = txtPendingLeaveApprovalEmpty;
    this.txtTotalPendingApproval = txtTotalPendingApproval;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApprovalBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: with no parent, the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApprovalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params and attaching is manual, so attachToParent true
    // with a null parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.activity_approval, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApprovalBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup so that a break leaves it pointing at the view that
    // failed.
    int id;
    missingId: {
      id = R.id.approval_action_wrapper;
      ConstraintLayout approvalActionWrapper = ViewBindings.findChildViewById(rootView, id);
      if (approvalActionWrapper == null) {
        break missingId;
      }

      id = R.id.approval_coachmark_one;
      // Looked up as a plain View because the nested binding's bind takes the included root and
      // resolves that section's own children.
      View approvalCoachmarkOne = ViewBindings.findChildViewById(rootView, id);
      if (approvalCoachmarkOne == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups; any exception it throws passes straight
      // out of this method and bypasses the id-based message below.
      ApprovalCoachmarkOneBinding binding_approvalCoachmarkOne = ApprovalCoachmarkOneBinding.bind(approvalCoachmarkOne);

      id = R.id.approval_coachmark_two;
      // Same pattern as the first section: find the included root, then bind it; a missing include
      // breaks out with id at approval_coachmark_two.
      View approvalCoachmarkTwo = ViewBindings.findChildViewById(rootView, id);
      if (approvalCoachmarkTwo == null) {
        break missingId;
      }
      ApprovalCoachmarkTwoBinding binding_approvalCoachmarkTwo = ApprovalCoachmarkTwoBinding.bind(approvalCoachmarkTwo);

      id = R.id.btn_approval_approve;
      ImageButton btnApprovalApprove = ViewBindings.findChildViewById(rootView, id);
      if (btnApprovalApprove == null) {
        break missingId;
      }

      id = R.id.btn_approval_reject;
      ImageButton btnApprovalReject = ViewBindings.findChildViewById(rootView, id);
      if (btnApprovalReject == null) {
        break missingId;
      }

      id = R.id.btn_pending_app_retry;
      Button btnPendingAppRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnPendingAppRetry == null) {
        break missingId;
      }

      id = R.id.pending_app_err_desc;
      TextView pendingAppErrDesc = ViewBindings.findChildViewById(rootView, id);
      if (pendingAppErrDesc == null) {
        break missingId;
      }

      id = R.id.pending_app_err_wrapper;
      LinearLayout pendingAppErrWrapper = ViewBindings.findChildViewById(rootView, id);
      if (pendingAppErrWrapper == null) {
        break missingId;
      }

      // Example of ordering: with rv_pending_approval and txt_total_pending_approval both absent,
      // the break happens here and only rv_pending_approval is reported.
      id = R.id.rv_pending_approval;
      RecyclerView rvPendingApproval = ViewBindings.findChildViewById(rootView, id);
      if (rvPendingApproval == null) {
        break missingId;
      }

      id = R.id.spinkit_pending_approval;
      SpinKitView spinkitPendingApproval = ViewBindings.findChildViewById(rootView, id);
      if (spinkitPendingApproval == null) {
        break missingId;
      }

      id = R.id.txt_pending_approval_select_all;
      TextView txtPendingApprovalSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (txtPendingApprovalSelectAll == null) {
        break missingId;
      }

      id = R.id.txt_pending_approval_title;
      TextView txtPendingApprovalTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtPendingApprovalTitle == null) {
        break missingId;
      }

      id = R.id.txt_pending_leave_approval_empty;
      TextView txtPendingLeaveApprovalEmpty = ViewBindings.findChildViewById(rootView, id);
      if (txtPendingLeaveApprovalEmpty == null) {
        break missingId;
      }

      id = R.id.txt_total_pending_approval;
      TextView txtTotalPendingApproval = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalPendingApproval == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException if the root has another type, even after
      // every lookup has succeeded.
      return new ActivityApprovalBinding((FrameLayout) rootView, approvalActionWrapper,
          binding_approvalCoachmarkOne, binding_approvalCoachmarkTwo, btnApprovalApprove,
          btnApprovalReject, btnPendingAppRetry, pendingAppErrDesc, pendingAppErrWrapper,
          rvPendingApproval, spinkitPendingApproval, txtPendingApprovalSelectAll,
          txtPendingApprovalTitle, txtPendingLeaveApprovalEmpty, txtTotalPendingApproval);
    }
    // id still holds the last ID assigned, the one whose lookup returned null; getResourceName
    // renders it as a package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
