/*
 * Binds the carry_fwd_item layout: a LinearLayout root and three text views whose ids read cf_val,
 * cf_year and ghs_val. The inflate overloads inflate the layout and hand the root to bind. bind
 * searches the children in a fixed order and returns a binding only when all three are present;
 * otherwise it throws for the first absent one.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.solvovio.earlyedition.R;

public final class CarryFwdItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cfItemWrapper;

  @NonNull
  public final TextView txtCfVal;

  @NonNull
  public final TextView txtCfYear;

  @NonNull
  public final TextView txtGhsVal;

  private CarryFwdItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cfItemWrapper,
      @NonNull TextView txtCfVal, @NonNull TextView txtCfYear, @NonNull TextView txtGhsVal) {
    this.rootView = rootView;
    this.cfItemWrapper = cfItemWrapper;
    this.txtCfVal = txtCfVal;
    this.txtCfYear = txtCfYear;
    this.txtGhsVal = txtGhsVal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarryFwdItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarryFwdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root; attaching, when asked, happens in
    // the next step, and then parent must be non-null.
    View root = inflater.inflate(R.layout.carry_fwd_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarryFwdItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // cfItemWrapper is the root cast to LinearLayout, so it and getRoot() always refer to the
      // same view. This cast also fails with ClassCastException if the root is some other type.
      LinearLayout cfItemWrapper = (LinearLayout) rootView;

      id = R.id.txt_cf_val;
      // Lookup order matters only for the error. With txt_cf_val and txt_ghs_val both missing, the
      // message names txt_cf_val, because the block stops at the first miss.
      TextView txtCfVal = ViewBindings.findChildViewById(rootView, id);
      if (txtCfVal == null) {
        break missingId;
      }

      id = R.id.txt_cf_year;
      TextView txtCfYear = ViewBindings.findChildViewById(rootView, id);
      if (txtCfYear == null) {
        break missingId;
      }

      id = R.id.txt_ghs_val;
      TextView txtGhsVal = ViewBindings.findChildViewById(rootView, id);
      if (txtGhsVal == null) {
        break missingId;
      }

      return new CarryFwdItemBinding((LinearLayout) rootView, cfItemWrapper, txtCfVal, txtCfYear,
          txtGhsVal);
    }
    // Runs only after a break, using the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
