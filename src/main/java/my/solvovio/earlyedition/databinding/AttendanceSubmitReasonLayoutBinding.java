/*
 * Holds typed references to the views of the attendance_submit_reason_layout layout: a
 * LinearLayout root with a button, a Lottie animation, a FrameLayout wrapper and a text view.
 * Callers get a binding in one of two ways. They can call either inflate overload, which both end
 * in bind, or they can pass an already inflated root to bind directly. bind resolves each child by
 * id once, so later code reads the public fields instead of searching the tree again. If any child
 * is absent, no binding is built and a NullPointerException names the missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import my.solvovio.earlyedition.R;

public final class AttendanceSubmitReasonLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnReasonResultAction;

  @NonNull
  public final LottieAnimationView dialogWarningLottie;

  @NonNull
  public final FrameLayout loadingIcWrapper;

  @NonNull
  public final TextView txtSubmitReasonResultDesc;

  private AttendanceSubmitReasonLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnReasonResultAction, @NonNull LottieAnimationView dialogWarningLottie,
      @NonNull FrameLayout loadingIcWrapper, @NonNull TextView txtSubmitReasonResultDesc) {
    this.rootView = rootView;
    this.btnReasonResultAction = btnReasonResultAction;
    this.dialogWarningLottie = dialogWarningLottie;
    this.loadingIcWrapper = loadingIcWrapper;
    this.txtSubmitReasonResultDesc = txtSubmitReasonResultDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttendanceSubmitReasonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is not attached and its layout params are not
    // measured against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttendanceSubmitReasonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so the root gets layout params that suit it. Attaching
    // is never done by the inflater; it happens in the next step. When attachToParent is true,
    // parent must not be null because it is dereferenced directly.
    View root = inflater.inflate(R.layout.attendance_submit_reason_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttendanceSubmitReasonLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Each failed lookup uses the labeled block to jump past the constructor to the error code. A
    // successful run returns from inside the block, so the lines after it run only on a miss.
    missingId: {
      id = R.id.btn_reason_result_action;
      Button btnReasonResultAction = ViewBindings.findChildViewById(rootView, id);
      if (btnReasonResultAction == null) {
        break missingId;
      }

      id = R.id.dialog_warning_lottie;
      LottieAnimationView dialogWarningLottie = ViewBindings.findChildViewById(rootView, id);
      if (dialogWarningLottie == null) {
        break missingId;
      }

      id = R.id.loading_ic_wrapper;
      FrameLayout loadingIcWrapper = ViewBindings.findChildViewById(rootView, id);
      if (loadingIcWrapper == null) {
        break missingId;
      }

      id = R.id.txt_submit_reason_result_desc;
      TextView txtSubmitReasonResultDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtSubmitReasonResultDesc == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; any other root type raises
      // ClassCastException here.
      return new AttendanceSubmitReasonLayoutBinding((LinearLayout) rootView, btnReasonResultAction,
          dialogWarningLottie, loadingIcWrapper, txtSubmitReasonResultDesc);
    }
    // id still holds the id of the lookup that failed. For example, if the first three children
    // were found, the message names txt_submit_reason_result_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
