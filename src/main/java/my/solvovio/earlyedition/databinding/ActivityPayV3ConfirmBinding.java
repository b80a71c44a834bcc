/*
 * Binds the activity_pay_v3_confirm layout to typed, non-null references for nineteen child views
 * under a FrameLayout root. These are the same views ActivityPayV2Binding binds, plus
 * spinnerBankList and userEmail. Both inflate overloads end in bind. bind looks up every child in
 * a fixed order and constructs the binding only when all are found. Otherwise it throws with the
 * resource name of the first absent id. An instance holds only these final references.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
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
 * The private constructor means instances exist only after bind has found all nineteen views.
 */
public final class ActivityPayV3ConfirmBinding implements ViewBinding {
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
   * The field is typed as ShimmerTextView, so a view of another class under this id fails with
   * ClassCastException rather than the missing-view message.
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

  @NonNull
  public final ConstraintLayout mainFrame;

  /**
   * It is looked up right after mainFrame. If it and any later view are both absent, the error
   * names spinner_bank_list.
   */
  @NonNull
  public final Spinner spinnerBankList;

  @NonNull
  public final TextView txtQuantity;

  @NonNull
  public final TextView txtStepMinus;

  @NonNull
  public final TextView txtStepPlus;

  @NonNull
  public final TextView txtTotalQuantity;

  /**
   * userEmail is checked after txt_total_quantity and before val_amount, so where it falls in the
   * order decides which id an error reports.
   */
  @NonNull
  public final EditText userEmail;

  @NonNull
  public final EditText valAmount;

  @NonNull
  public final EditText valReference;

  /**
   * The constructor is a plain assignment of each argument, with no checks, because bind has
   * already rejected nulls.
   */
  private ActivityPayV3ConfirmBinding(@NonNull FrameLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnPay, @NonNull CardView cardviewStepper, @NonNull ImageView imgHandCash,
      @NonNull TextView lblAmaount, @NonNull ShimmerTextView lblLoadingPayment,
      @NonNull TextView lblPayRef, @NonNull TextView lblPayTo, @NonNull TextView lblPayee,
      @NonNull TextView lblPurpose, @NonNull ConstraintLayout mainFrame,
      @NonNull Spinner spinnerBankList, @NonNull TextView txtQuantity,
      @NonNull TextView txtStepMinus, @NonNull TextView txtStepPlus, @NonNull TextView txtTotalQuantity,
      @NonNull EditText userEmail, @NonNull EditText valAmount, @NonNull EditText valReference) {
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
    this.spinnerBankList = spinnerBankList;
    this.txtQuantity = txtQuantity;
    this.txtStepMinus = txtStepMinus;
    this.txtStepPlus = txtStepPlus;
    this.txtTotalQuantity = txtTotalQuantity;
    this.userEmail = userEmail;
    this.valAmount = valAmount;
    this.valReference = valReference;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the root as FrameLayout rather than View, so no cast is needed at the call site.
    return rootView;
  }

  @NonNull
  public static ActivityPayV3ConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so no container resolves the root's layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayV3ConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout's root instead of parent. A non-null parent
    // is required when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_pay_v3_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing child still throws once the root is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPayV3ConfirmBinding bind(@NonNull View rootView) {
    // id is declared outside the label so that, after a break, it still holds the id that failed.
    int id;
    // A break jumps past the return to the throw below. The block cannot end normally because its
    // last statement returns.
    missingId: {
      // The search walks only descendants of rootView, in this order, and stops at the first null.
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

      id = R.id.spinner_bank_list;
      Spinner spinnerBankList = ViewBindings.findChildViewById(rootView, id);
      if (spinnerBankList == null) {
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

      id = R.id.user_email;
      EditText userEmail = ViewBindings.findChildViewById(rootView, id);
      if (userEmail == null) {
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

      // The cast to FrameLayout throws ClassCastException if bind is given a view with another
      // root type.
      return new ActivityPayV3ConfirmBinding((FrameLayout) rootView, btnCancel, btnPay,
          cardviewStepper, imgHandCash, lblAmaount, lblLoadingPayment, lblPayRef, lblPayTo, lblPayee,
          lblPurpose, mainFrame, spinnerBankList, txtQuantity, txtStepMinus, txtStepPlus,
          txtTotalQuantity, userEmail, valAmount, valReference);
    }
    // For example, if user_email is the first view missing, id holds R.id.user_email here and the
    // message carries its package-qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown instead of returning null, which keeps the NonNull contract
    // of bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
