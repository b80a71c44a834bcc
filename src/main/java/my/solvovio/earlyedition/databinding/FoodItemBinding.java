/*
 * Gives typed access to the views of the food_item layout. inflate builds the tree from
 * R.layout.food_item and passes it to bind. bind looks up six required children by ID in a fixed
 * order and either returns one instance holding them all or throws, naming the first ID it could
 * not find. The FrameLayout root doubles as foodItemWrapper.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.solvovio.earlyedition.R;

public final class FoodItemBinding implements ViewBinding {
  /**
   * Same object as foodItemWrapper, since bind casts the one root view into both fields.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout foodItemWrapper;

  @NonNull
  public final ImageView gradient;

  @NonNull
  public final ImageView imgFood;

  @NonNull
  public final TextView txtDiscount;

  @NonNull
  public final TextView txtFoodTitle;

  @NonNull
  public final TextView txtMerchantName;

  @NonNull
  public final TextView txtPrice;

  private FoodItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout foodItemWrapper,
      @NonNull ImageView gradient, @NonNull ImageView imgFood, @NonNull TextView txtDiscount,
      @NonNull TextView txtFoodTitle, @NonNull TextView txtMerchantName,
      @NonNull TextView txtPrice) {
    this.rootView = rootView;
    this.foodItemWrapper = foodItemWrapper;
    this.gradient = gradient;
    this.imgFood = imgFood;
    this.txtDiscount = txtDiscount;
    this.txtFoodTitle = txtFoodTitle;
    this.txtMerchantName = txtMerchantName;
    this.txtPrice = txtPrice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FoodItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FoodItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the root rather than parent, and parent
    // only supplies the root's layout params. Attaching is done by hand below, and a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.food_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FoodItemBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if the given view is not a FrameLayout; the root is checked by
    // type, not by ID.
    FrameLayout foodItemWrapper = (FrameLayout) rootView;

    int id;
    // Each step stores its ID in id before searching, so a break leaves id holding the first
    // missing one. With gradient and txt_price both absent, the message names gradient. A child
    // with the right ID but another view type fails with ClassCastException at its assignment
    // instead.
    missingId: {
      id = R.id.gradient;
      ImageView gradient = ViewBindings.findChildViewById(rootView, id);
      if (gradient == null) {
        break missingId;
      }

      id = R.id.img_food;
      ImageView imgFood = ViewBindings.findChildViewById(rootView, id);
      if (imgFood == null) {
        break missingId;
      }

      id = R.id.txt_discount;
      TextView txtDiscount = ViewBindings.findChildViewById(rootView, id);
      if (txtDiscount == null) {
        break missingId;
      }

      id = R.id.txt_food_title;
      TextView txtFoodTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtFoodTitle == null) {
        break missingId;
      }

      id = R.id.txt_merchant_name;
      TextView txtMerchantName = ViewBindings.findChildViewById(rootView, id);
      if (txtMerchantName == null) {
        break missingId;
      }

      id = R.id.txt_price;
      TextView txtPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      return new FoodItemBinding((FrameLayout) rootView, foodItemWrapper, gradient, imgFood,
          txtDiscount, txtFoodTitle, txtMerchantName, txtPrice);
    }
    // Gives a name such as my.solvovio.earlyedition:id/gradient for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
