/*
 * Binds the activity_pay_v2 layout to typed, non-null references for seventeen child views under a
 * FrameLayout root. A caller can use either inflate overload, and both end in bind. A caller can
 * also pass an already inflated view straight to bind. bind looks up each child by id in a fixed
 * order and builds the instance only when every lookup succeeds. Otherwise it throws with the name
 * of the first absent id. An instance holds nothing but these final references.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.romainpiel.shimmer.ShimmerTextView;

import my.solvovio.earlyedition.R;

/**
 * The class is final and its constructor is private, so instances come only from bind, which has
 * already checked that every public field is non-null.
 */
public final class ActivityPayV2Binding implements ViewBinding {
  /**
   * This is the same view passed to bind, cast to FrameLayout, and it is reachable only through
   * getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnPay;

  @NonNull
  public final CardView cardviewStepper;

  @NonNull
  public final ImageView imgHandCash;

  @NonNull
  public final TextView lblAmaount;

  /**
   * The field is typed as ShimmerTextView, so a plain TextView under this id makes bind fail with
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final ShimmerTextView lblLoadingPayment;

  @NonNull
  public final TextView lblPayRef;

  @NonNull
  public final TextView lblPayTo;

  @NonNull
  public final TextView lblPayee;

  @NonNull
  public final TextView lblPurpose;

  /**
   * findChildViewById searches only below rootView, so this id must sit on a descendant and cannot
   * be the FrameLayout root itself.
   */
  @NonNull
  public final ConstraintLayout mainFrame;

  @NonNull
  public final TextView txtQuantity;

  @NonNull
  public final TextView txtStepMinus;

  @NonNull
  public final TextView txtStepPlus;

  @NonNull
  public final TextView txtTotalQuantity;

  @NonNull
  public final EditText valAmount;

  @NonNull
  public final EditText valReference;

  /**
   * The constructor only stores references and does no checking, because bind has already proved
   * each argument non-null.
   */
  private ActivityPayV2Binding(@NonNull FrameLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnPay, @NonNull CardView cardviewStepper, @NonNull ImageView imgHandCash,
      @NonNull TextView lblAmaount, @NonNull ShimmerTextView lblLoadingPayment,
      @NonNull TextView lblPayRef, @NonNull TextView lblPayTo, @NonNull TextView lblPayee,
      @NonNull TextView lblPurpose, @NonNull ConstraintLayout mainFrame,
      @NonNull TextView txtQuantity, @NonNull TextView txtStepMinus, @NonNull TextView txtStepPlus,
      @NonNull TextView txtTotalQuantity, @NonNull EditText valAmount,
      @NonNull EditText valReference) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnPay = btnPay;
    this.cardviewStepper = cardviewStepper;
    this.imgHandCash = imgHandCash;
    this.lblAmaount = lblAmaount;
    this.lblLoadingPayment = lblLoadingPayment;
    this.lblPayRef = lblPayRef;
    this.lblPayTo = lblPayTo;
    this.lblPayee = lblPayee;
    this.lblPurpose = lblPurpose;
    this.mainFrame = mainFrame;
    this.txtQuantity = txtQuantity;
    this.txtStepMinus = txtStepMinus;
    this.txtStepPlus = txtStepPlus;
    this.txtTotalQuantity = txtTotalQuantity;
    this.valAmount = valAmount;
    this.valReference = valReference;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the root narrowed from the View that ViewBinding declares to FrameLayout, so callers
    // need no cast.
    return rootView;
  }

  @NonNull
  public static ActivityPayV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's XML layout parameters are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to inflate is always false, so the call returns the layout's own root
    // rather than parent. Attaching happens in addView below, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_pay_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing child still throws even though the root has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPayV2Binding bind(@NonNull View rootView) {
    // id is declared outside the labeled block, so its last assigned value survives a break and
    // names the view that was not found.
    int id;
    missingId: {
      // Lookups run in this fixed order and the first null ends the scan, so only the earliest
      // missing id is reported even when several are absent.
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_pay;
      Button btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.cardview_stepper;
      CardView cardviewStepper = ViewBindings.findChildViewById(rootView, id);
      if (cardviewStepper == null) {
        break missingId;
      }

      id = R.id.img_hand_cash;
      ImageView imgHandCash = ViewBindings.findChildViewById(rootView, id);
      if (imgHandCash == null) {
        break missingId;
      }

      id = R.id.lbl_amaount;
      TextView lblAmaount = ViewBindings.findChildViewById(rootView, id);
      if (lblAmaount == null) {
        break missingId;
      }

      id = R.id.lbl_loading_payment;
      ShimmerTextView lblLoadingPayment = ViewBindings.findChildViewById(rootView, id);
      if (lblLoadingPayment == null) {
        break missingId;
      }

      id = R.id.lbl_pay_ref;
      TextView lblPayRef = ViewBindings.findChildViewById(rootView, id);
      if (lblPayRef == null) {
        break missingId;
      }

      id = R.id.lbl_pay_to;
      TextView lblPayTo = ViewBindings.findChildViewById(rootView, id);
      if (lblPayTo == null) {
        break missingId;
      }

      id = R.id.lbl_payee;
      TextView lblPayee = ViewBindings.findChildViewById(rootView, id);
      if (lblPayee == null) {
        break missingId;
      }

      id = R.id.lbl_purpose;
      TextView lblPurpose = ViewBindings.findChildViewById(rootView, id);
      if (lblPurpose == null) {
        break missingId;
      }

      id = R.id.mainFrame;
      ConstraintLayout mainFrame = ViewBindings.findChildViewById(rootView, id);
      if (mainFrame == null) {
        break missingId;
      }

      id = R.id.txt_quantity;
      TextView txtQuantity = ViewBindings.findChildViewById(rootView, id);
      if (txtQuantity == null) {
        break missingId;
      }

      id = R.id.txt_step_minus;
      TextView txtStepMinus = ViewBindings.findChildViewById(rootView, id);
      if (txtStepMinus == null) {
        break missingId;
      }

      id = R.id.txt_step_plus;
      TextView txtStepPlus = ViewBindings.findChildViewById(rootView, id);
      if (txtStepPlus == null) {
        break missingId;
      }

      id = R.id.txt_total_quantity;
      TextView txtTotalQuantity = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalQuantity == null) {
        break missingId;
      }

      id = R.id.val_amount;
      EditText valAmount = ViewBindings.findChildViewById(rootView, id);
      if (valAmount == null) {
        break missingId;
      }

      id = R.id.val_reference;
      EditText valReference = ViewBindings.findChildViewById(rootView, id);
      if (valReference == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a FrameLayout.
      return new ActivityPayV2Binding((FrameLayout) rootView, btnCancel, btnPay, cardviewStepper,
          imgHandCash, lblAmaount, lblLoadingPayment, lblPayRef, lblPayTo, lblPayee, lblPurpose,
          mainFrame, txtQuantity, txtStepMinus, txtStepPlus, txtTotalQuantity, valAmount,
          valReference);
    }
    // For example, if btn_pay is the first view not found, id still holds R.id.btn_pay here, and
    // getResourceName turns it into its package-qualified resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
