/*
 * Inflates or wraps the layout activity_order_list and exposes its LinearLayout root plus ten
 * typed views: a Button, an ImageView, three TextViews, a ConstraintLayout, a RecyclerView, a
 * ProgressBar and two LinearLayouts. Nine of these are found by id lookups under the root. The
 * tenth, orderlistWrapper, is the root itself, so it and getRoot() refer to the same object. The
 * inflate overloads always end in bind, which returns a complete instance or throws on the first
 * view it cannot find.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.solvovio.earlyedition.R;

public final class ActivityOrderListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRetryOrderlist;

  @NonNull
  public final ImageView imgBtnInfo;

  @NonNull
  public final TextView lblNoOrder;

  @NonNull
  public final TextView lblOrderlist;

  @NonNull
  public final TextView lblRetry;

  @NonNull
  public final ConstraintLayout mockToolbar;

  @NonNull
  public final RecyclerView orderListRecyclerview;

  /**
   * Holds the same LinearLayout object as rootView, because bind takes it from the root instead of
   * looking it up.
   */
  @NonNull
  public final LinearLayout orderlistWrapper;

  @NonNull
  public final ProgressBar progressbarOrderlist;

  @NonNull
  public final LinearLayout retryWrapperOrderlist;

  private ActivityOrderListBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnRetryOrderlist, @NonNull ImageView imgBtnInfo,
      @NonNull TextView lblNoOrder, @NonNull TextView lblOrderlist, @NonNull TextView lblRetry,
      @NonNull ConstraintLayout mockToolbar, @NonNull RecyclerView orderListRecyclerview,
      @NonNull LinearLayout orderlistWrapper, @NonNull ProgressBar progressbarOrderlist,
      @NonNull LinearLayout retryWrapperOrderlist) {
    this.rootView = rootView;
    this.btnRetryOrderlist = btnRetryOrderlist;
    this.imgBtnInfo = imgBtnInfo;
    this.lblNoOrder = lblNoOrder;
    this.lblOrderlist = lblOrderlist;
    this.lblRetry = lblRetry;
    this.mockToolbar = mockToolbar;
    this.orderListRecyclerview = orderListRecyclerview;
    this.orderlistWrapper = orderlistWrapper;
    this.progressbarOrderlist = progressbarOrderlist;
    this.retryWrapperOrderlist = retryWrapperOrderlist;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below instead of by the inflater, so the view handed to bind is always the
    // inflated root. If attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.btn_retry_orderlist;
      // Each lookup searches only views below the root. A view found under an id but of another
      // type fails with ClassCastException at its assignment.
      Button btnRetryOrderlist = ViewBindings.findChildViewById(rootView, id);
      if (btnRetryOrderlist == null) {
        break missingId;
      }

      id = R.id.img_btn_info;
      ImageView imgBtnInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnInfo == null) {
        break missingId;
      }

      id = R.id.lbl_no_order;
      TextView lblNoOrder = ViewBindings.findChildViewById(rootView, id);
      if (lblNoOrder == null) {
        break missingId;
      }

      id = R.id.lbl_orderlist;
      TextView lblOrderlist = ViewBindings.findChildViewById(rootView, id);
      if (lblOrderlist == null) {
        break missingId;
      }

      id = R.id.lbl_retry;
      TextView lblRetry = ViewBindings.findChildViewById(rootView, id);
      if (lblRetry == null) {
        break missingId;
      }

      id = R.id.mock_toolbar;
      ConstraintLayout mockToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mockToolbar == null) {
        break missingId;
      }

      id = R.id.order_list_recyclerview;
      RecyclerView orderListRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (orderListRecyclerview == null) {
        break missingId;
      }

      // The root's own id cannot be found by a lookup that searches only below the root, so the
      // wrapper is taken from the root directly. This step cannot fail, and it leaves id
      // unchanged.
      LinearLayout orderlistWrapper = (LinearLayout) rootView;

      id = R.id.progressbar_orderlist;
      ProgressBar progressbarOrderlist = ViewBindings.findChildViewById(rootView, id);
      if (progressbarOrderlist == null) {
        break missingId;
      }

      id = R.id.retry_wrapper_orderlist;
      LinearLayout retryWrapperOrderlist = ViewBindings.findChildViewById(rootView, id);
      if (retryWrapperOrderlist == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and as orderlistWrapper. The cast requires the
      // layout's top element to be a LinearLayout.
      return new ActivityOrderListBinding((LinearLayout) rootView, btnRetryOrderlist, imgBtnInfo,
          lblNoOrder, lblOrderlist, lblRetry, mockToolbar, orderListRecyclerview, orderlistWrapper,
          progressbarOrderlist, retryWrapperOrderlist);
    }
    // Only the first missing view is named. For example, if lbl_retry and progressbar_orderlist
    // are both absent, the lookups stop at lbl_retry and the message ends in id/lbl_retry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
