/*
 * Gives callers typed access to the support_popup_attachment layout, whose NestedScrollView root
 * holds three LinearLayout wrappers for camera, document and gallery, each with an ImageView icon.
 * The inflate overloads create the view and pass it to bind, which resolves all six children by
 * ID. If any one is absent, bind throws a NullPointerException naming it, so callers get either a
 * fully filled holder or no holder at all.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.solvovio.earlyedition.R;

public final class SupportPopupAttachmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView popupCameraIcon;

  @NonNull
  public final ImageView popupDocIcon;

  @NonNull
  public final ImageView popupGalleryIcon;

  /**
   * The wrapper fields are separate from the icon fields, so code can act on a whole row or on
   * just its icon.
   */
  @NonNull
  public final LinearLayout supportPopupCameraWrapper;

  @NonNull
  public final LinearLayout supportPopupDocWrapper;

  @NonNull
  public final LinearLayout supportPopupGalleryWrapper;

  private SupportPopupAttachmentBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView popupCameraIcon, @NonNull ImageView popupDocIcon,
      @NonNull ImageView popupGalleryIcon, @NonNull LinearLayout supportPopupCameraWrapper,
      @NonNull LinearLayout supportPopupDocWrapper,
      @NonNull LinearLayout supportPopupGalleryWrapper) {
    this.rootView = rootView;
    this.popupCameraIcon = popupCameraIcon;
    this.popupDocIcon = popupDocIcon;
    this.popupGalleryIcon = popupGalleryIcon;
    this.supportPopupCameraWrapper = supportPopupCameraWrapper;
    this.supportPopupDocWrapper = supportPopupDocWrapper;
    this.supportPopupGalleryWrapper = supportPopupGalleryWrapper;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SupportPopupAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupportPopupAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here but false for attachToRoot means the parent is used only to build
    // LayoutParams; attaching follows below only when attachToParent is true.
    View root = inflater.inflate(R.layout.support_popup_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupportPopupAttachmentBinding bind(@NonNull View rootView) {
    int id;
    // All three icons are looked up before any wrapper. If a camera icon and its wrapper are both
    // missing, the error names popup_camera_icon, because that lookup fails first.
    missingId: {
      id = R.id.popup_camera_icon;
      ImageView popupCameraIcon = ViewBindings.findChildViewById(rootView, id);
      if (popupCameraIcon == null) {
        break missingId;
      }

      id = R.id.popup_doc_icon;
      ImageView popupDocIcon = ViewBindings.findChildViewById(rootView, id);
      if (popupDocIcon == null) {
        break missingId;
      }

      id = R.id.popup_gallery_icon;
      ImageView popupGalleryIcon = ViewBindings.findChildViewById(rootView, id);
      if (popupGalleryIcon == null) {
        break missingId;
      }

      id = R.id.support_popup_camera_wrapper;
      // findChildViewById is generic, so the result is cast to LinearLayout on assignment; a view
      // of another type under this ID raises ClassCastException rather than returning null.
      LinearLayout supportPopupCameraWrapper = ViewBindings.findChildViewById(rootView, id);
      if (supportPopupCameraWrapper == null) {
        break missingId;
      }

      id = R.id.support_popup_doc_wrapper;
      LinearLayout supportPopupDocWrapper = ViewBindings.findChildViewById(rootView, id);
      if (supportPopupDocWrapper == null) {
        break missingId;
      }

      id = R.id.support_popup_gallery_wrapper;
      LinearLayout supportPopupGalleryWrapper = ViewBindings.findChildViewById(rootView, id);
      if (supportPopupGalleryWrapper == null) {
        break missingId;
      }

      // The NestedScrollView cast runs only after all six children are present, so a wrong root
      // type surfaces only for an otherwise complete layout.
      return new SupportPopupAttachmentBinding((NestedScrollView) rootView, popupCameraIcon,
          popupDocIcon, popupGalleryIcon, supportPopupCameraWrapper, supportPopupDocWrapper,
          supportPopupGalleryWrapper);
    }
    // This line is reached only through a break, and id then holds the ID of the lookup that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
