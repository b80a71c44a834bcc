/*
 * Binds the support_fs_item layout, a FrameLayout root around one ImageView. inflate creates the
 * tree and passes it to bind. bind requires img_support_fs_item to exist and throws otherwise, so
 * both fields of a returned binding are non-null.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.solvovio.earlyedition.R;

public final class SupportFsItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgSupportFsItem;

  private SupportFsItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imgSupportFsItem) {
    this.rootView = rootView;
    this.imgSupportFsItem = imgSupportFsItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupportFsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupportFsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching gives the root layout params from parent. A true
    // attachToParent then adds it below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.support_fs_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupportFsItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by resource name.
    int id;
    missingId: {
      ImageView imgSupportFsItem = ViewBindings.findChildViewById(rootView, R.id.img_support_fs_item);
      if (imgSupportFsItem == null) {
        id = R.id.img_support_fs_item;
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException if the root is another view type.
      return new SupportFsItemBinding((FrameLayout) rootView, imgSupportFsItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
