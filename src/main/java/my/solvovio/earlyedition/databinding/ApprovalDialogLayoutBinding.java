/*
 * Holds the views of approval_dialog_layout, a LinearLayout root with a SpinKitView and a
 * TextView. inflate builds the tree and passes the root to bind. bind requires both children and
 * throws, naming the first one not found.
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

public final class ApprovalDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SpinKitView spinkitApproval;

  @NonNull
  public final TextView txtProgressLabel;

  private ApprovalDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull SpinKitView spinkitApproval, @NonNull TextView txtProgressLabel) {
    this.rootView = rootView;
    this.spinkitApproval = spinkitApproval;
    this.txtProgressLabel = txtProgressLabel;
  }

  /**
   * Returns the same LinearLayout that bind received and cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApprovalDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise addView is called on null.
   */
  @NonNull
  public static ApprovalDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.approval_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApprovalDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order, and a null result breaks out with id still set to the ID
    // that failed.
    missingId: {
      id = R.id.spinkit_approval;
      SpinKitView spinkitApproval = ViewBindings.findChildViewById(rootView, id);
      if (spinkitApproval == null) {
        break missingId;
      }

      id = R.id.txt_progress_label;
      TextView txtProgressLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtProgressLabel == null) {
        break missingId;
      }

      // The root is cast only here, after both children are found, so a non-LinearLayout root
      // surfaces as ClassCastException rather than as the missing-view error.
      return new ApprovalDialogLayoutBinding((LinearLayout) rootView, spinkitApproval,
          txtProgressLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
