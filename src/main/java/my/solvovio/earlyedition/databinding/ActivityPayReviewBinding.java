/*
 * Holds the 12 required child views of the activity_pay_review layout under a FrameLayout root:
 * two buttons, five labels, an image, a ShimmerTextView, a ConstraintLayout and two EditText
 * inputs. inflate creates the layout and passes its root to bind. bind looks each view up by id in
 * field order and passes them to the private constructor only when all are present. Any missing
 * view makes bind throw, naming the first absent id, so a returned binding never holds a null
 * field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.romainpiel.shimmer.ShimmerTextView;

import my.solvovio.earlyedition.R;

public final class ActivityPayReviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnPay;

  @NonNull
  public final ImageView imgHandCash;

  /**
   * Filled by the lookup of R.id.lbl_amaount; the layout id and the lookup in bind must keep the
   * same spelling or bind throws.
   */
  @NonNull
  public final TextView lblAmaount;

  /**
   * bind casts the view under lbl_loading_payment to ShimmerTextView, so a plain TextView under
   * that id makes bind throw ClassCastException.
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
   * A child ConstraintLayout found by id, distinct from the FrameLayout returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout mainFrame;

  /**
   * bind requires an EditText, or a subclass, under val_amount; a view of another class there
   * throws ClassCastException.
   */
  @NonNull
  public final EditText valAmount;

  @NonNull
  public final EditText valReference;

  /**
   * Private, so instances come only from bind after every view has been found.
   */
  private ActivityPayReviewBinding(@NonNull FrameLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnPay, @NonNull ImageView imgHandCash, @NonNull TextView lblAmaount,
      @NonNull ShimmerTextView lblLoadingPayment, @NonNull TextView lblPayRef,
      @NonNull TextView lblPayTo, @NonNull TextView lblPayee, @NonNull TextView lblPurpose,
      @NonNull ConstraintLayout mainFrame, @NonNull EditText valAmount,
      @NonNull EditText valReference) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnPay = btnPay;
    this.imgHandCash = imgHandCash;
    this.lblAmaount = lblAmaount;
    this.lblLoadingPayment = lblLoadingPayment;
    this.lblPayRef = lblPayRef;
    this.lblPayTo = lblPayTo;
    this.lblPayee = lblPayee;
    this.lblPurpose = lblPurpose;
    this.mainFrame = mainFrame;
    this.valAmount = valAmount;
    this.valReference = valReference;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the result is the layout root, then adds it to parent only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_pay_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayReviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in field order, from btn_cancel to val_reference, and that order decides which
      // id is reported when several are missing.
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

      // This lookup uses R.id.mainFrame, so the layout must declare that exact id.
      id = R.id.mainFrame;
      ConstraintLayout mainFrame = ViewBindings.findChildViewById(rootView, id);
      if (mainFrame == null) {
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

      // The root must be a FrameLayout, otherwise the cast throws ClassCastException.
      return new ActivityPayReviewBinding((FrameLayout) rootView, btnCancel, btnPay, imgHandCash,
          lblAmaount, lblLoadingPayment, lblPayRef, lblPayTo, lblPayee, lblPurpose, mainFrame,
          valAmount, valReference);
    }
    // If only val_reference is absent, the first 11 lookups succeed, the last breaks out with id =
    // R.id.val_reference, and the message ends in ":id/val_reference".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
