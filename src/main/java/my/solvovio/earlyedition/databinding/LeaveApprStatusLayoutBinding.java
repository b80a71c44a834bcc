/*
 * Gives typed access to the views of the leave_appr_status_layout resource so callers do not
 * repeat ID lookups. Both inflate overloads end in bind, and a caller that already has an inflated
 * root can call bind directly. bind looks up six descendants by ID in a fixed order and casts the
 * root for a seventh reference. It throws at the first ID with no match, so any binding it returns
 * holds every field non-null.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import my.solvovio.earlyedition.R;

public final class LeaveApprStatusLayoutBinding implements ViewBinding {
  /**
   * Same object as leaveApprovalProgressFrame, because bind passes the root for both; getRoot
   * returns it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnLeaveAppErrCancel;

  @NonNull
  public final LottieAnimationView leaveAppDoneLottie;

  @NonNull
  public final LottieAnimationView leaveAppErrorLottie;

  @NonNull
  public final ConstraintLayout leaveApprovalErrorWrapper;

  @NonNull
  public final FrameLayout leaveApprovalProgressFrame;

  @NonNull
  public final LinearLayout lottieItemWrapper;

  @NonNull
  public final TextView txtLeaveApprovalError;

  /**
   * Private, so bind is the only way to build an instance, and it passes only views it has already
   * null-checked.
   */
  private LeaveApprStatusLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnLeaveAppErrCancel, @NonNull LottieAnimationView leaveAppDoneLottie,
      @NonNull LottieAnimationView leaveAppErrorLottie,
      @NonNull ConstraintLayout leaveApprovalErrorWrapper,
      @NonNull FrameLayout leaveApprovalProgressFrame, @NonNull LinearLayout lottieItemWrapper,
      @NonNull TextView txtLeaveApprovalError) {
    this.rootView = rootView;
    this.btnLeaveAppErrCancel = btnLeaveAppErrCancel;
    this.leaveAppDoneLottie = leaveAppDoneLottie;
    this.leaveAppErrorLottie = leaveAppErrorLottie;
    this.leaveApprovalErrorWrapper = leaveApprovalErrorWrapper;
    this.leaveApprovalProgressFrame = leaveApprovalProgressFrame;
    this.lottieItemWrapper = lottieItemWrapper;
    this.txtLeaveApprovalError = txtLeaveApprovalError;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeaveApprStatusLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params for the root, so its
    // layout attributes are not applied at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeaveApprStatusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params; attaching is
    // left false here and done by addView below, so bind always gets the inflated layout root.
    View root = inflater.inflate(R.layout.leave_appr_status_layout, parent, false);
    // parent is dereferenced here, so it must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeaveApprStatusLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a break it still names the view that was not found.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw below; only a pass with
    // every view found reaches the return.
    missingId: {
      id = R.id.btn_leave_app_err_cancel;
      Button btnLeaveAppErrCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnLeaveAppErrCancel == null) {
        break missingId;
      }

      id = R.id.leave_app_done_lottie;
      LottieAnimationView leaveAppDoneLottie = ViewBindings.findChildViewById(rootView, id);
      if (leaveAppDoneLottie == null) {
        break missingId;
      }

      id = R.id.leave_app_error_lottie;
      LottieAnimationView leaveAppErrorLottie = ViewBindings.findChildViewById(rootView, id);
      if (leaveAppErrorLottie == null) {
        break missingId;
      }

      id = R.id.leave_approval_error_wrapper;
      ConstraintLayout leaveApprovalErrorWrapper = ViewBindings.findChildViewById(rootView, id);
      if (leaveApprovalErrorWrapper == null) {
        break missingId;
      }

      // This reference is the root itself, so it is cast instead of being searched for, because
      // the child lookups start below the root; a root that is not a FrameLayout fails here with
      // ClassCastException.
      FrameLayout leaveApprovalProgressFrame = (FrameLayout) rootView;

      id = R.id.lottie_item_wrapper;
      LinearLayout lottieItemWrapper = ViewBindings.findChildViewById(rootView, id);
      if (lottieItemWrapper == null) {
        break missingId;
      }

      id = R.id.txt_leave_approval_error;
      TextView txtLeaveApprovalError = ViewBindings.findChildViewById(rootView, id);
      if (txtLeaveApprovalError == null) {
        break missingId;
      }

      return new LeaveApprStatusLayoutBinding((FrameLayout) rootView, btnLeaveAppErrCancel,
          leaveAppDoneLottie, leaveAppErrorLottie, leaveApprovalErrorWrapper,
          leaveApprovalProgressFrame, lottieItemWrapper, txtLeaveApprovalError);
    }
    // getResourceName returns the package:type/entry form, so if txt_leave_approval_error is
    // missing the message ends in id/txt_leave_approval_error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
