/*
 * Gives callers typed access to the cancel, delete and resend Buttons of the
 * support_msg_option_popup layout, whose root is a FrameLayout. The inflate overloads create the
 * view and hand it to bind, which resolves the three buttons in a fixed order. A missing button
 * stops binding with a NullPointerException naming its ID, so no field of a returned instance is
 * null.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.solvovio.earlyedition.R;

public final class SupportMsgOptionPopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button popupCancelMsg;

  @NonNull
  public final Button popupDeleteMsg;

  @NonNull
  public final Button popupResendMsg;

  private SupportMsgOptionPopupBinding(@NonNull FrameLayout rootView,
      @NonNull Button popupCancelMsg, @NonNull Button popupDeleteMsg,
      @NonNull Button popupResendMsg) {
    this.rootView = rootView;
    this.popupCancelMsg = popupCancelMsg;
    this.popupDeleteMsg = popupDeleteMsg;
    this.popupResendMsg = popupResendMsg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupportMsgOptionPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, root-level layout_ attributes of the layout are not turned into
    // LayoutParams, and the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupportMsgOptionPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.support_msg_option_popup, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupportMsgOptionPopupBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run cancel, delete, resend; if several buttons are missing, only the first in this
    // order is reported, because the first break skips the rest.
    missingId: {
      id = R.id.popup_cancel_msg;
      Button popupCancelMsg = ViewBindings.findChildViewById(rootView, id);
      if (popupCancelMsg == null) {
        break missingId;
      }

      id = R.id.popup_delete_msg;
      Button popupDeleteMsg = ViewBindings.findChildViewById(rootView, id);
      if (popupDeleteMsg == null) {
        break missingId;
      }

      id = R.id.popup_resend_msg;
      Button popupResendMsg = ViewBindings.findChildViewById(rootView, id);
      if (popupResendMsg == null) {
        break missingId;
      }

      // The FrameLayout cast comes last, so a missing child is reported before any mismatch in the
      // root's type.
      return new SupportMsgOptionPopupBinding((FrameLayout) rootView, popupCancelMsg,
          popupDeleteMsg, popupResendMsg);
    }
    // getResourceName turns the numeric ID into its package:id/name form, which makes the
    // exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
