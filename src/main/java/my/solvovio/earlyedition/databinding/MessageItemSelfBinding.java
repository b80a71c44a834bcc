/*
 * Binds the message_item_self layout, whose root is a ConstraintLayout, to ten typed child-view
 * fields. Callers either inflate the layout through one of the two inflate overloads or pass an
 * existing view to bind. Both paths end in the same bind, which checks each required id in order
 * and throws on the first missing one. Besides text and image views it exposes a nested
 * ConstraintLayout and two SpinKitView views, each found by id like the rest.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;

import my.solvovio.earlyedition.R;

public final class MessageItemSelfBinding implements ViewBinding {
  /**
   * The ConstraintLayout handed out by getRoot. bind produces it by casting, so this binding
   * cannot wrap a root of another layout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView converseMeCard;

  @NonNull
  public final TextView converseMeText;

  @NonNull
  public final ImageView imgConverseAttachment;

  @NonNull
  public final ImageView imgWarningIcon;

  /**
   * A ConstraintLayout below the root, distinct from rootView and found by its own id.
   */
  @NonNull
  public final ConstraintLayout msgOptionWrapper;

  @NonNull
  public final SpinKitView spinkitImgMsgLoader;

  @NonNull
  public final SpinKitView spinkitSendStatus;

  @NonNull
  public final TextView txtConversationItemTimestamp;

  @NonNull
  public final TextView txtConverseUsername;

  @NonNull
  public final TextView txtSendStatus;

  /**
   * Only bind calls this, with all ten views already checked non-null.
   */
  private MessageItemSelfBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView converseMeCard, @NonNull TextView converseMeText,
      @NonNull ImageView imgConverseAttachment, @NonNull ImageView imgWarningIcon,
      @NonNull ConstraintLayout msgOptionWrapper, @NonNull SpinKitView spinkitImgMsgLoader,
      @NonNull SpinKitView spinkitSendStatus, @NonNull TextView txtConversationItemTimestamp,
      @NonNull TextView txtConverseUsername, @NonNull TextView txtSendStatus) {
    this.rootView = rootView;
    this.converseMeCard = converseMeCard;
    this.converseMeText = converseMeText;
    this.imgConverseAttachment = imgConverseAttachment;
    this.imgWarningIcon = imgWarningIcon;
    this.msgOptionWrapper = msgOptionWrapper;
    this.spinkitImgMsgLoader = spinkitImgMsgLoader;
    this.spinkitSendStatus = spinkitSendStatus;
    this.txtConversationItemTimestamp = txtConversationItemTimestamp;
    this.txtConverseUsername = txtConverseUsername;
    this.txtSendStatus = txtSendStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageItemSelfBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageItemSelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false even when attaching, because with true inflate would return the
    // parent instead of the layout root. The root is added afterwards when requested, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.message_item_self, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageItemSelfBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // holding the id just tried. The block ends in a return, so control can never fall out of it
    // normally.
    missingId: {
      id = R.id.converse_me_card;
      CardView converseMeCard = ViewBindings.findChildViewById(rootView, id);
      if (converseMeCard == null) {
        break missingId;
      }

      id = R.id.converse_me_text;
      TextView converseMeText = ViewBindings.findChildViewById(rootView, id);
      if (converseMeText == null) {
        break missingId;
      }

      id = R.id.img_converse_attachment;
      ImageView imgConverseAttachment = ViewBindings.findChildViewById(rootView, id);
      if (imgConverseAttachment == null) {
        break missingId;
      }

      id = R.id.img_warning_icon;
      ImageView imgWarningIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgWarningIcon == null) {
        break missingId;
      }

      id = R.id.msg_option_wrapper;
      // findChildViewById is generic, so the assignment carries a cast. If the view with this id
      // is not a ConstraintLayout, a ClassCastException is thrown here rather than the
      // missing-view error.
      ConstraintLayout msgOptionWrapper = ViewBindings.findChildViewById(rootView, id);
      if (msgOptionWrapper == null) {
        break missingId;
      }

      id = R.id.spinkit_img_msg_loader;
      SpinKitView spinkitImgMsgLoader = ViewBindings.findChildViewById(rootView, id);
      if (spinkitImgMsgLoader == null) {
        break missingId;
      }

      id = R.id.spinkit_send_status;
      SpinKitView spinkitSendStatus = ViewBindings.findChildViewById(rootView, id);
      if (spinkitSendStatus == null) {
        break missingId;
      }

      id = R.id.txt_conversation_item_timestamp;
      TextView txtConversationItemTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (txtConversationItemTimestamp == null) {
        break missingId;
      }

      id = R.id.txt_converse_username;
      TextView txtConverseUsername = ViewBindings.findChildViewById(rootView, id);
      if (txtConverseUsername == null) {
        break missingId;
      }

      id = R.id.txt_send_status;
      TextView txtSendStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtSendStatus == null) {
        break missingId;
      }

      return new MessageItemSelfBinding((ConstraintLayout) rootView, converseMeCard, converseMeText,
          imgConverseAttachment, imgWarningIcon, msgOptionWrapper, spinkitImgMsgLoader,
          spinkitSendStatus, txtConversationItemTimestamp, txtConverseUsername, txtSendStatus);
    }
    // Reached only after a break, and the message names one id. For example, if converse_me_card
    // and txt_send_status are both absent, only converse_me_card is reported because it is checked
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
