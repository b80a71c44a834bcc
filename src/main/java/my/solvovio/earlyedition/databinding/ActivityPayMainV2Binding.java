/*
 * Holds direct references to the views of the activity_pay_main_v2 layout, so callers use fields
 * instead of searching the view tree each time. Either inflate overload creates the layout and
 * passes its root to bind. bind looks up the 23 required child views by id in a fixed order and,
 * once all are found, hands them with the root to the private constructor. If any lookup fails,
 * bind throws instead of returning a partly filled object, so every public field of a returned
 * instance is non-null and stays fixed.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.romainpiel.shimmer.ShimmerTextView;

import my.solvovio.earlyedition.R;

public final class ActivityPayMainV2Binding implements ViewBinding {
  /**
   * The layout root, cast to FrameLayout in bind and returned by getRoot with that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout btnLayPayme;

  @NonNull
  public final LinearLayout btnLayTopup;

  @NonNull
  public final LinearLayout btnLayWithdraw;

  @NonNull
  public final Button btnPay;

  @NonNull
  public final Button btnRetryPay;

  @NonNull
  public final ConstraintLayout dataWrapperPay;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imgQrcode;

  @NonNull
  public final ImageView imgWithdraw;

  @NonNull
  public final TextView lblBalance;

  @NonNull
  public final TextView lblPayme;

  @NonNull
  public final TextView lblRetry;

  @NonNull
  public final TextView lblRm;

  @NonNull
  public final TextView lblRm2;

  @NonNull
  public final TextView lblSpent;

  @NonNull
  public final TextView lblTopup;

  @NonNull
  public final TextView lblWithdraw;

  /**
   * Typed as plain View, so any view class under the id line satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout retryWrapperPay;

  /**
   * bind casts the view found under txt_balance_total to ShimmerTextView, so a view of another
   * class under that id makes bind throw ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final ShimmerTextView txtBalanceTotal;

  @NonNull
  public final TextView txtRecentTransaction;

  @NonNull
  public final TextView txtTotalSpent;

  /**
   * Private, so instances come only from bind, which has already checked that each argument is
   * non-null.
   */
  private ActivityPayMainV2Binding(@NonNull FrameLayout rootView, @NonNull LinearLayout btnLayPayme,
      @NonNull LinearLayout btnLayTopup, @NonNull LinearLayout btnLayWithdraw,
      @NonNull Button btnPay, @NonNull Button btnRetryPay,
      @NonNull ConstraintLayout dataWrapperPay, @NonNull ImageView imageView,
      @NonNull ImageView imageView3, @NonNull ImageView imgQrcode, @NonNull ImageView imgWithdraw,
      @NonNull TextView lblBalance, @NonNull TextView lblPayme, @NonNull TextView lblRetry,
      @NonNull TextView lblRm, @NonNull TextView lblRm2, @NonNull TextView lblSpent,
      @NonNull TextView lblTopup, @NonNull TextView lblWithdraw, @NonNull View line,
      @NonNull LinearLayout retryWrapperPay, @NonNull ShimmerTextView txtBalanceTotal,
      @NonNull TextView txtRecentTransaction, @NonNull TextView txtTotalSpent) {
    this.rootView = rootView;
    this.btnLayPayme = btnLayPayme;
    this.btnLayTopup = btnLayTopup;
    this.btnLayWithdraw = btnLayWithdraw;
    this.btnPay = btnPay;
    this.btnRetryPay = btnRetryPay;
    this.dataWrapperPay = dataWrapperPay;
    this.imageView = imageView;
    this.imageView3 = imageView3;
    this.imgQrcode = imgQrcode;
    this.imgWithdraw = imgWithdraw;
    this.lblBalance = lblBalance;
    this.lblPayme = lblPayme;
    this.lblRetry = lblRetry;
    this.lblRm = lblRm;
    this.lblRm2 = lblRm2;
    this.lblSpent = lblSpent;
    this.lblTopup = lblTopup;
    this.lblWithdraw = lblWithdraw;
    this.line = line;
    this.retryWrapperPay = retryWrapperPay;
    this.txtBalanceTotal = txtBalanceTotal;
    this.txtRecentTransaction = txtRecentTransaction;
    this.txtTotalSpent = txtTotalSpent;
  }

  /**
   * Narrows the View return type of ViewBinding to FrameLayout, so callers get the root's real
   * type without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityPayMainV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayMainV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view below, because inflating with
    // attach true returns the parent instead of the layout root, and bind needs the layout root;
    // passing parent still lets the inflater build layout params that suit it.
    View root = inflater.inflate(R.layout.activity_pay_main_v2, parent, false);
    // When attachToParent is true, parent must be non-null; the root is then added as its last
    // child.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the root is added, so a missing view throws while the root is already
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPayMainV2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each lookup sets id before searching, so after a break id still holds the resource id of the
    // view that was not found.
    missingId: {
      // findChildViewById searches only below rootView, not rootView itself, and yields null when
      // no view has the id.
      id = R.id.btn_lay_payme;
      LinearLayout btnLayPayme = ViewBindings.findChildViewById(rootView, id);
      if (btnLayPayme == null) {
        break missingId;
      }

      id = R.id.btn_lay_topup;
      LinearLayout btnLayTopup = ViewBindings.findChildViewById(rootView, id);
      if (btnLayTopup == null) {
        break missingId;
      }

      id = R.id.btn_lay_withdraw;
      LinearLayout btnLayWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (btnLayWithdraw == null) {
        break missingId;
      }

      id = R.id.btn_pay;
      Button btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.btn_retry_pay;
      Button btnRetryPay = ViewBindings.findChildViewById(rootView, id);
      if (btnRetryPay == null) {
        break missingId;
      }

      id = R.id.data_wrapper_pay;
      ConstraintLayout dataWrapperPay = ViewBindings.findChildViewById(rootView, id);
      if (dataWrapperPay == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.img_qrcode;
      ImageView imgQrcode = ViewBindings.findChildViewById(rootView, id);
      if (imgQrcode == null) {
        break missingId;
      }

      id = R.id.img_withdraw;
      ImageView imgWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (imgWithdraw == null) {
        break missingId;
      }

      id = R.id.lbl_balance;
      TextView lblBalance = ViewBindings.findChildViewById(rootView, id);
      if (lblBalance == null) {
        break missingId;
      }

      id = R.id.lbl_payme;
      TextView lblPayme = ViewBindings.findChildViewById(rootView, id);
      if (lblPayme == null) {
        break missingId;
      }

      id = R.id.lbl_retry;
      TextView lblRetry = ViewBindings.findChildViewById(rootView, id);
      if (lblRetry == null) {
        break missingId;
      }

      id = R.id.lbl_rm;
      TextView lblRm = ViewBindings.findChildViewById(rootView, id);
      if (lblRm == null) {
        break missingId;
      }

      id = R.id.lbl_rm2;
      TextView lblRm2 = ViewBindings.findChildViewById(rootView, id);
      if (lblRm2 == null) {
        break missingId;
      }

      id = R.id.lbl_spent;
      TextView lblSpent = ViewBindings.findChildViewById(rootView, id);
      if (lblSpent == null) {
        break missingId;
      }

      id = R.id.lbl_topup;
      TextView lblTopup = ViewBindings.findChildViewById(rootView, id);
      if (lblTopup == null) {
        break missingId;
      }

      id = R.id.lbl_withdraw;
      TextView lblWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (lblWithdraw == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.retry_wrapper_pay;
      LinearLayout retryWrapperPay = ViewBindings.findChildViewById(rootView, id);
      if (retryWrapperPay == null) {
        break missingId;
      }

      id = R.id.txt_balance_total;
      ShimmerTextView txtBalanceTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtBalanceTotal == null) {
        break missingId;
      }

      id = R.id.txt_recent_transaction;
      TextView txtRecentTransaction = ViewBindings.findChildViewById(rootView, id);
      if (txtRecentTransaction == null) {
        break missingId;
      }

      id = R.id.txt_total_spent;
      TextView txtTotalSpent = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalSpent == null) {
        break missingId;
      }

      // Reached only when all 23 lookups found a view; the cast requires the root to be a
      // FrameLayout, otherwise it throws ClassCastException.
      return new ActivityPayMainV2Binding((FrameLayout) rootView, btnLayPayme, btnLayTopup,
          btnLayWithdraw, btnPay, btnRetryPay, dataWrapperPay, imageView, imageView3, imgQrcode,
          imgWithdraw, lblBalance, lblPayme, lblRetry, lblRm, lblRm2, lblSpent, lblTopup,
          lblWithdraw, line, retryWrapperPay, txtBalanceTotal, txtRecentTransaction,
          txtTotalSpent);
    }
    // Turns the numeric id into its resource name in package:id/entry form for a readable message.
    // For example, if btn_retry_pay is absent, the first four lookups succeed, the fifth breaks
    // out with id = R.id.btn_retry_pay, and the message ends in ":id/btn_retry_pay". If both
    // lbl_rm and txt_total_spent were absent, only lbl_rm would be named, since it is looked up
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, so nothing is returned and no binding
    // exists for a layout that lacks a required id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
