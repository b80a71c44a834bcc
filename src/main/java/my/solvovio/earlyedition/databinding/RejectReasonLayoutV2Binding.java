/*
 * Binds the second reject-reason layout: a LinearLayout root holding a title, a label, a text
 * entry field, two buttons and a LinearLayout found by ID. The inflate overloads load the layout
 * and hand it to bind, which resolves six children by ID in a fixed order. At the first child
 * absent it throws a NullPointerException carrying that resource name. It shares several ID
 * constants with RejectReasonLayoutBinding, and bind checks only that these IDs exist under the
 * root and that the root is a LinearLayout.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.solvovio.earlyedition.R;

/**
 * View Binding class of the layout
 */
public final class RejectReasonLayoutV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRejectReasonCancel;

  @NonNull
  public final Button btnRejectReasonSubmit;

  /**
   * LinearLayout found by its own ID; the buttons are resolved from the root's descendants on
   * their own, not through this container.
   */
  @NonNull
  public final LinearLayout btnWrap;

  @NonNull
  public final TextView leavePopupLabel;

  @NonNull
  public final TextView leavePopupTitle;

  @NonNull
  public final EditText txtSupportPopupDetailContent;

  private RejectReasonLayoutV2Binding(@NonNull LinearLayout rootView,
      @NonNull Button btnRejectReasonCancel, @NonNull Button btnRejectReasonSubmit,
      @NonNull LinearLayout btnWrap, @NonNull TextView leavePopupLabel,
      @NonNull TextView leavePopupTitle, @NonNull EditText txtSupportPopupDetailContent) {
    this.rootView = rootView;
    this.btnRejectReasonCancel = btnRejectReasonCancel;
    this.btnRejectReasonSubmit = btnRejectReasonSubmit;
    this.btnWrap = btnWrap;
    this.leavePopupLabel = leavePopupLabel;
    this.leavePopupTitle = leavePopupTitle;
    this.txtSupportPopupDetailContent = txtSupportPopupDetailContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RejectReasonLayoutV2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root has no layout params from a parent, and attachToParent
    // false keeps the null parent from being touched.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RejectReasonLayoutV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns this layout's LinearLayout root; when
    // attachToParent is true the root is added to parent by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.reject_reason_layout_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RejectReasonLayoutV2Binding bind(@NonNull View rootView) {
    int id;
    // Order matches the constructor parameters. For instance, with btn_wrap missing, both buttons
    // are already found, id is left at btn_wrap, and the label, title and text field lookups are
    // skipped.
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

      id = R.id.btn_wrap;
      LinearLayout btnWrap = ViewBindings.findChildViewById(rootView, id);
      if (btnWrap == null) {
        break missingId;
      }

      id = R.id.leave_popup_label;
      TextView leavePopupLabel = ViewBindings.findChildViewById(rootView, id);
      if (leavePopupLabel == null) {
        break missingId;
      }

      id = R.id.leave_popup_title;
      TextView leavePopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (leavePopupTitle == null) {
        break missingId;
      }

      id = R.id.txt_support_popup_detail_content;
      EditText txtSupportPopupDetailContent = ViewBindings.findChildViewById(rootView, id);
      if (txtSupportPopupDetailContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view handed to bind is not a LinearLayout, even
      // when all six IDs are present.
      return new RejectReasonLayoutV2Binding((LinearLayout) rootView, btnRejectReasonCancel,
          btnRejectReasonSubmit, btnWrap, leavePopupLabel, leavePopupTitle,
          txtSupportPopupDetailContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
