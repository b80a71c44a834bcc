/*
 * Binds the reject-reason layout: a ConstraintLayout root holding cancel and submit buttons, a
 * label, an inner frame and a text entry field. inflate loads the layout and passes its root to
 * bind, which looks up the five children by ID in turn. The first child not found stops the search
 * and raises a NullPointerException naming that ID's resource. On success every field is non-null
 * and refers to a view under the root, and getRoot returns the root.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.solvovio.earlyedition.R;

/**
 * View Binding class of the layout
 */
public final class RejectReasonLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnRejectReasonCancel;

  @NonNull
  public final Button btnRejectReasonSubmit;

  @NonNull
  public final TextView leavePopupLabel;

  /**
   * Inner ConstraintLayout found by ID, a separate view from the root held in rootView.
   */
  @NonNull
  public final ConstraintLayout leaveRejectViewFrame;

  /**
   * Text input child; what the user types stays in the view, and this binding keeps no copy of it.
   */
  @NonNull
  public final EditText txtSupportPopupDetailContent;

  private RejectReasonLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnRejectReasonCancel, @NonNull Button btnRejectReasonSubmit,
      @NonNull TextView leavePopupLabel, @NonNull ConstraintLayout leaveRejectViewFrame,
      @NonNull EditText txtSupportPopupDetailContent) {
    this.rootView = rootView;
    this.btnRejectReasonCancel = btnRejectReasonCancel;
    this.btnRejectReasonSubmit = btnRejectReasonSubmit;
    this.leavePopupLabel = leavePopupLabel;
    this.leaveRejectViewFrame = leaveRejectViewFrame;
    this.txtSupportPopupDetailContent = txtSupportPopupDetailContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RejectReasonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container until it is
    // added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RejectReasonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the branch below so that bind gets the layout's own root, which it
    // casts to ConstraintLayout; if the inflater attached, it would return the parent instead.
    View root = inflater.inflate(R.layout.reject_reason_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RejectReasonLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. For example, if the submit button is absent, id still holds
    // btn_reject_reason_submit when the block is left and that name is reported; the label, frame
    // and text field after it are never searched.
    missingId: {
      id = R.id.btn_reject_reason_cancel;
      Button btnRejectReasonCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnRejectReasonCancel == null) {
        break missingId;
      }

      id = R.id.btn_reject_reason_submit;
      Button btnRejectReasonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnRejectReasonSubmit == null) {
        break missingId;
      }

      id = R.id.leave_popup_label;
      TextView leavePopupLabel = ViewBindings.findChildViewById(rootView, id);
      if (leavePopupLabel == null) {
        break missingId;
      }

      id = R.id.leave_reject_view_frame;
      ConstraintLayout leaveRejectViewFrame = ViewBindings.findChildViewById(rootView, id);
      if (leaveRejectViewFrame == null) {
        break missingId;
      }

      id = R.id.txt_support_popup_detail_content;
      EditText txtSupportPopupDetailContent = ViewBindings.findChildViewById(rootView, id);
      if (txtSupportPopupDetailContent == null) {
        break missingId;
      }

      return new RejectReasonLayoutBinding((ConstraintLayout) rootView, btnRejectReasonCancel,
          btnRejectReasonSubmit, leavePopupLabel, leaveRejectViewFrame, txtSupportPopupDetailContent);
    }
    // getResourceName turns the int ID into its package:type/entry form and throws
    // Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
