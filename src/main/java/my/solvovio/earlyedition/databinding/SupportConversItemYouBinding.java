/*
 * Gives callers fixed references to the nine named views inside one support_convers_item_you row,
 * whose root is a FrameLayout. inflate creates the tree and calls bind. bind resolves each id in
 * turn, and the first absent one stops it with a NullPointerException naming that id. Three of its
 * ids and field names are shared with the system-row binding; the attachment, loader, username,
 * title and send-status views are extra.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;

import my.solvovio.earlyedition.R;

public final class SupportConversItemYouBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardViewSystem;

  @NonNull
  public final TextView converseSystemText;

  @NonNull
  public final LinearLayout docAttachmentWrapper;

  @NonNull
  public final ImageView imgConverseAttachment;

  @NonNull
  public final SpinKitView spinkitImgMsgLoader;

  @NonNull
  public final TextView txtConversationItemTimestampSystem;

  @NonNull
  public final TextView txtConverseUsername;

  @NonNull
  public final TextView txtDocTitle;

  @NonNull
  public final TextView txtSendStatus;

  /**
   * Private and called only from bind. Five parameters are TextView, so their order here and in
   * bind's call must stay aligned; a swap compiles without complaint.
   */
  private SupportConversItemYouBinding(@NonNull FrameLayout rootView,
      @NonNull CardView cardViewSystem, @NonNull TextView converseSystemText,
      @NonNull LinearLayout docAttachmentWrapper, @NonNull ImageView imgConverseAttachment,
      @NonNull SpinKitView spinkitImgMsgLoader,
      @NonNull TextView txtConversationItemTimestampSystem, @NonNull TextView txtConverseUsername,
      @NonNull TextView txtDocTitle, @NonNull TextView txtSendStatus) {
    this.rootView = rootView;
    this.cardViewSystem = cardViewSystem;
    this.converseSystemText = converseSystemText;
    this.docAttachmentWrapper = docAttachmentWrapper;
    this.imgConverseAttachment = imgConverseAttachment;
    this.spinkitImgMsgLoader = spinkitImgMsgLoader;
    this.txtConversationItemTimestampSystem = txtConversationItemTimestampSystem;
    this.txtConverseUsername = txtConverseUsername;
    this.txtDocTitle = txtDocTitle;
    this.txtSendStatus = txtSendStatus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupportConversItemYouBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupportConversItemYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the root take layout params from it. The explicit
    // addView below then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.support_convers_item_you, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupportConversItemYouBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by resource name.
    int id;
    missingId: {
      // Lookups go in a fixed order, and a break skips the rest. A tree lacking only
      // txt_send_status still runs eight successful lookups before throwing, because that id is
      // checked last.
      CardView cardViewSystem = ViewBindings.findChildViewById(rootView, R.id.cardViewSystem);
      if (cardViewSystem == null) {
        id = R.id.cardViewSystem;
        break missingId;
      }

      TextView converseSystemText = ViewBindings.findChildViewById(rootView, R.id.converse_system_text);
      if (converseSystemText == null) {
        id = R.id.converse_system_text;
        break missingId;
      }

      LinearLayout docAttachmentWrapper = ViewBindings.findChildViewById(rootView, R.id.doc_attachment_wrapper);
      if (docAttachmentWrapper == null) {
        id = R.id.doc_attachment_wrapper;
        break missingId;
      }

      ImageView imgConverseAttachment = ViewBindings.findChildViewById(rootView, R.id.img_converse_attachment);
      if (imgConverseAttachment == null) {
        id = R.id.img_converse_attachment;
        break missingId;
      }

      SpinKitView spinkitImgMsgLoader = ViewBindings.findChildViewById(rootView, R.id.spinkit_img_msg_loader);
      if (spinkitImgMsgLoader == null) {
        id = R.id.spinkit_img_msg_loader;
        break missingId;
      }

      TextView txtConversationItemTimestampSystem = ViewBindings.findChildViewById(rootView, R.id.txt_conversation_item_timestamp_system);
      if (txtConversationItemTimestampSystem == null) {
        id = R.id.txt_conversation_item_timestamp_system;
        break missingId;
      }

      TextView txtConverseUsername = ViewBindings.findChildViewById(rootView, R.id.txt_converse_username);
      if (txtConverseUsername == null) {
        id = R.id.txt_converse_username;
        break missingId;
      }

      TextView txtDocTitle = ViewBindings.findChildViewById(rootView, R.id.txt_doc_title);
      if (txtDocTitle == null) {
        id = R.id.txt_doc_title;
        break missingId;
      }

      // Here the send status is a TextView, while the me-row binding holds a SpinKitView under a
      // different send-status id.
      TextView txtSendStatus = ViewBindings.findChildViewById(rootView, R.id.txt_send_status);
      if (txtSendStatus == null) {
        id = R.id.txt_send_status;
        break missingId;
      }

      // The FrameLayout cast comes after all nine lookups, so a root of another type throws
      // ClassCastException, not the missing-view exception.
      return new SupportConversItemYouBinding((FrameLayout) rootView, cardViewSystem,
          converseSystemText, docAttachmentWrapper, imgConverseAttachment, spinkitImgMsgLoader,
          txtConversationItemTimestampSystem, txtConverseUsername, txtDocTitle, txtSendStatus);
    }
    // For example, if both txt_converse_username and txt_doc_title are absent, only a name ending
    // in id/txt_converse_username appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
