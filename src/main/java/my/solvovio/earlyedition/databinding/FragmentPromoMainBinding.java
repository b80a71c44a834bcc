/*
 * Binds the fragment_promo_main layout to a holder with its FrameLayout root and five children: a
 * retry Button, a RecyclerView, a TextView label, a ProgressBar and a LinearLayout. Inflating and
 * binding directly both end in bind. bind resolves the children one at a time and either returns a
 * holder with every field filled or throws for the first absent view.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.solvovio.earlyedition.R;

public final class FragmentPromoMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnRetryPromo;

  @NonNull
  public final RecyclerView foodRecyclerview;

  @NonNull
  public final TextView lblRetry;

  @NonNull
  public final ProgressBar promoProgressbar;

  @NonNull
  public final LinearLayout promoRetryWrapper;

  private FragmentPromoMainBinding(@NonNull FrameLayout rootView, @NonNull Button btnRetryPromo,
      @NonNull RecyclerView foodRecyclerview, @NonNull TextView lblRetry,
      @NonNull ProgressBar promoProgressbar, @NonNull LinearLayout promoRetryWrapper) {
    this.rootView = rootView;
    this.btnRetryPromo = btnRetryPromo;
    this.foodRecyclerview = foodRecyclerview;
    this.lblRetry = lblRetry;
    this.promoProgressbar = promoProgressbar;
    this.promoRetryWrapper = promoRetryWrapper;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPromoMainBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and no attachment, leaving it to the caller to
    // place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPromoMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the lines below rather than to the inflater, so the root that is bound
    // is the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.fragment_promo_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPromoMainBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order: btn_retry_promo, food_recyclerview, lbl_retry, promo_progressbar,
    // promo_retry_wrapper. If two are absent, only the earlier one is reported.
    missingId: {
      id = R.id.btn_retry_promo;
      Button btnRetryPromo = ViewBindings.findChildViewById(rootView, id);
      if (btnRetryPromo == null) {
        break missingId;
      }

      id = R.id.food_recyclerview;
      RecyclerView foodRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (foodRecyclerview == null) {
        break missingId;
      }

      id = R.id.lbl_retry;
      TextView lblRetry = ViewBindings.findChildViewById(rootView, id);
      if (lblRetry == null) {
        break missingId;
      }

      id = R.id.promo_progressbar;
      ProgressBar promoProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (promoProgressbar == null) {
        break missingId;
      }

      id = R.id.promo_retry_wrapper;
      LinearLayout promoRetryWrapper = ViewBindings.findChildViewById(rootView, id);
      if (promoRetryWrapper == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a FrameLayout throws a
      // ClassCastException only after all five children have been found.
      return new FragmentPromoMainBinding((FrameLayout) rootView, btnRetryPromo, foodRecyclerview,
          lblRetry, promoProgressbar, promoRetryWrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
