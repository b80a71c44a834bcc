/*
 * Binds the activity_tix_detail_attachment_popup layout. Its ConstraintLayout root holds a
 * zoomable PhotoView, a response EditText inside a CardView and a ConstraintLayout, and two
 * ImageViews. The inflate overloads create the tree, and bind resolves the six views by id in the
 * same order as the fields. bind stops at the first missing view with a NullPointerException that
 * names it. A returned binding therefore has every field set, and nothing is changed after
 * construction.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;

import my.solvovio.earlyedition.R;

public final class ActivityTixDetailAttachmentPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgAttachedSend;

  @NonNull
  public final PhotoView photoviewAttachedImg;

  @NonNull
  public final CardView supportAttachedCardviewResponseWrapper;

  @NonNull
  public final EditText supportAttachedResponseBox;

  @NonNull
  public final ConstraintLayout supportAttachedResponseWrapper;

  /**
   * Looked up with R.id.support_convers_add, the same id constant that
   * ActivitySupportTixDetailV2Binding uses; resource ids are shared across the app, so both
   * layouts can declare it.
   */
  @NonNull
  public final ImageView supportConversAdd;

  private ActivityTixDetailAttachmentPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgAttachedSend, @NonNull PhotoView photoviewAttachedImg,
      @NonNull CardView supportAttachedCardviewResponseWrapper,
      @NonNull EditText supportAttachedResponseBox,
      @NonNull ConstraintLayout supportAttachedResponseWrapper,
      @NonNull ImageView supportConversAdd) {
    this.rootView = rootView;
    this.imgAttachedSend = imgAttachedSend;
    this.photoviewAttachedImg = photoviewAttachedImg;
    this.supportAttachedCardviewResponseWrapper = supportAttachedCardviewResponseWrapper;
    this.supportAttachedResponseBox = supportAttachedResponseBox;
    this.supportAttachedResponseWrapper = supportAttachedResponseWrapper;
    this.supportConversAdd = supportConversAdd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTixDetailAttachmentPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTixDetailAttachmentPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is this layout's root. When attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_tix_detail_attachment_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTixDetailAttachmentPopupBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // On any break, control skips the return and reaches the throw below with id naming the failed
    // lookup. For instance, if img_attached_send is found but photoview_attached_img is missing,
    // id is left as R.id.photoview_attached_img.
    missingId: {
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

      id = R.id.support_attached_cardview_response_wrapper;
      CardView supportAttachedCardviewResponseWrapper = ViewBindings.findChildViewById(rootView, id);
      if (supportAttachedCardviewResponseWrapper == null) {
        break missingId;
      }

      id = R.id.support_attached_response_box;
      EditText supportAttachedResponseBox = ViewBindings.findChildViewById(rootView, id);
      if (supportAttachedResponseBox == null) {
        break missingId;
      }

      id = R.id.support_attached_response_wrapper;
      ConstraintLayout supportAttachedResponseWrapper = ViewBindings.findChildViewById(rootView, id);
      if (supportAttachedResponseWrapper == null) {
        break missingId;
      }

      id = R.id.support_convers_add;
      ImageView supportConversAdd = ViewBindings.findChildViewById(rootView, id);
      if (supportConversAdd == null) {
        break missingId;
      }

      // Only reached once all six views are found; casting the root throws ClassCastException if
      // it is not a ConstraintLayout.
      return new ActivityTixDetailAttachmentPopupBinding((ConstraintLayout) rootView, imgAttachedSend,
          photoviewAttachedImg, supportAttachedCardviewResponseWrapper, supportAttachedResponseBox,
          supportAttachedResponseWrapper, supportConversAdd);
    }
    // The resource name, not the raw integer, goes into the message, so the absent entry can be
    // matched to the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
