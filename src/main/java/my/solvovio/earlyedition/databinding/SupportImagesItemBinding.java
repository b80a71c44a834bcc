/*
 * Gives callers typed access to the two ImageViews of the support_images_item layout, whose root
 * is a CardView. Both inflate overloads end in bind, which looks up each child by ID and either
 * builds the holder or throws. A returned instance therefore never carries a null field.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.solvovio.earlyedition.R;

public final class SupportImagesItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView imgSupportItem;

  private SupportImagesItemBinding(@NonNull CardView rootView, @NonNull ImageView imgDelete,
      @NonNull ImageView imgSupportItem) {
    this.rootView = rootView;
    this.imgDelete = imgDelete;
    this.imgSupportItem = imgSupportItem;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SupportImagesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupportImagesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout parameters without adding
    // the view; adding it is done separately below only when asked.
    View root = inflater.inflate(R.layout.support_images_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupportImagesItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it still holds the ID that failed. For
    // example, with img_delete found but img_support_item absent, the message names
    // img_support_item.
    missingId: {
      id = R.id.img_delete;
      ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.img_support_item;
      ImageView imgSupportItem = ViewBindings.findChildViewById(rootView, id);
      if (imgSupportItem == null) {
        break missingId;
      }

      // The CardView cast runs only after both children are found; a root of another type fails
      // here with ClassCastException.
      return new SupportImagesItemBinding((CardView) rootView, imgDelete, imgSupportItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
