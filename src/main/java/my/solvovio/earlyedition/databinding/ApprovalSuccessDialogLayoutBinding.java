/*
 * Exposes the two views of approval_success_dialog_layout, an ImageView and a TextView under a
 * LinearLayout root. The inflate overloads create the tree and defer to bind. bind returns a
 * holder only when both children are present.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.solvovio.earlyedition.R;

public final class ApprovalSuccessDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgSuccess;

  @NonNull
  public final TextView lblSuccessText;

  private ApprovalSuccessDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgSuccess, @NonNull TextView lblSuccessText) {
    this.rootView = rootView;
    this.imgSuccess = imgSuccess;
    this.lblSuccessText = lblSuccessText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApprovalSuccessDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with no parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApprovalSuccessDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand afterward, so bind always receives the
    // layout's own root; a null parent with attachToParent true throws in addView.
    View root = inflater.inflate(R.layout.approval_success_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApprovalSuccessDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so the break leaves it on the first ID whose view was not
    // found.
    missingId: {
      id = R.id.img_success;
      ImageView imgSuccess = ViewBindings.findChildViewById(rootView, id);
      if (imgSuccess == null) {
        break missingId;
      }

      id = R.id.lbl_success_text;
      TextView lblSuccessText = ViewBindings.findChildViewById(rootView, id);
      if (lblSuccessText == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after both children are found.
      return new ApprovalSuccessDialogLayoutBinding((LinearLayout) rootView, imgSuccess,
          lblSuccessText);
    }
    // Only a break reaches this line, and it turns the stored ID into a readable name for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
