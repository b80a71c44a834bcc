/*
 * Holds typed references to the children of an order_item layout, whose root is a CardView.
 * Callers either inflate the layout, which then goes through bind, or bind a view tree they
 * already have. bind checks fifteen child ids in a fixed order and returns only when all of them
 * are found. Any failed lookup becomes a NullPointerException that names the missing id, so a
 * layout edit that removes or renames one of these ids shows up at bind time, not later as a null
 * field.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.solvovio.earlyedition.R;

public final class OrderItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Typed only as View, so bind accepts any view class under this id; hLine and hLine2 are the
   * same.
   */
  @NonNull
  public final View cancelLayer;

  @NonNull
  public final View hLine;

  @NonNull
  public final View hLine2;

  /**
   * The lookup result is cast to the declared type when it is assigned, so a view of another class
   * under img_food throws ClassCastException rather than failing the null check; the same holds
   * for every typed field here.
   */
  @NonNull
  public final ImageView imgFood;

  @NonNull
  public final ImageView imgOrderStatus;

  @NonNull
  public final TextView lblCancelled;

  @NonNull
  public final TextView lblPickupTime;

  @NonNull
  public final TextView lblQty;

  @NonNull
  public final TextView lblTotal;

  @NonNull
  public final TextView txtFoodName;

  @NonNull
  public final TextView txtMerchantName;

  @NonNull
  public final TextView txtOrderNo;

  @NonNull
  public final TextView txtPickupTime;

  @NonNull
  public final TextView txtQty;

  @NonNull
  public final TextView txtTotal;

  private OrderItemBinding(@NonNull CardView rootView, @NonNull View cancelLayer,
      @NonNull View hLine, @NonNull View hLine2, @NonNull ImageView imgFood,
      @NonNull ImageView imgOrderStatus, @NonNull TextView lblCancelled,
      @NonNull TextView lblPickupTime, @NonNull TextView lblQty, @NonNull TextView lblTotal,
      @NonNull TextView txtFoodName, @NonNull TextView txtMerchantName,
      @NonNull TextView txtOrderNo, @NonNull TextView txtPickupTime, @NonNull TextView txtQty,
      @NonNull TextView txtTotal) {
    this.rootView = rootView;
    this.cancelLayer = cancelLayer;
    this.hLine = hLine;
    this.hLine2 = hLine2;
    this.imgFood = imgFood;
    this.imgOrderStatus = imgOrderStatus;
    this.lblCancelled = lblCancelled;
    this.lblPickupTime = lblPickupTime;
    this.lblQty = lblQty;
    this.lblTotal = lblTotal;
    this.txtFoodName = txtFoodName;
    this.txtMerchantName = txtMerchantName;
    this.txtOrderNo = txtOrderNo;
    this.txtPickupTime = txtPickupTime;
    this.txtQty = txtQty;
    this.txtTotal = txtTotal;
  }

  /**
   * Returned as CardView, the type bind cast the root to.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no layout params from a parent and is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; it is attached below when asked, so
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.order_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss. If both txt_qty and txt_total are
      // missing, id ends as R.id.txt_qty and only that name is reported.
      id = R.id.cancel_layer;
      View cancelLayer = ViewBindings.findChildViewById(rootView, id);
      if (cancelLayer == null) {
        break missingId;
      }

      id = R.id.h_line;
      View hLine = ViewBindings.findChildViewById(rootView, id);
      if (hLine == null) {
        break missingId;
      }

      id = R.id.h_line2;
      View hLine2 = ViewBindings.findChildViewById(rootView, id);
      if (hLine2 == null) {
        break missingId;
      }

      id = R.id.img_food;
      ImageView imgFood = ViewBindings.findChildViewById(rootView, id);
      if (imgFood == null) {
        break missingId;
      }

      id = R.id.img_order_status;
      ImageView imgOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgOrderStatus == null) {
        break missingId;
      }

      id = R.id.lbl_cancelled;
      TextView lblCancelled = ViewBindings.findChildViewById(rootView, id);
      if (lblCancelled == null) {
        break missingId;
      }

      id = R.id.lbl_pickup_time;
      TextView lblPickupTime = ViewBindings.findChildViewById(rootView, id);
      if (lblPickupTime == null) {
        break missingId;
      }

      id = R.id.lbl_qty;
      TextView lblQty = ViewBindings.findChildViewById(rootView, id);
      if (lblQty == null) {
        break missingId;
      }

      id = R.id.lbl_total;
      TextView lblTotal = ViewBindings.findChildViewById(rootView, id);
      if (lblTotal == null) {
        break missingId;
      }

      id = R.id.txt_food_name;
      TextView txtFoodName = ViewBindings.findChildViewById(rootView, id);
      if (txtFoodName == null) {
        break missingId;
      }

      id = R.id.txt_merchant_name;
      TextView txtMerchantName = ViewBindings.findChildViewById(rootView, id);
      if (txtMerchantName == null) {
        break missingId;
      }

      id = R.id.txt_order_no;
      TextView txtOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (txtOrderNo == null) {
        break missingId;
      }

      id = R.id.txt_pickup_time;
      TextView txtPickupTime = ViewBindings.findChildViewById(rootView, id);
      if (txtPickupTime == null) {
        break missingId;
      }

      id = R.id.txt_qty;
      TextView txtQty = ViewBindings.findChildViewById(rootView, id);
      if (txtQty == null) {
        break missingId;
      }

      id = R.id.txt_total;
      TextView txtTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtTotal == null) {
        break missingId;
      }

      // Runs only after all fifteen lookups pass; the cast throws ClassCastException if the layout
      // root is not a CardView.
      return new OrderItemBinding((CardView) rootView, cancelLayer, hLine, hLine2, imgFood,
          imgOrderStatus, lblCancelled, lblPickupTime, lblQty, lblTotal, txtFoodName,
          txtMerchantName, txtOrderNo, txtPickupTime, txtQty, txtTotal);
    }
    // id is the lookup that failed, and getResourceName turns it into its package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
