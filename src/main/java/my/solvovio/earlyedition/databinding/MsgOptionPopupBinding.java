/*
 * Binds the msg_option_popup layout, a FrameLayout root holding three ImageButtons, so callers get
 * the buttons as typed fields. inflate builds the view tree and bind looks up the three ids in
 * order, throwing on the first that is absent.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.solvovio.earlyedition.R;

public final class MsgOptionPopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton popupCancelMsg;

  @NonNull
  public final ImageButton popupDeleteMsg;

  @NonNull
  public final ImageButton popupResendMsg;

  /**
   * Private. bind calls it only once all three buttons were found.
   */
  private MsgOptionPopupBinding(@NonNull FrameLayout rootView, @NonNull ImageButton popupCancelMsg,
      @NonNull ImageButton popupDeleteMsg, @NonNull ImageButton popupResendMsg) {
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
  public static MsgOptionPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgOptionPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the popup layout itself. Attaching is done
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.msg_option_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgOptionPopupBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // id is updated before each lookup so the error after the block can name whichever button was
    // missing. With all three present the block returns and the throw is skipped.
    missingId: {
      id = R.id.popup_cancel_msg;
      ImageButton popupCancelMsg = ViewBindings.findChildViewById(rootView, id);
      if (popupCancelMsg == null) {
        break missingId;
      }

      id = R.id.popup_delete_msg;
      ImageButton popupDeleteMsg = ViewBindings.findChildViewById(rootView, id);
      if (popupDeleteMsg == null) {
        break missingId;
      }

      id = R.id.popup_resend_msg;
      ImageButton popupResendMsg = ViewBindings.findChildViewById(rootView, id);
      if (popupResendMsg == null) {
        break missingId;
      }

      return new MsgOptionPopupBinding((FrameLayout) rootView, popupCancelMsg, popupDeleteMsg,
          popupResendMsg);
    }
    // For example, a missing popup_resend_msg gives a message ending in :id/popup_resend_msg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
