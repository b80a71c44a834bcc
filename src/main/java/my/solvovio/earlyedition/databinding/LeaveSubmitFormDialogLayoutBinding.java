/*
 * Wraps one inflated leave_submit_form_dialog_layout and exposes its button, images, labels,
 * wrappers and SpinKitView spinner as typed final fields under a FrameLayout root. The inflate
 * overloads inflate the layout and pass the root to bind. bind looks up each required view by ID
 * in declaration order, stopping at the first missing one. If all are found it builds the
 * instance, and if one is missing it throws with that view's resource name.
 * leaveSubmitProgressFrame is not looked up: it is the root itself.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;

import my.solvovio.earlyedition.R;

public final class LeaveSubmitFormDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnLeaveAppErrCancel;

  @NonNull
  public final ImageView imgIcLeaveFailed;

  @NonNull
  public final ImageView imgLeaveSuccess;

  @NonNull
  public final TextView leaveAppProgressLabel2;

  @NonNull
  public final LinearLayout leaveAppSubmitErrorWrapper;

  /**
   * Same object as rootView, because bind casts the root for this field instead of searching by
   * ID.
   */
  @NonNull
  public final FrameLayout leaveSubmitProgressFrame;

  @NonNull
  public final LinearLayout lottieItemWrapper;

  /**
   * A view class from the SpinKit library, found by the same ID lookup as the standard widgets.
   */
  @NonNull
  public final SpinKitView spinkitSubmitLeaveApp;

  @NonNull
  public final TextView txtLeaveAppSubmitError;

  /**
   * Private, so every instance comes from bind with all nine views confirmed non-null.
   */
  private LeaveSubmitFormDialogLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnLeaveAppErrCancel, @NonNull ImageView imgIcLeaveFailed,
      @NonNull ImageView imgLeaveSuccess, @NonNull TextView leaveAppProgressLabel2,
      @NonNull LinearLayout leaveAppSubmitErrorWrapper,
      @NonNull FrameLayout leaveSubmitProgressFrame, @NonNull LinearLayout lottieItemWrapper,
      @NonNull SpinKitView spinkitSubmitLeaveApp, @NonNull TextView txtLeaveAppSubmitError) {
    this.rootView = rootView;
    this.btnLeaveAppErrCancel = btnLeaveAppErrCancel;
    this.imgIcLeaveFailed = imgIcLeaveFailed;
    this.imgLeaveSuccess = imgLeaveSuccess;
    this.leaveAppProgressLabel2 = leaveAppProgressLabel2;
    this.leaveAppSubmitErrorWrapper = leaveAppSubmitErrorWrapper;
    this.leaveSubmitProgressFrame = leaveSubmitProgressFrame;
    this.lottieItemWrapper = lottieItemWrapper;
    this.spinkitSubmitLeaveApp = spinkitSubmitLeaveApp;
    this.txtLeaveAppSubmitError = txtLeaveAppSubmitError;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeaveSubmitFormDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeaveSubmitFormDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView call below, so the parent's layout params apply while the
    // inflater itself never attaches; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.leave_submit_form_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeaveSubmitFormDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still holding its ID, which the code after the block
    // turns into the error message.
    missingId: {
      id = R.id.btn_leave_app_err_cancel;
      Button btnLeaveAppErrCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnLeaveAppErrCancel == null) {
        break missingId;
      }

      id = R.id.img_ic_leave_failed;
      ImageView imgIcLeaveFailed = ViewBindings.findChildViewById(rootView, id);
      if (imgIcLeaveFailed == null) {
        break missingId;
      }

      id = R.id.img_leave_success;
      ImageView imgLeaveSuccess = ViewBindings.findChildViewById(rootView, id);
      if (imgLeaveSuccess == null) {
        break missingId;
      }

      id = R.id.leave_app_progress_label2;
      TextView leaveAppProgressLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (leaveAppProgressLabel2 == null) {
        break missingId;
      }

      id = R.id.leave_app_submit_error_wrapper;
      LinearLayout leaveAppSubmitErrorWrapper = ViewBindings.findChildViewById(rootView, id);
      if (leaveAppSubmitErrorWrapper == null) {
        break missingId;
      }

      // The root is cast in the middle of the lookups, so if the layout's root is not a
      // FrameLayout, bind fails with a ClassCastException after five lookups have already passed,
      // rather than with the missing-ID message.
      FrameLayout leaveSubmitProgressFrame = (FrameLayout) rootView;

      id = R.id.lottie_item_wrapper;
      LinearLayout lottieItemWrapper = ViewBindings.findChildViewById(rootView, id);
      if (lottieItemWrapper == null) {
        break missingId;
      }

      id = R.id.spinkit_submit_leave_app;
      SpinKitView spinkitSubmitLeaveApp = ViewBindings.findChildViewById(rootView, id);
      if (spinkitSubmitLeaveApp == null) {
        break missingId;
      }

      id = R.id.txt_leave_app_submit_error;
      TextView txtLeaveAppSubmitError = ViewBindings.findChildViewById(rootView, id);
      if (txtLeaveAppSubmitError == null) {
        break missingId;
      }

      // The root is cast a second time for rootView, so getRoot and leaveSubmitProgressFrame
      // return the same object.
      return new LeaveSubmitFormDialogLayoutBinding((FrameLayout) rootView, btnLeaveAppErrCancel,
          imgIcLeaveFailed, imgLeaveSuccess, leaveAppProgressLabel2, leaveAppSubmitErrorWrapper,
          leaveSubmitProgressFrame, lottieItemWrapper, spinkitSubmitLeaveApp,
          txtLeaveAppSubmitError);
    }
    // getResourceName converts the failed integer ID to its package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
