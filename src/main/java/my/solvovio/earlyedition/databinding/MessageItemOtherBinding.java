/*
 * Binds the message_item_other layout to typed fields so callers reach its seven child views
 * without their own lookups. Both inflate overloads end in bind. bind searches the root's
 * descendants for each required id in a fixed order, then either builds the binding or throws
 * naming the first id it could not find. The fields are final and set once by the private
 * constructor, so a binding always refers to the views of one inflated layout.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;

import my.solvovio.earlyedition.R;

public final class MessageItemOtherBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it is given to FrameLayout, so a root of any other
   * type fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardViewSystem;

  @NonNull
  public final TextView converseOtherText;

  @NonNull
  public final ImageView imgConverseAttachment;

  @NonNull
  public final SpinKitView spinkitImgMsgLoader;

  @NonNull
  public final TextView txtConversationItemTimestampOther;

  @NonNull
  public final TextView txtConverseUsername;

  @NonNull
  public final TextView txtSendStatus;

  private MessageItemOtherBinding(@NonNull FrameLayout rootView, @NonNull CardView cardViewSystem,
      @NonNull TextView converseOtherText, @NonNull ImageView imgConverseAttachment,
      @NonNull SpinKitView spinkitImgMsgLoader,
      @NonNull TextView txtConversationItemTimestampOther,
      @NonNull TextView txtConverseUsername, @NonNull TextView txtSendStatus) {
    this.rootView = rootView;
    this.cardViewSystem = cardViewSystem;
    this.converseOtherText = converseOtherText;
    this.imgConverseAttachment = imgConverseAttachment;
    this.spinkitImgMsgLoader = spinkitImgMsgLoader;
    this.txtConversationItemTimestampOther = txtConversationItemTimestampOther;
    this.txtConverseUsername = txtConverseUsername;
    this.txtSendStatus = txtSendStatus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageItemOtherBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent, so its layout_ attributes
    // are not applied until it is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageItemOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so root is the inflated view itself. Attaching is done by hand
    // afterwards, and attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.message_item_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageItemOtherBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the missing view. Success
    // returns inside the block, so the code after it runs only on failure.
    missingId: {
      id = R.id.cardViewSystem;
      CardView cardViewSystem = ViewBindings.findChildViewById(rootView, id);
      if (cardViewSystem == null) {
        break missingId;
      }

      id = R.id.converse_other_text;
      TextView converseOtherText = ViewBindings.findChildViewById(rootView, id);
      if (converseOtherText == null) {
        break missingId;
      }

      id = R.id.img_converse_attachment;
      ImageView imgConverseAttachment = ViewBindings.findChildViewById(rootView, id);
      if (imgConverseAttachment == null) {
        break missingId;
      }

      id = R.id.spinkit_img_msg_loader;
      SpinKitView spinkitImgMsgLoader = ViewBindings.findChildViewById(rootView, id);
      if (spinkitImgMsgLoader == null) {
        break missingId;
      }

      id = R.id.txt_conversation_item_timestamp_other;
      TextView txtConversationItemTimestampOther = ViewBindings.findChildViewById(rootView, id);
      if (txtConversationItemTimestampOther == null) {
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

      return new MessageItemOtherBinding((FrameLayout) rootView, cardViewSystem, converseOtherText,
          imgConverseAttachment, spinkitImgMsgLoader, txtConversationItemTimestampOther,
          txtConverseUsername, txtSendStatus);
    }
    // getResourceName returns package:type/entry, so a missing converse_other_text gives a message
    // ending in :id/converse_other_text. Only the first missing id is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
