/*
 * Binds the views of the cafe_list_item layout, whose root is a CardView holding a merchant name
 * and a merchant location text view. Both inflate methods inflate the layout and defer to bind.
 * bind checks the two text views by id and either builds the binding or throws a
 * NullPointerException naming the first id not found.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.solvovio.earlyedition.R;

public final class CafeListItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardviewMerchantWrapper;

  @NonNull
  public final TextView txtMerchantLocation;

  @NonNull
  public final TextView txtMerchantName;

  private CafeListItemBinding(@NonNull CardView rootView,
      @NonNull CardView cardviewMerchantWrapper, @NonNull TextView txtMerchantLocation,
      @NonNull TextView txtMerchantName) {
    this.rootView = rootView;
    this.cardviewMerchantWrapper = cardviewMerchantWrapper;
    this.txtMerchantLocation = txtMerchantLocation;
    this.txtMerchantName = txtMerchantName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CafeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CafeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cafe_list_item, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CafeListItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // The wrapper field is the root itself, cast rather than looked up by id. So
      // cardviewMerchantWrapper and getRoot() return the same CardView object, and no lookup can
      // fail for it.
      CardView cardviewMerchantWrapper = (CardView) rootView;

      id = R.id.txt_merchant_location;
      TextView txtMerchantLocation = ViewBindings.findChildViewById(rootView, id);
      if (txtMerchantLocation == null) {
        break missingId;
      }

      id = R.id.txt_merchant_name;
      TextView txtMerchantName = ViewBindings.findChildViewById(rootView, id);
      if (txtMerchantName == null) {
        break missingId;
      }

      // The root is cast twice, once above and once here; both casts require the layout's root to
      // be a CardView.
      return new CafeListItemBinding((CardView) rootView, cardviewMerchantWrapper,
          txtMerchantLocation, txtMerchantName);
    }
    // Reached only through a break. The message holds the resource name of the missing id, such as
    // one ending in id/txt_merchant_name when only the location view exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
