/*
 * Gives typed access to approval_error_layout, a LinearLayout root with a cancel Button, an
 * ImageView and a TextView. Both inflate overloads end in bind. bind finds each child by ID and
 * returns the filled holder, or throws NullPointerException naming the first absent child.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.solvovio.earlyedition.R;

public final class ApprovalErrorLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAppErrCancel;

  @NonNull
  public final ImageView imgFailed;

  @NonNull
  public final TextView txtAppSubmitError;

  private ApprovalErrorLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAppErrCancel, @NonNull ImageView imgFailed,
      @NonNull TextView txtAppSubmitError) {
    this.rootView = rootView;
    this.btnAppErrCancel = btnAppErrCancel;
    this.imgFailed = imgFailed;
    this.txtAppSubmitError = txtAppSubmitError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApprovalErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root gets no parent-derived layout params and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApprovalErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the root, not the parent, is returned and handed to bind;
    // attaching happens separately through addView.
    View root = inflater.inflate(R.layout.approval_error_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApprovalErrorLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null, so if both img_failed and txt_app_submit_error are missing,
    // the message names img_failed only.
    missingId: {
      id = R.id.btn_app_err_cancel;
      Button btnAppErrCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnAppErrCancel == null) {
        break missingId;
      }

      id = R.id.img_failed;
      ImageView imgFailed = ViewBindings.findChildViewById(rootView, id);
      if (imgFailed == null) {
        break missingId;
      }

      id = R.id.txt_app_submit_error;
      TextView txtAppSubmitError = ViewBindings.findChildViewById(rootView, id);
      if (txtAppSubmitError == null) {
        break missingId;
      }

      // The LinearLayout cast runs after all three lookups succeed, so a root of the wrong type
      // fails here with ClassCastException.
      return new ApprovalErrorLayoutBinding((LinearLayout) rootView, btnAppErrCancel, imgFailed,
          txtAppSubmitError);
    }
    // The int ID is converted to its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
