/*
 * Binds the merchant list layout, whose root is a LinearLayout, to typed fields: a RecyclerView, a
 * ProgressBar, a title label, an error label, and a retry button inside its own wrapper layout.
 * inflate creates the tree from R.layout.activity_merchant_list and hands it to bind. bind checks
 * the six views in order and either constructs a binding that holds them all or throws. getRoot
 * returns the root LinearLayout, which callers attach or set as content.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.solvovio.earlyedition.R;

public final class ActivityMerchantListBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so binding a tree with a different root type fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRetryMerchantlist;

  @NonNull
  public final TextView lblError;

  @NonNull
  public final TextView lblMerchantListTitle;

  @NonNull
  public final RecyclerView merchantListRecyclerview;

  @NonNull
  public final ProgressBar progressbarMerchantlist;

  /**
   * Found by searching the root's children, so it is a separate view from rootView even though
   * both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout retryWrapperMerchantlist;

  /**
   * Private, so callers must go through inflate or bind, which supply only non-null views.
   */
  private ActivityMerchantListBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnRetryMerchantlist, @NonNull TextView lblError,
      @NonNull TextView lblMerchantListTitle, @NonNull RecyclerView merchantListRecyclerview,
      @NonNull ProgressBar progressbarMerchantlist, @NonNull LinearLayout retryWrapperMerchantlist) {
    this.rootView = rootView;
    this.btnRetryMerchantlist = btnRetryMerchantlist;
    this.lblError = lblError;
    this.lblMerchantListTitle = lblMerchantListTitle;
    this.merchantListRecyclerview = merchantListRecyclerview;
    this.progressbarMerchantlist = progressbarMerchantlist;
    this.retryWrapperMerchantlist = retryWrapperMerchantlist;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMerchantListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMerchantListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters here; addView does the attaching, so a null
    // parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_merchant_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMerchantListBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id already set. For example, if btn_retry_merchantlist is
    // found but lbl_error is not, the message names lbl_error, and the last four views are never
    // searched.
    missingId: {
      id = R.id.btn_retry_merchantlist;
      Button btnRetryMerchantlist = ViewBindings.findChildViewById(rootView, id);
      if (btnRetryMerchantlist == null) {
        break missingId;
      }

      id = R.id.lbl_error;
      TextView lblError = ViewBindings.findChildViewById(rootView, id);
      if (lblError == null) {
        break missingId;
      }

      id = R.id.lbl_merchant_list_title;
      TextView lblMerchantListTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblMerchantListTitle == null) {
        break missingId;
      }

      id = R.id.merchant_list_recyclerview;
      // A view that has this ID but is not a RecyclerView fails on assignment with
      // ClassCastException.
      RecyclerView merchantListRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (merchantListRecyclerview == null) {
        break missingId;
      }

      id = R.id.progressbar_merchantlist;
      ProgressBar progressbarMerchantlist = ViewBindings.findChildViewById(rootView, id);
      if (progressbarMerchantlist == null) {
        break missingId;
      }

      id = R.id.retry_wrapper_merchantlist;
      LinearLayout retryWrapperMerchantlist = ViewBindings.findChildViewById(rootView, id);
      if (retryWrapperMerchantlist == null) {
        break missingId;
      }

      // Runs only when all six lookups have succeeded; the cast is the last point where a wrong
      // root type can fail.
      return new ActivityMerchantListBinding((LinearLayout) rootView, btnRetryMerchantlist, lblError,
          lblMerchantListTitle, merchantListRecyclerview, progressbarMerchantlist,
          retryWrapperMerchantlist);
    }
    // Converts the ID to a name such as "my.solvovio.earlyedition:id/lbl_error" for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract of bind, so a caller never
    // holds a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
