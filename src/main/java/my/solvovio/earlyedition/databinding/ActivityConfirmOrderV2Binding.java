/*
 * Binds the views of the activity_confirm_order_v2 layout to typed, final fields so callers reach
 * them without their own lookups. Both inflate overloads inflate the layout and hand its root to
 * bind. bind looks up each required child by id in a fixed order, casts the root for the
 * scroll-view field, and builds the holder through the private constructor. If any child is
 * absent, bind throws instead of returning a partly filled holder, so a returned instance has
 * every field set.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.romainpiel.shimmer.ShimmerTextView;

import my.solvovio.earlyedition.R;

public final class ActivityConfirmOrderV2Binding implements ViewBinding {
  /**
   * The inflated layout root, which getRoot returns. It is the same object as nestedSvConfirmOrder
   * because bind passes one view for both.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnOrderNow;

  @NonNull
  public final CardView cardViewDiscount;

  @NonNull
  public final CardView cardviewStepperTapao;

  @NonNull
  public final ImageView imgFood;

  @NonNull
  public final ImageView imgGf;

  @NonNull
  public final ImageView imgHalal;

  @NonNull
  public final ImageView imgSpicy;

  @NonNull
  public final ImageView imgVeg;

  @NonNull
  public final TextView lblAvaBal;

  @NonNull
  public final TextView lblPickup;

  @NonNull
  public final TextView lblTotalOrder;

  @NonNull
  public final View line;

  @NonNull
  public final View line2;

  @NonNull
  public final LinearLayout logoWrapper;

  /**
   * Not found by id in bind: it is the root cast to NestedScrollView, so changes made through this
   * field and through getRoot affect one view.
   */
  @NonNull
  public final NestedScrollView nestedSvConfirmOrder;

  @NonNull
  public final ConstraintLayout pickuptimeWrapper;

  @NonNull
  public final ShimmerTextView txtBalance;

  @NonNull
  public final TextView txtDiscount;

  @NonNull
  public final TextView txtFoodName;

  @NonNull
  public final TextView txtInsuffBalWarning;

  @NonNull
  public final TextView txtMerchantDetail;

  @NonNull
  public final TextView txtOrderQuantity;

  @NonNull
  public final TextView txtPickupTime;

  @NonNull
  public final TextView txtStepMinusTapao;

  @NonNull
  public final TextView txtStepPlusTapao;

  @NonNull
  public final TextView txtTotalOrder;

  private ActivityConfirmOrderV2Binding(@NonNull NestedScrollView rootView, @NonNull Button btnOrderNow,
      @NonNull CardView cardViewDiscount, @NonNull CardView cardviewStepperTapao,
      @NonNull ImageView imgFood, @NonNull ImageView imgGf, @NonNull ImageView imgHalal,
      @NonNull ImageView imgSpicy, @NonNull ImageView imgVeg, @NonNull TextView lblAvaBal,
      @NonNull TextView lblPickup, @NonNull TextView lblTotalOrder, @NonNull View line,
      @NonNull View line2, @NonNull LinearLayout logoWrapper,
      @NonNull NestedScrollView nestedSvConfirmOrder, @NonNull ConstraintLayout pickuptimeWrapper,
      @NonNull ShimmerTextView txtBalance, @NonNull TextView txtDiscount,
      @NonNull TextView txtFoodName, @NonNull TextView txtInsuffBalWarning,
      @NonNull TextView txtMerchantDetail, @NonNull TextView txtOrderQuantity,
      @NonNull TextView txtPickupTime, @NonNull TextView txtStepMinusTapao,
      @NonNull TextView txtStepPlusTapao, @NonNull TextView txtTotalOrder) {
    this.rootView = rootView;
    this.btnOrderNow = btnOrderNow;
    this.cardViewDiscount = cardViewDiscount;
    this.cardviewStepperTapao = cardviewStepperTapao;
    this.imgFood = imgFood;
    this.imgGf = imgGf;
    this.imgHalal = imgHalal;
    this.imgSpicy = imgSpicy;
    this.imgVeg = imgVeg;
    this.lblAvaBal = lblAvaBal;
    this.lblPickup = lblPickup;
    this.lblTotalOrder = lblTotalOrder;
    this.line = line;
    this.line2 = line2;
    this.logoWrapper = logoWrapper;
    this.nestedSvConfirmOrder = nestedSvConfirmOrder;
    this.pickuptimeWrapper = pickuptimeWrapper;
    this.txtBalance = txtBalance;
    this.txtDiscount = txtDiscount;
    this.txtFoodName = txtFoodName;
    this.txtInsuffBalWarning = txtInsuffBalWarning;
    this.txtMerchantDetail = txtMerchantDetail;
    this.txtOrderQuantity = txtOrderQuantity;
    this.txtPickupTime = txtPickupTime;
    this.txtStepMinusTapao = txtStepMinusTapao;
    this.txtStepPlusTapao = txtStepPlusTapao;
    this.txtTotalOrder = txtTotalOrder;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfirmOrderV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout root gets no LayoutParams from a container. The caller
    // attaches it, for example by setting it as an activity's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfirmOrderV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when a parent is given. The parent only supplies
    // LayoutParams, and with true LayoutInflater would return the parent rather than the inflated
    // root, which bind needs.
    View root = inflater.inflate(R.layout.activity_confirm_order_v2, parent, false);
    // Requires a non-null parent when attachToParent is true; with null, this call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfirmOrderV2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // Each failed lookup breaks out with id still naming the view just tried. The success path
    // returns from inside, so code after the block runs only on failure.
    missingId: {
      // Lookup order decides which id is reported. If btn_order_now and txt_total_order were both
      // absent, only btn_order_now would be named, because the first break ends the search.
      id = R.id.btn_order_now;
      // findChildViewById searches below the root and returns null when nothing matches. If a view
      // with this id exists but is not a Button, the assignment throws ClassCastException instead
      // of reaching the missing-id path.
      Button btnOrderNow = ViewBindings.findChildViewById(rootView, id);
      if (btnOrderNow == null) {
        break missingId;
      }

      id = R.id.card_view_discount;
      CardView cardViewDiscount = ViewBindings.findChildViewById(rootView, id);
      if (cardViewDiscount == null) {
        break missingId;
      }

      id = R.id.cardview_stepper_tapao;
      CardView cardviewStepperTapao = ViewBindings.findChildViewById(rootView, id);
      if (cardviewStepperTapao == null) {
        break missingId;
      }

      id = R.id.img_food;
      ImageView imgFood = ViewBindings.findChildViewById(rootView, id);
      if (imgFood == null) {
        break missingId;
      }

      id = R.id.img_gf;
      ImageView imgGf = ViewBindings.findChildViewById(rootView, id);
      if (imgGf == null) {
        break missingId;
      }

      id = R.id.img_halal;
      ImageView imgHalal = ViewBindings.findChildViewById(rootView, id);
      if (imgHalal == null) {
        break missingId;
      }

      id = R.id.img_spicy;
      ImageView imgSpicy = ViewBindings.findChildViewById(rootView, id);
      if (imgSpicy == null) {
        break missingId;
      }

      id = R.id.img_veg;
      ImageView imgVeg = ViewBindings.findChildViewById(rootView, id);
      if (imgVeg == null) {
        break missingId;
      }

      id = R.id.lbl_ava_bal;
      TextView lblAvaBal = ViewBindings.findChildViewById(rootView, id);
      if (lblAvaBal == null) {
        break missingId;
      }

      id = R.id.lbl_pickup;
      TextView lblPickup = ViewBindings.findChildViewById(rootView, id);
      if (lblPickup == null) {
        break missingId;
      }

      id = R.id.lbl_total_order;
      TextView lblTotalOrder = ViewBindings.findChildViewById(rootView, id);
      if (lblTotalOrder == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.logo_wrapper;
      LinearLayout logoWrapper = ViewBindings.findChildViewById(rootView, id);
      if (logoWrapper == null) {
        break missingId;
      }

      // The root is used directly rather than searched for, since findChildViewById only looks at
      // the root's descendants. A root that is not a NestedScrollView throws ClassCastException
      // here.
      NestedScrollView nestedSvConfirmOrder = (NestedScrollView) rootView;

      id = R.id.pickuptime_wrapper;
      ConstraintLayout pickuptimeWrapper = ViewBindings.findChildViewById(rootView, id);
      if (pickuptimeWrapper == null) {
        break missingId;
      }

      id = R.id.txt_balance;
      // Typed as the shimmer library's ShimmerTextView, so the view with this id must be that
      // class or a subclass of it.
      ShimmerTextView txtBalance = ViewBindings.findChildViewById(rootView, id);
      if (txtBalance == null) {
        break missingId;
      }

      id = R.id.txt_discount;
      TextView txtDiscount = ViewBindings.findChildViewById(rootView, id);
      if (txtDiscount == null) {
        break missingId;
      }

      id = R.id.txt_food_name;
      TextView txtFoodName = ViewBindings.findChildViewById(rootView, id);
      if (txtFoodName == null) {
        break missingId;
      }

      id = R.id.txt_insuff_bal_warning;
      TextView txtInsuffBalWarning = ViewBindings.findChildViewById(rootView, id);
      if (txtInsuffBalWarning == null) {
        break missingId;
      }

      id = R.id.txt_merchant_detail;
      TextView txtMerchantDetail = ViewBindings.findChildViewById(rootView, id);
      if (txtMerchantDetail == null) {
        break missingId;
      }

      id = R.id.txt_order_quantity;
      TextView txtOrderQuantity = ViewBindings.findChildViewById(rootView, id);
      if (txtOrderQuantity == null) {
        break missingId;
      }

      id = R.id.txt_pickup_time;
      TextView txtPickupTime = ViewBindings.findChildViewById(rootView, id);
      if (txtPickupTime == null) {
        break missingId;
      }

      id = R.id.txt_step_minus_tapao;
      TextView txtStepMinusTapao = ViewBindings.findChildViewById(rootView, id);
      if (txtStepMinusTapao == null) {
        break missingId;
      }

      id = R.id.txt_step_plus_tapao;
      TextView txtStepPlusTapao = ViewBindings.findChildViewById(rootView, id);
      if (txtStepPlusTapao == null) {
        break missingId;
      }

      id = R.id.txt_total_order;
      TextView txtTotalOrder = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalOrder == null) {
        break missingId;
      }

      return new ActivityConfirmOrderV2Binding((NestedScrollView) rootView, btnOrderNow,
          cardViewDiscount, cardviewStepperTapao, imgFood, imgGf, imgHalal, imgSpicy, imgVeg,
          lblAvaBal, lblPickup, lblTotalOrder, line, line2, logoWrapper, nestedSvConfirmOrder,
          pickuptimeWrapper, txtBalance, txtDiscount, txtFoodName, txtInsuffBalWarning,
          txtMerchantDetail, txtOrderQuantity, txtPickupTime, txtStepMinusTapao, txtStepPlusTapao,
          txtTotalOrder);
    }
    // Resolves the numeric id to its full resource name, in package:type/entry form, so the
    // message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException carrying that name. Callers that inflate this layout get it
    // at inflate time when the layout lacks any required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
