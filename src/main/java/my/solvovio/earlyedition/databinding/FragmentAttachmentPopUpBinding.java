/*
 * Wraps the views of the attachment pop-up layout in one object, so callers reach the response
 * box, send image, photo view and two wrapper layouts through typed fields instead of repeated
 * lookups. Callers either inflate the layout, which hands the new tree to bind, or call bind
 * directly on a tree they already have. bind resolves every child by id before the private
 * constructor runs, so an instance exists only when all five views were found; otherwise it
 * throws. The root must be a ConstraintLayout, since bind casts it.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;

import my.solvovio.earlyedition.R;

public final class FragmentAttachmentPopUpBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type narrows ViewBinding's View to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText attachedResponseBox;

  @NonNull
  public final ConstraintLayout chatWrapper;

  @NonNull
  public final ImageView imgAttachedSend;

  @NonNull
  public final PhotoView photoviewAttachedImg;

  @NonNull
  public final ConstraintLayout supportAttachedResponseWrapper;

  private FragmentAttachmentPopUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText attachedResponseBox, @NonNull ConstraintLayout chatWrapper,
      @NonNull ImageView imgAttachedSend, @NonNull PhotoView photoviewAttachedImg,
      @NonNull ConstraintLayout supportAttachedResponseWrapper) {
    this.rootView = rootView;
    this.attachedResponseBox = attachedResponseBox;
    this.chatWrapper = chatWrapper;
    this.imgAttachedSend = imgAttachedSend;
    this.photoviewAttachedImg = photoviewAttachedImg;
    this.supportAttachedResponseWrapper = supportAttachedResponseWrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAttachmentPopUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAttachmentPopUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so layout params from the XML root are resolved against it, but
    // attachment is always false here. Attaching happens on the next line instead, so with
    // attachToParent true a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_attachment_pop_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAttachmentPopUpBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id into id before testing, so a break leaves id holding the first
    // missing view. Checks run in declaration order, and later views are not searched.
    missingId: {
      id = R.id.attached_response_box;
      EditText attachedResponseBox = ViewBindings.findChildViewById(rootView, id);
      if (attachedResponseBox == null) {
        break missingId;
      }

      id = R.id.chat_wrapper;
      ConstraintLayout chatWrapper = ViewBindings.findChildViewById(rootView, id);
      if (chatWrapper == null) {
        break missingId;
      }

      id = R.id.img_attached_send;
      ImageView imgAttachedSend = ViewBindings.findChildViewById(rootView, id);
      if (imgAttachedSend == null) {
        break missingId;
      }

      id = R.id.photoview_attached_img;
      PhotoView photoviewAttachedImg = ViewBindings.findChildViewById(rootView, id);
      if (photoviewAttachedImg == null) {
        break missingId;
      }

      id = R.id.support_attached_response_wrapper;
      ConstraintLayout supportAttachedResponseWrapper = ViewBindings.findChildViewById(rootView, id);
      if (supportAttachedResponseWrapper == null) {
        break missingId;
      }

      return new FragmentAttachmentPopUpBinding((ConstraintLayout) rootView, attachedResponseBox,
          chatWrapper, imgAttachedSend, photoviewAttachedImg, supportAttachedResponseWrapper);
    }
    // Turns the failing numeric id into its resource name for the message. The local name matches
    // the block label, but labels and variables live in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
