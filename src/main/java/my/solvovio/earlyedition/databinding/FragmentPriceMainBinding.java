/*
 * Gives typed access to five views of the fragment_price_main layout: a Button, a TextView, a
 * ProgressBar, a RecyclerView and a LinearLayout under a FrameLayout root. inflate creates the
 * view tree and passes it to bind. bind looks up each child under the root in a fixed order and
 * builds the holder only if it finds all five. The first absent id ends the search and is reported
 * in a NullPointerException.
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

public final class FragmentPriceMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnRetryPrice;

  @NonNull
  public final TextView lblRetry;

  @NonNull
  public final ProgressBar progressbarPrice;

  @NonNull
  public final RecyclerView recyclerviewPrice;

  @NonNull
  public final LinearLayout retryWrapperPrice;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument was
   * found and is non-null.
   */
  private FragmentPriceMainBinding(@NonNull FrameLayout rootView, @NonNull Button btnRetryPrice,
      @NonNull TextView lblRetry, @NonNull ProgressBar progressbarPrice,
      @NonNull RecyclerView recyclerviewPrice, @NonNull LinearLayout retryWrapperPrice) {
    this.rootView = rootView;
    this.btnRetryPrice = btnRetryPrice;
    this.lblRetry = lblRetry;
    this.progressbarPrice = progressbarPrice;
    this.recyclerviewPrice = recyclerviewPrice;
    this.retryWrapperPrice = retryWrapperPrice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPriceMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPriceMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the manual addView below is the only way the root
    // gets attached. With attachToParent true and a null parent, that call throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_price_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPriceMainBinding bind(@NonNull View rootView) {
    // Tracks which id is being looked up, so after any break it still holds the one whose lookup
    // came back null.
    int id;
    missingId: {
      id = R.id.btn_retry_price;
      // findChildViewById searches the descendants of rootView. A null result for this id or any
      // below skips the remaining lookups and jumps past the labelled block.
      Button btnRetryPrice = ViewBindings.findChildViewById(rootView, id);
      if (btnRetryPrice == null) {
        break missingId;
      }

      id = R.id.lbl_retry;
      TextView lblRetry = ViewBindings.findChildViewById(rootView, id);
      if (lblRetry == null) {
        break missingId;
      }

      id = R.id.progressbar_price;
      ProgressBar progressbarPrice = ViewBindings.findChildViewById(rootView, id);
      if (progressbarPrice == null) {
        break missingId;
      }

      id = R.id.recyclerview_price;
      RecyclerView recyclerviewPrice = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewPrice == null) {
        break missingId;
      }

      id = R.id.retry_wrapper_price;
      LinearLayout retryWrapperPrice = ViewBindings.findChildViewById(rootView, id);
      if (retryWrapperPrice == null) {
        break missingId;
      }

      return new FragmentPriceMainBinding((FrameLayout) rootView, btnRetryPrice, lblRetry,
          progressbarPrice, recyclerviewPrice, retryWrapperPrice);
    }
    // getResourceName turns the numeric id into its package:type/name form. For example, a missing
    // recyclerview_price gives a message ending in id/recyclerview_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
