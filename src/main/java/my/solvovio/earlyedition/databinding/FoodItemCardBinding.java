/*
 * Gives typed access to the views of the food_item_card layout, whose root is a CardView. inflate
 * builds the tree from R.layout.food_item_card and passes it to bind. bind fetches eight required
 * children by ID in a fixed order and either returns one instance holding them all or throws,
 * naming the first absent ID. Unlike the food_item binding, foodItemWrapper here is a child found
 * by ID, not the root itself.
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

import my.solvovio.earlyedition.R;

public final class FoodItemCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardViewDiscount;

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

  /**
   * Only bind calls this, after every argument has passed its null check, so the public fields are
   * never null.
   */
  private FoodItemCardBinding(@NonNull CardView rootView, @NonNull CardView cardViewDiscount,
      @NonNull FrameLayout foodItemWrapper, @NonNull ImageView gradient,
      @NonNull ImageView imgFood, @NonNull TextView txtDiscount, @NonNull TextView txtFoodTitle,
      @NonNull TextView txtMerchantName, @NonNull TextView txtPrice) {
    this.rootView = rootView;
    this.cardViewDiscount = cardViewDiscount;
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
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FoodItemCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new root unattached; the caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FoodItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies the root's layout params here. Attaching happens below,
    // and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.food_item_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FoodItemCardBinding bind(@NonNull View rootView) {
    int id;
    // The block runs the lookups in order. Any null breaks out to the throw, skipping the return,
    // with id still set to the ID just tried.
    missingId: {
      id = R.id.card_view_discount;
      CardView cardViewDiscount = ViewBindings.findChildViewById(rootView, id);
      if (cardViewDiscount == null) {
        break missingId;
      }

      id = R.id.food_item_wrapper;
      FrameLayout foodItemWrapper = ViewBindings.findChildViewById(rootView, id);
      if (foodItemWrapper == null) {
        break missingId;
      }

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

      // The root is cast to CardView only here, after all children are found, so a root of another
      // type throws ClassCastException rather than the missing-ID error.
      return new FoodItemCardBinding((CardView) rootView, cardViewDiscount, foodItemWrapper,
          gradient, imgFood, txtDiscount, txtFoodTitle, txtMerchantName, txtPrice);
    }
    // For example, my.solvovio.earlyedition:id/card_view_discount when the discount card is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is the failure type for a layout that lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
