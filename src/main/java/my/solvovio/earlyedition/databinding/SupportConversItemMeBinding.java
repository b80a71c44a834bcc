/*
 * Holds fixed references to the thirteen named child views of one support_convers_item_me row
 * under its ConstraintLayout root, so callers can set text, images and spinners without searching
 * the tree each time. inflate builds the tree, adds it to a parent if asked, and passes it to
 * bind. bind resolves each id in a fixed order. It either returns a binding in which every child
 * field is non-null or throws naming the first id it could not find. All fields are final, so a
 * binding stays tied to the one view tree it was built from.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;

import my.solvovio.earlyedition.R;

public final class SupportConversItemMeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView converseMeCard;

  @NonNull
  public final TextView converseMeText;

  @NonNull
  public final LinearLayout docAttachmentWrapper;

  @NonNull
  public final ImageView imgConverseAttachment;

  @NonNull
  public final ImageView imgWarningIcon;

  /**
   * This and spinkitSendStatus share a type and are told apart only by their ids,
   * spinkit_img_msg_loader and spinkit_send_status.
   */
  @NonNull
  public final SpinKitView spinkitImgMsgLoader;

  @NonNull
  public final SpinKitView spinkitSendStatus;

  @NonNull
  public final ImageView supportMsgDelete;

  @NonNull
  public final ConstraintLayout supportMsgOptionWrapper;

  @NonNull
  public final ImageView supportMsgResend;

  @NonNull
  public final TextView txtConversationItemTimestamp;

  @NonNull
  public final TextView txtConverseUsername;

  @NonNull
  public final TextView txtDocTitle;

  /**
   * Private, so instances come only from bind, after every view was found. Four parameters are
   * ImageView and four are TextView, so a swapped argument in bind's call would still compile but
   * wire the wrong view.
   */
  private SupportConversItemMeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView converseMeCard, @NonNull TextView converseMeText,
      @NonNull LinearLayout docAttachmentWrapper, @NonNull ImageView imgConverseAttachment,
      @NonNull ImageView imgWarningIcon, @NonNull SpinKitView spinkitImgMsgLoader,
      @NonNull SpinKitView spinkitSendStatus, @NonNull ImageView supportMsgDelete,
      @NonNull ConstraintLayout supportMsgOptionWrapper, @NonNull ImageView supportMsgResend,
      @NonNull TextView txtConversationItemTimestamp, @NonNull TextView txtConverseUsername,
      @NonNull TextView txtDocTitle) {
    this.rootView = rootView;
    this.converseMeCard = converseMeCard;
    this.converseMeText = converseMeText;
    this.docAttachmentWrapper = docAttachmentWrapper;
    this.imgConverseAttachment = imgConverseAttachment;
    this.imgWarningIcon = imgWarningIcon;
    this.spinkitImgMsgLoader = spinkitImgMsgLoader;
    this.spinkitSendStatus = spinkitSendStatus;
    this.supportMsgDelete = supportMsgDelete;
    this.supportMsgOptionWrapper = supportMsgOptionWrapper;
    this.supportMsgResend = supportMsgResend;
    this.txtConversationItemTimestamp = txtConversationItemTimestamp;
    this.txtConverseUsername = txtConverseUsername;
    this.txtDocTitle = txtDocTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupportConversItemMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupportConversItemMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given but not attached to, so the root gets layout params sized for parent. The
    // manual addView below then needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.support_convers_item_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupportConversItemMeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by resource name.
    int id;
    missingId: {
      // Lookups run in this order, and each break skips the rest. A tree missing both
      // converse_me_card and txt_doc_title reports only converse_me_card.
      CardView converseMeCard = ViewBindings.findChildViewById(rootView, R.id.converse_me_card);
      if (converseMeCard == null) {
        id = R.id.converse_me_card;
        break missingId;
      }

      TextView converseMeText = ViewBindings.findChildViewById(rootView, R.id.converse_me_text);
      if (converseMeText == null) {
        id = R.id.converse_me_text;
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

      ImageView imgWarningIcon = ViewBindings.findChildViewById(rootView, R.id.img_warning_icon);
      if (imgWarningIcon == null) {
        id = R.id.img_warning_icon;
        break missingId;
      }

      SpinKitView spinkitImgMsgLoader = ViewBindings.findChildViewById(rootView, R.id.spinkit_img_msg_loader);
      if (spinkitImgMsgLoader == null) {
        id = R.id.spinkit_img_msg_loader;
        break missingId;
      }

      SpinKitView spinkitSendStatus = ViewBindings.findChildViewById(rootView, R.id.spinkit_send_status);
      if (spinkitSendStatus == null) {
        id = R.id.spinkit_send_status;
        break missingId;
      }

      ImageView supportMsgDelete = ViewBindings.findChildViewById(rootView, R.id.support_msg_delete);
      if (supportMsgDelete == null) {
        id = R.id.support_msg_delete;
        break missingId;
      }

      // The option wrapper is looked up on its own. bind does not check that the delete and resend
      // icons sit inside it.
      ConstraintLayout supportMsgOptionWrapper = ViewBindings.findChildViewById(rootView, R.id.support_msg_option_wrapper);
      if (supportMsgOptionWrapper == null) {
        id = R.id.support_msg_option_wrapper;
        break missingId;
      }

      ImageView supportMsgResend = ViewBindings.findChildViewById(rootView, R.id.support_msg_resend);
      if (supportMsgResend == null) {
        id = R.id.support_msg_resend;
        break missingId;
      }

      TextView txtConversationItemTimestamp = ViewBindings.findChildViewById(rootView, R.id.txt_conversation_item_timestamp);
      if (txtConversationItemTimestamp == null) {
        id = R.id.txt_conversation_item_timestamp;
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

      // The root is cast, not looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException only after all thirteen lookups have succeeded.
      return new SupportConversItemMeBinding((ConstraintLayout) rootView, converseMeCard,
          converseMeText, docAttachmentWrapper, imgConverseAttachment, imgWarningIcon,
          spinkitImgMsgLoader, spinkitSendStatus, supportMsgDelete, supportMsgOptionWrapper,
          supportMsgResend, txtConversationItemTimestamp, txtConverseUsername, txtDocTitle);
    }
    // Reached only through a break. getResourceName turns the saved int id back into a name of the
    // form package:id/entry. For example, a missing converse_me_text yields a name ending in
    // id/converse_me_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
