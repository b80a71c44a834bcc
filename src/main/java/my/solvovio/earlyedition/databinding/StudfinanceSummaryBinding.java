/*
 * Gives typed access to the views of the studfinance_summary layout: the charge and payment rows
 * with their dates, amounts and icons, the debt amount and statement date, the labels, the wrapper
 * layouts and a divider view. inflate either creates the tree or hands a created tree to bind.
 * bind resolves every field by id in a fixed order and throws at the first id that is absent. Once
 * constructed, the object only holds these final references and the root, so it lives exactly as
 * long as the caller keeps that tree.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.solvovio.earlyedition.R;

public final class StudfinanceSummaryBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot as a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView arrowUp;

  @NonNull
  public final TextView dateLastCharges;

  @NonNull
  public final TextView dateLastPayment;

  @NonNull
  public final ImageView finBackdrop;

  @NonNull
  public final LinearLayout financeAllWrapper;

  @NonNull
  public final RelativeLayout financeTitleWrapper;

  @NonNull
  public final ImageView imgLastCharge;

  @NonNull
  public final ImageView imgLastPayment;

  @NonNull
  public final TextView lblEnquire;

  @NonNull
  public final TextView lblLastCharge;

  @NonNull
  public final TextView lblLastPayment;

  @NonNull
  public final TextView lblMoneyMatters;

  @NonNull
  public final TextView lblRm;

  @NonNull
  public final TextView lblRmPayment;

  @NonNull
  public final LinearLayout needHelpLayout;

  @NonNull
  public final RelativeLayout studFinChargesLayout;

  @NonNull
  public final RelativeLayout studFinPaymentLayout;

  @NonNull
  public final TextView txtDebtAmount;

  @NonNull
  public final TextView txtLastChargeAmount;

  @NonNull
  public final TextView txtLastPaymentAmount;

  @NonNull
  public final TextView txtStudDebtStatementAsofdate;

  @NonNull
  public final View viewLine;

  private StudfinanceSummaryBinding(@NonNull FrameLayout rootView, @NonNull ImageView arrowUp,
      @NonNull TextView dateLastCharges, @NonNull TextView dateLastPayment,
      @NonNull ImageView finBackdrop, @NonNull LinearLayout financeAllWrapper,
      @NonNull RelativeLayout financeTitleWrapper, @NonNull ImageView imgLastCharge,
      @NonNull ImageView imgLastPayment, @NonNull TextView lblEnquire,
      @NonNull TextView lblLastCharge, @NonNull TextView lblLastPayment,
      @NonNull TextView lblMoneyMatters, @NonNull TextView lblRm, @NonNull TextView lblRmPayment,
      @NonNull LinearLayout needHelpLayout, @NonNull RelativeLayout studFinChargesLayout,
      @NonNull RelativeLayout studFinPaymentLayout, @NonNull TextView txtDebtAmount,
      @NonNull TextView txtLastChargeAmount, @NonNull TextView txtLastPaymentAmount,
      @NonNull TextView txtStudDebtStatementAsofdate, @NonNull View viewLine) {
    // Plain assignments of views already found; no lookup or check happens here.
    this.rootView = rootView;
    this.arrowUp = arrowUp;
    this.dateLastCharges = dateLastCharges;
    this.dateLastPayment = dateLastPayment;
    this.finBackdrop = finBackdrop;
    this.financeAllWrapper = financeAllWrapper;
    this.financeTitleWrapper = financeTitleWrapper;
    this.imgLastCharge = imgLastCharge;
    this.imgLastPayment = imgLastPayment;
    this.lblEnquire = lblEnquire;
    this.lblLastCharge = lblLastCharge;
    this.lblLastPayment = lblLastPayment;
    this.lblMoneyMatters = lblMoneyMatters;
    this.lblRm = lblRm;
    this.lblRmPayment = lblRmPayment;
    this.needHelpLayout = needHelpLayout;
    this.studFinChargesLayout = studFinChargesLayout;
    this.studFinPaymentLayout = studFinPaymentLayout;
    this.txtDebtAmount = txtDebtAmount;
    this.txtLastChargeAmount = txtLastChargeAmount;
    this.txtLastPaymentAmount = txtLastPaymentAmount;
    this.txtStudDebtStatementAsofdate = txtStudDebtStatementAsofdate;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudfinanceSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudfinanceSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent but with attach set to false lets the root take the parent's
    // layout params while the add stays under this method's control.
    View root = inflater.inflate(R.layout.studfinance_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudfinanceSummaryBinding bind(@NonNull View rootView) {
    // id records the lookup in progress so that the error path can name it.
    int id;
    // Each of the 22 lookups below ends the block on null. Execution only reaches the constructor
    // when all of them are present.
    missingId: {
      // Lookups search the root's descendants by id. A view with the right id but a different
      // class than the declared local would fail at the assignment with a ClassCastException, not
      // with the missing-view error.
      id = R.id.arrow_up;
      ImageView arrowUp = ViewBindings.findChildViewById(rootView, id);
      if (arrowUp == null) {
        break missingId;
      }

      id = R.id.date_last_charges;
      TextView dateLastCharges = ViewBindings.findChildViewById(rootView, id);
      if (dateLastCharges == null) {
        break missingId;
      }

      id = R.id.date_last_payment;
      TextView dateLastPayment = ViewBindings.findChildViewById(rootView, id);
      if (dateLastPayment == null) {
        break missingId;
      }

      id = R.id.fin_backdrop;
      ImageView finBackdrop = ViewBindings.findChildViewById(rootView, id);
      if (finBackdrop == null) {
        break missingId;
      }

      id = R.id.finance_all_wrapper;
      LinearLayout financeAllWrapper = ViewBindings.findChildViewById(rootView, id);
      if (financeAllWrapper == null) {
        break missingId;
      }

      id = R.id.finance_title_wrapper;
      RelativeLayout financeTitleWrapper = ViewBindings.findChildViewById(rootView, id);
      if (financeTitleWrapper == null) {
        break missingId;
      }

      id = R.id.img_last_charge;
      ImageView imgLastCharge = ViewBindings.findChildViewById(rootView, id);
      if (imgLastCharge == null) {
        break missingId;
      }

      id = R.id.img_last_payment;
      ImageView imgLastPayment = ViewBindings.findChildViewById(rootView, id);
      if (imgLastPayment == null) {
        break missingId;
      }

      id = R.id.lbl_enquire;
      TextView lblEnquire = ViewBindings.findChildViewById(rootView, id);
      if (lblEnquire == null) {
        break missingId;
      }

      id = R.id.lbl_last_charge;
      TextView lblLastCharge = ViewBindings.findChildViewById(rootView, id);
      if (lblLastCharge == null) {
        break missingId;
      }

      id = R.id.lbl_last_payment;
      TextView lblLastPayment = ViewBindings.findChildViewById(rootView, id);
      if (lblLastPayment == null) {
        break missingId;
      }

      id = R.id.lbl_money_matters;
      TextView lblMoneyMatters = ViewBindings.findChildViewById(rootView, id);
      if (lblMoneyMatters == null) {
        break missingId;
      }

      id = R.id.lbl_rm;
      TextView lblRm = ViewBindings.findChildViewById(rootView, id);
      if (lblRm == null) {
        break missingId;
      }

      id = R.id.lbl_rm_payment;
      TextView lblRmPayment = ViewBindings.findChildViewById(rootView, id);
      if (lblRmPayment == null) {
        break missingId;
      }

      id = R.id.need_help_layout;
      LinearLayout needHelpLayout = ViewBindings.findChildViewById(rootView, id);
      if (needHelpLayout == null) {
        break missingId;
      }

      id = R.id.stud_fin_charges_layout;
      RelativeLayout studFinChargesLayout = ViewBindings.findChildViewById(rootView, id);
      if (studFinChargesLayout == null) {
        break missingId;
      }

      id = R.id.stud_fin_payment_layout;
      RelativeLayout studFinPaymentLayout = ViewBindings.findChildViewById(rootView, id);
      if (studFinPaymentLayout == null) {
        break missingId;
      }

      id = R.id.txt_debt_amount;
      TextView txtDebtAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtDebtAmount == null) {
        break missingId;
      }

      id = R.id.txt_last_charge_amount;
      TextView txtLastChargeAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtLastChargeAmount == null) {
        break missingId;
      }

      id = R.id.txt_last_payment_amount;
      TextView txtLastPaymentAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtLastPaymentAmount == null) {
        break missingId;
      }

      id = R.id.txt_stud_debt_statement_asofdate;
      TextView txtStudDebtStatementAsofdate = ViewBindings.findChildViewById(rootView, id);
      if (txtStudDebtStatementAsofdate == null) {
        break missingId;
      }

      // Declared as plain View, so any view type carrying this id is accepted.
      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout.
      return new StudfinanceSummaryBinding((FrameLayout) rootView, arrowUp, dateLastCharges,
          dateLastPayment, finBackdrop, financeAllWrapper, financeTitleWrapper, imgLastCharge,
          imgLastPayment, lblEnquire, lblLastCharge, lblLastPayment, lblMoneyMatters, lblRm,
          lblRmPayment, needHelpLayout, studFinChargesLayout, studFinPaymentLayout, txtDebtAmount,
          txtLastChargeAmount, txtLastPaymentAmount, txtStudDebtStatementAsofdate, viewLine);
    }
    // Reached only through a break. getResourceName gives the readable package:type/entry name for
    // the failing id, e.g. one ending id/view_line if the divider is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException carrying the resource name, not as a null return, so
    // callers never get a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
