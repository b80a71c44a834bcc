/*
 * Gives callers typed access to the cancel, delete and resend Buttons of the
 * support_tix_edit_bottomsheet layout, whose root is a LinearLayout. inflate creates the view and
 * bind resolves the three buttons by ID, throwing a NullPointerException naming the first missing
 * one. The tixMsgBottomsheet field is not looked up: bind reuses the root itself for it.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.solvovio.earlyedition.R;

public final class SupportTixEditBottomsheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnsheetCancelMsg;

  @NonNull
  public final Button btnsheetDeleteMsg;

  @NonNull
  public final Button btnsheetResendMsg;

  /**
   * Always the same object as rootView, so changes made through this field also apply to what
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout tixMsgBottomsheet;

  private SupportTixEditBottomsheetBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnsheetCancelMsg, @NonNull Button btnsheetDeleteMsg,
      @NonNull Button btnsheetResendMsg, @NonNull LinearLayout tixMsgBottomsheet) {
    this.rootView = rootView;
    this.btnsheetCancelMsg = btnsheetCancelMsg;
    this.btnsheetDeleteMsg = btnsheetDeleteMsg;
    this.btnsheetResendMsg = btnsheetResendMsg;
    this.tixMsgBottomsheet = tixMsgBottomsheet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupportTixEditBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupportTixEditBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so one bind path serves both attached and detached use;
    // attaching, if asked for, happens in the next step.
    View root = inflater.inflate(R.layout.support_tix_edit_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupportTixEditBottomsheetBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is cancel, delete, resend; the first null result breaks out with id still set
    // to that button's ID.
    missingId: {
      id = R.id.btnsheet_cancel_msg;
      Button btnsheetCancelMsg = ViewBindings.findChildViewById(rootView, id);
      if (btnsheetCancelMsg == null) {
        break missingId;
      }

      id = R.id.btnsheet_delete_msg;
      Button btnsheetDeleteMsg = ViewBindings.findChildViewById(rootView, id);
      if (btnsheetDeleteMsg == null) {
        break missingId;
      }

      id = R.id.btnsheet_resend_msg;
      Button btnsheetResendMsg = ViewBindings.findChildViewById(rootView, id);
      if (btnsheetResendMsg == null) {
        break missingId;
      }

      // The root layout itself is the bottom sheet
      LinearLayout tixMsgBottomsheet = (LinearLayout) rootView;

      // rootView is cast a second time here; both casts act on the same LinearLayout, so
      // constructor arguments one and five are identical.
      return new SupportTixEditBottomsheetBinding((LinearLayout) rootView, btnsheetCancelMsg,
          btnsheetDeleteMsg, btnsheetResendMsg, tixMsgBottomsheet);
    }
    // Reached only after a break, so id names the button whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
