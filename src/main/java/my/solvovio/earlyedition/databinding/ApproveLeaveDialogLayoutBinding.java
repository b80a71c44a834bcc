/*
 * Maps approve_leave_dialog_layout to typed fields: a SpinKitView and a TextView under a
 * LinearLayout root. inflate creates the tree and passes its root to bind. bind requires both
 * children, returning the holder or throwing with the name of the first one missing.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;

import my.solvovio.earlyedition.R;

public final class ApproveLeaveDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SpinKitView spinkitLeaveApprove;

  @NonNull
  public final TextView txtRejectOrApprLbl;

  private ApproveLeaveDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull SpinKitView spinkitLeaveApprove, @NonNull TextView txtRejectOrApprLbl) {
    this.rootView = rootView;
    this.spinkitLeaveApprove = spinkitLeaveApprove;
    this.txtRejectOrApprLbl = txtRejectOrApprLbl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApproveLeaveDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the returned root has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApproveLeaveDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the root itself; addView attaches it when
    // requested, and that call throws if parent is null.
    View root = inflater.inflate(R.layout.approve_leave_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApproveLeaveDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // spinkit_leave_approve is checked first, so if both views are absent, the message names that
    // ID.
    missingId: {
      id = R.id.spinkit_leave_approve;
      SpinKitView spinkitLeaveApprove = ViewBindings.findChildViewById(rootView, id);
      if (spinkitLeaveApprove == null) {
        break missingId;
      }

      id = R.id.txt_reject_or_appr_lbl;
      TextView txtRejectOrApprLbl = ViewBindings.findChildViewById(rootView, id);
      if (txtRejectOrApprLbl == null) {
        break missingId;
      }

      // The root cast follows the lookups, so a non-LinearLayout root raises ClassCastException
      // here instead of the missing-view error.
      return new ApproveLeaveDialogLayoutBinding((LinearLayout) rootView, spinkitLeaveApprove,
          txtRejectOrApprLbl);
    }
    // getResourceName gives the package:type/entry form of the failed ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
