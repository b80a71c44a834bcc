/*
 * Gives typed access to the food_type_item layout: a CardView root holding a LinearLayout and a
 * TextView found by ID. inflate builds the tree and hands it to bind. bind casts the root first,
 * then looks up the two children and throws, naming the first one it cannot find.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.solvovio.earlyedition.R;

public final class FoodTypeItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView: bind passes the cast root for both.
   */
  @NonNull
  public final CardView cardFoodType;

  @NonNull
  public final LinearLayout foodTypeBg;

  @NonNull
  public final TextView txtFoodType;

  private FoodTypeItemBinding(@NonNull CardView rootView, @NonNull CardView cardFoodType,
      @NonNull LinearLayout foodTypeBg, @NonNull TextView txtFoodType) {
    this.rootView = rootView;
    this.cardFoodType = cardFoodType;
    this.foodTypeBg = foodTypeBg;
    this.txtFoodType = txtFoodType;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FoodTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FoodTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching, if asked for, is done by addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.food_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FoodTypeItemBinding bind(@NonNull View rootView) {
    // The cast happens before any lookup, so a root that is not a CardView fails with
    // ClassCastException even when both children are present.
    CardView cardFoodType = (CardView) rootView;

    int id;
    missingId: {
      id = R.id.food_type_bg;
      LinearLayout foodTypeBg = ViewBindings.findChildViewById(rootView, id);
      if (foodTypeBg == null) {
        break missingId;
      }

      id = R.id.txt_food_type;
      TextView txtFoodType = ViewBindings.findChildViewById(rootView, id);
      if (txtFoodType == null) {
        break missingId;
      }

      return new FoodTypeItemBinding(cardFoodType, cardFoodType, foodTypeBg, txtFoodType);
    }
    // Reached only through a break, when id holds food_type_bg or txt_food_type, whichever was
    // tried last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
