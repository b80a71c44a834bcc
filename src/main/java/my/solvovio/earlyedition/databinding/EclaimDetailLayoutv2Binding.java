/*
 * Binds the views of the eclaim_detail_layoutv2 layout resource to typed fields, so callers reach
 * them without doing their own lookups. A caller gets an instance either from inflate, which
 * builds the layout and hands its root to bind, or from bind directly with a view tree it already
 * holds. bind looks up 54 views by resource id in a fixed order. Only when every one is found does
 * it cast the root to ScrollView and pass them all to the private constructor. The first lookup
 * that comes back null ends the search and becomes a NullPointerException naming that id, so a
 * layout missing any view never yields a half-filled binding.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.solvovio.earlyedition.R;
import my.solvovio.earlyedition.util.FontView;

/**
 * Each instance is a fixed snapshot of one inflated tree: the fields are final and set once, so
 * the binding and its views are used together and a new tree needs a new binding.
 */
public final class EclaimDetailLayoutv2Binding implements ViewBinding {
  /**
   * The top of the inflated tree. It is kept private and exposed through getRoot as the
   * ViewBinding contract asks; bind casts it to ScrollView just before construction.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Every public view field below is non-null by construction, because bind throws before building
   * an instance if any of them is absent.
   */
  @NonNull
  public final TextView amountWithReceipt;

  @NonNull
  public final TextView amountWithReceiptLabel;

  @NonNull
  public final TextView amountWithoutReceipt;

  @NonNull
  public final TextView amountWithoutReceiptLabel;

  /**
   * The three arrow fields are typed as plain View, so callers get only View methods on them; code
   * that needs more must cast and take the risk of a ClassCastException.
   */
  @NonNull
  public final View arrowApprove;

  @NonNull
  public final View arrowCalendar;

  @NonNull
  public final View arrowMoney;

  @NonNull
  public final ConstraintLayout awrWrapper;

  @NonNull
  public final ConstraintLayout awtrWrapper;

  /**
   * The four FontView fields are filled by the same generic lookup as the rest, so the views with
   * these ids must be FontView instances or assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final FontView checkedBy;

  @NonNull
  public final FontView checkedByLabel;

  @NonNull
  public final TextView claimID;

  @NonNull
  public final TextView claimIDLabel;

  @NonNull
  public final TextView claimMonth;

  @NonNull
  public final TextView claimMonthLabel;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView dailyAllowance;

  @NonNull
  public final TextView dailyAllowanceTotal;

  @NonNull
  public final ConstraintLayout dailyAllowanceWrapper;

  @NonNull
  public final TextView detail;

  /**
   * Typed as plain View although other label fields here are TextView; the field type follows
   * whatever bind assigns it, so changing one means changing the other.
   */
  @NonNull
  public final View detailLabel;

  @NonNull
  public final View detailLine;

  @NonNull
  public final View dot;

  @NonNull
  public final View dot2;

  @NonNull
  public final ImageView imageApprove;

  @NonNull
  public final ImageView imageCalendar;

  @NonNull
  public final ImageView imageMoney;

  @NonNull
  public final ImageView layer1;

  @NonNull
  public final RelativeLayout layer2;

  @NonNull
  public final TextView lodgingAllowance;

  @NonNull
  public final TextView lodgingAllowanceTotal;

  @NonNull
  public final ConstraintLayout lodgingAllowanceWrapper;

  @NonNull
  public final TextView mealAllowance;

  @NonNull
  public final TextView mealAllowanceTotal;

  @NonNull
  public final ConstraintLayout mealAllowanceWrapper;

  /**
   * The two mileadge fields keep exactly the spelling of their resource ids,
   * R.id.mileadgeAllowance and R.id.mileadgeAllowanceTotal, while the wrapper below uses
   * R.id.mileage_allowance_wrapper; renaming a field here without its id leaves it out of step
   * with the lookup in bind.
   */
  @NonNull
  public final TextView mileadgeAllowance;

  @NonNull
  public final TextView mileadgeAllowanceTotal;

  @NonNull
  public final ConstraintLayout mileageAllowanceWrapper;

  @NonNull
  public final TextView paymentIDRef;

  @NonNull
  public final TextView paymentIDRefLabel;

  @NonNull
  public final TextView titleClaim;

  @NonNull
  public final TextView totalAmount;

  @NonNull
  public final TextView totalAmountTotal;

  @NonNull
  public final ConstraintLayout totalAmtWrapper;

  @NonNull
  public final TextView totalClaim;

  @NonNull
  public final TextView totalClaimLabel;

  @NonNull
  public final TextView travelEndDate;

  @NonNull
  public final TextView travelEndDateLabel;

  @NonNull
  public final TextView travelStartDate;

  @NonNull
  public final TextView travelStartDateLabel;

  @NonNull
  public final FontView verifiedBy;

  @NonNull
  public final FontView verifiedByLabel;

  @NonNull
  public final TextView voucherID;

  @NonNull
  public final TextView voucherIDLabel;

  /**
   * Private, so bind is the only path to an instance. Arguments are positional and many share the
   * type TextView, so swapping two of them in the call at the end of bind still compiles but binds
   * each field to the wrong view.
   */
  private EclaimDetailLayoutv2Binding(@NonNull ScrollView rootView,
      @NonNull TextView amountWithReceipt, @NonNull TextView amountWithReceiptLabel,
      @NonNull TextView amountWithoutReceipt, @NonNull TextView amountWithoutReceiptLabel,
      @NonNull View arrowApprove, @NonNull View arrowCalendar, @NonNull View arrowMoney,
      @NonNull ConstraintLayout awrWrapper, @NonNull ConstraintLayout awtrWrapper,
      @NonNull FontView checkedBy, @NonNull FontView checkedByLabel, @NonNull TextView claimID,
      @NonNull TextView claimIDLabel, @NonNull TextView claimMonth,
      @NonNull TextView claimMonthLabel, @NonNull RelativeLayout container,
      @NonNull TextView dailyAllowance, @NonNull TextView dailyAllowanceTotal,
      @NonNull ConstraintLayout dailyAllowanceWrapper, @NonNull TextView detail,
      @NonNull View detailLabel, @NonNull View detailLine, @NonNull View dot, @NonNull View dot2,
      @NonNull ImageView imageApprove, @NonNull ImageView imageCalendar,
      @NonNull ImageView imageMoney, @NonNull ImageView layer1, @NonNull RelativeLayout layer2,
      @NonNull TextView lodgingAllowance, @NonNull TextView lodgingAllowanceTotal,
      @NonNull ConstraintLayout lodgingAllowanceWrapper, @NonNull TextView mealAllowance,
      @NonNull TextView mealAllowanceTotal, @NonNull ConstraintLayout mealAllowanceWrapper,
      @NonNull TextView mileadgeAllowance, @NonNull TextView mileadgeAllowanceTotal,
      @NonNull ConstraintLayout mileageAllowanceWrapper, @NonNull TextView paymentIDRef,
      @NonNull TextView paymentIDRefLabel, @NonNull TextView titleClaim,
      @NonNull TextView totalAmount, @NonNull TextView totalAmountTotal,
      @NonNull ConstraintLayout totalAmtWrapper, @NonNull TextView totalClaim,
      @NonNull TextView totalClaimLabel, @NonNull TextView travelEndDate,
      @NonNull TextView travelEndDateLabel, @NonNull TextView travelStartDate,
      @NonNull TextView travelStartDateLabel, @NonNull FontView verifiedBy,
      @NonNull FontView verifiedByLabel, @NonNull TextView voucherID,
      @NonNull TextView voucherIDLabel) {
    // References are stored as given; nothing is copied or checked here, since bind has already
    // rejected null lookups.
    this.rootView = rootView;
    this.amountWithReceipt = amountWithReceipt;
    this.amountWithReceiptLabel = amountWithReceiptLabel;
    this.amountWithoutReceipt = amountWithoutReceipt;
    this.amountWithoutReceiptLabel = amountWithoutReceiptLabel;
    this.arrowApprove = arrowApprove;
    this.arrowCalendar = arrowCalendar;
    this.arrowMoney = arrowMoney;
    this.awrWrapper = awrWrapper;
    this.awtrWrapper = awtrWrapper;
    this.checkedBy = checkedBy;
    this.checkedByLabel = checkedByLabel;
    this.claimID = claimID;
    this.claimIDLabel = claimIDLabel;
    this.claimMonth = claimMonth;
    this.claimMonthLabel = claimMonthLabel;
    this.container = container;
    this.dailyAllowance = dailyAllowance;
    this.dailyAllowanceTotal = dailyAllowanceTotal;
    this.dailyAllowanceWrapper = dailyAllowanceWrapper;
    this.detail = detail;
    this.detailLabel = detailLabel;
    this.detailLine = detailLine;
    this.dot = dot;
    this.dot2 = dot2;
    this.imageApprove = imageApprove;
    this.imageCalendar = imageCalendar;
    this.imageMoney = imageMoney;
    this.layer1 = layer1;
    this.layer2 = layer2;
    this.lodgingAllowance = lodgingAllowance;
    this.lodgingAllowanceTotal = lodgingAllowanceTotal;
    this.lodgingAllowanceWrapper = lodgingAllowanceWrapper;
    this.mealAllowance = mealAllowance;
    this.mealAllowanceTotal = mealAllowanceTotal;
    this.mealAllowanceWrapper = mealAllowanceWrapper;
    this.mileadgeAllowance = mileadgeAllowance;
    this.mileadgeAllowanceTotal = mileadgeAllowanceTotal;
    this.mileageAllowanceWrapper = mileageAllowanceWrapper;
    this.paymentIDRef = paymentIDRef;
    this.paymentIDRefLabel = paymentIDRefLabel;
    this.titleClaim = titleClaim;
    this.totalAmount = totalAmount;
    this.totalAmountTotal = totalAmountTotal;
    this.totalAmtWrapper = totalAmtWrapper;
    this.totalClaim = totalClaim;
    this.totalClaimLabel = totalClaimLabel;
    this.travelEndDate = travelEndDate;
    this.travelEndDateLabel = travelEndDateLabel;
    this.travelStartDate = travelStartDate;
    this.travelStartDateLabel = travelStartDateLabel;
    this.verifiedBy = verifiedBy;
    this.verifiedByLabel = verifiedByLabel;
    this.voucherID = voucherID;
    this.voucherIDLabel = voucherIDLabel;
  }

  /**
   * Returns the same ScrollView every call, which is the view a fragment or activity hands to the
   * framework as its content.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent, so the inflated root gets no layout
   * params from a container and is not attached anywhere.
   */
  @NonNull
  public static EclaimDetailLayoutv2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, attachToParent decides whether the new root is added to it. Passing
   * attachToParent as true with a null parent fails at the addView call.
   */
  @NonNull
  public static EclaimDetailLayoutv2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // the parent; attaching is then done by hand, and bind always receives the inflated root.
    View root = inflater.inflate(R.layout.eclaim_detail_layoutv2, parent, false);
    // With attachToParent true, parent must be non-null, or the addView call throws a
    // NullPointerException after the layout has already been inflated.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation alone does not fill any field; the returned binding comes from the same id lookups
    // that bind runs on any existing tree.
    return bind(root);
  }

  /**
   * Works on any view whose tree holds all 54 ids, not only one made by inflate. It either returns
   * a complete binding or throws; it never returns null.
   */
  @NonNull
  public static EclaimDetailLayoutv2Binding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // break missingId jumps past the return at the end of this block straight to the exception
    // code. The label and the String local declared later share a name but live in separate Java
    // namespaces, so they do not clash.
    missingId: {
      // Lookups run in field declaration order. If several views are missing, only the first in
      // this order is reported; for example, with both claimID and voucherID absent, the message
      // names claimID.
      id = R.id.amountWithReceipt;
      // findChildViewById is generic, so the cast to TextView happens on assignment. A view found
      // under this id but of another type throws ClassCastException here instead of the
      // NullPointerException used for absent views.
      TextView amountWithReceipt = ViewBindings.findChildViewById(rootView, id);
      if (amountWithReceipt == null) {
        break missingId;
      }

      id = R.id.amountWithReceiptLabel;
      TextView amountWithReceiptLabel = ViewBindings.findChildViewById(rootView, id);
      if (amountWithReceiptLabel == null) {
        break missingId;
      }

      id = R.id.amountWithoutReceipt;
      TextView amountWithoutReceipt = ViewBindings.findChildViewById(rootView, id);
      if (amountWithoutReceipt == null) {
        break missingId;
      }

      id = R.id.amountWithoutReceiptLabel;
      TextView amountWithoutReceiptLabel = ViewBindings.findChildViewById(rootView, id);
      if (amountWithoutReceiptLabel == null) {
        break missingId;
      }

      id = R.id.arrowApprove;
      View arrowApprove = ViewBindings.findChildViewById(rootView, id);
      if (arrowApprove == null) {
        break missingId;
      }

      id = R.id.arrowCalendar;
      View arrowCalendar = ViewBindings.findChildViewById(rootView, id);
      if (arrowCalendar == null) {
        break missingId;
      }

      id = R.id.arrowMoney;
      View arrowMoney = ViewBindings.findChildViewById(rootView, id);
      if (arrowMoney == null) {
        break missingId;
      }

      // Each field name is the camelCase form of its id, here awr_wrapper becoming awrWrapper.
      // Changing an id in the layout changes which field name the lookup must keep in step with.
      id = R.id.awr_wrapper;
      ConstraintLayout awrWrapper = ViewBindings.findChildViewById(rootView, id);
      if (awrWrapper == null) {
        break missingId;
      }

      id = R.id.awtr_wrapper;
      ConstraintLayout awtrWrapper = ViewBindings.findChildViewById(rootView, id);
      if (awtrWrapper == null) {
        break missingId;
      }

      id = R.id.checkedBy;
      FontView checkedBy = ViewBindings.findChildViewById(rootView, id);
      if (checkedBy == null) {
        break missingId;
      }

      id = R.id.checkedByLabel;
      FontView checkedByLabel = ViewBindings.findChildViewById(rootView, id);
      if (checkedByLabel == null) {
        break missingId;
      }

      id = R.id.claimID;
      TextView claimID = ViewBindings.findChildViewById(rootView, id);
      if (claimID == null) {
        break missingId;
      }

      id = R.id.claimIDLabel;
      TextView claimIDLabel = ViewBindings.findChildViewById(rootView, id);
      if (claimIDLabel == null) {
        break missingId;
      }

      id = R.id.claimMonth;
      TextView claimMonth = ViewBindings.findChildViewById(rootView, id);
      if (claimMonth == null) {
        break missingId;
      }

      id = R.id.claimMonthLabel;
      TextView claimMonthLabel = ViewBindings.findChildViewById(rootView, id);
      if (claimMonthLabel == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.dailyAllowance;
      TextView dailyAllowance = ViewBindings.findChildViewById(rootView, id);
      if (dailyAllowance == null) {
        break missingId;
      }

      id = R.id.dailyAllowanceTotal;
      TextView dailyAllowanceTotal = ViewBindings.findChildViewById(rootView, id);
      if (dailyAllowanceTotal == null) {
        break missingId;
      }

      // Same id-to-field rule: daily_allowance_wrapper is stored in dailyAllowanceWrapper, which
      // is typed as ConstraintLayout, so the view under that id must be one.
      id = R.id.daily_allowance_wrapper;
      ConstraintLayout dailyAllowanceWrapper = ViewBindings.findChildViewById(rootView, id);
      if (dailyAllowanceWrapper == null) {
        break missingId;
      }

      id = R.id.detail;
      TextView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.detailLabel;
      View detailLabel = ViewBindings.findChildViewById(rootView, id);
      if (detailLabel == null) {
        break missingId;
      }

      id = R.id.detailLine;
      View detailLine = ViewBindings.findChildViewById(rootView, id);
      if (detailLine == null) {
        break missingId;
      }

      id = R.id.dot;
      View dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.dot2;
      View dot2 = ViewBindings.findChildViewById(rootView, id);
      if (dot2 == null) {
        break missingId;
      }

      id = R.id.imageApprove;
      ImageView imageApprove = ViewBindings.findChildViewById(rootView, id);
      if (imageApprove == null) {
        break missingId;
      }

      id = R.id.imageCalendar;
      ImageView imageCalendar = ViewBindings.findChildViewById(rootView, id);
      if (imageCalendar == null) {
        break missingId;
      }

      id = R.id.imageMoney;
      ImageView imageMoney = ViewBindings.findChildViewById(rootView, id);
      if (imageMoney == null) {
        break missingId;
      }

      // layer1 is an ImageView and layer2 just below is a RelativeLayout; the numbered names do
      // not imply a common type, so each lookup's declared type must match its own view.
      id = R.id.layer1;
      ImageView layer1 = ViewBindings.findChildViewById(rootView, id);
      if (layer1 == null) {
        break missingId;
      }

      id = R.id.layer2;
      RelativeLayout layer2 = ViewBindings.findChildViewById(rootView, id);
      if (layer2 == null) {
        break missingId;
      }

      id = R.id.lodgingAllowance;
      TextView lodgingAllowance = ViewBindings.findChildViewById(rootView, id);
      if (lodgingAllowance == null) {
        break missingId;
      }

      id = R.id.lodgingAllowanceTotal;
      TextView lodgingAllowanceTotal = ViewBindings.findChildViewById(rootView, id);
      if (lodgingAllowanceTotal == null) {
        break missingId;
      }

      id = R.id.lodging_allowance_wrapper;
      ConstraintLayout lodgingAllowanceWrapper = ViewBindings.findChildViewById(rootView, id);
      if (lodgingAllowanceWrapper == null) {
        break missingId;
      }

      id = R.id.mealAllowance;
      TextView mealAllowance = ViewBindings.findChildViewById(rootView, id);
      if (mealAllowance == null) {
        break missingId;
      }

      id = R.id.mealAllowanceTotal;
      TextView mealAllowanceTotal = ViewBindings.findChildViewById(rootView, id);
      if (mealAllowanceTotal == null) {
        break missingId;
      }

      id = R.id.meal_allowance_wrapper;
      ConstraintLayout mealAllowanceWrapper = ViewBindings.findChildViewById(rootView, id);
      if (mealAllowanceWrapper == null) {
        break missingId;
      }

      id = R.id.mileadgeAllowance;
      TextView mileadgeAllowance = ViewBindings.findChildViewById(rootView, id);
      if (mileadgeAllowance == null) {
        break missingId;
      }

      id = R.id.mileadgeAllowanceTotal;
      TextView mileadgeAllowanceTotal = ViewBindings.findChildViewById(rootView, id);
      if (mileadgeAllowanceTotal == null) {
        break missingId;
      }

      id = R.id.mileage_allowance_wrapper;
      ConstraintLayout mileageAllowanceWrapper = ViewBindings.findChildViewById(rootView, id);
      if (mileageAllowanceWrapper == null) {
        break missingId;
      }

      id = R.id.paymentIDRef;
      TextView paymentIDRef = ViewBindings.findChildViewById(rootView, id);
      if (paymentIDRef == null) {
        break missingId;
      }

      id = R.id.paymentIDRefLabel;
      TextView paymentIDRefLabel = ViewBindings.findChildViewById(rootView, id);
      if (paymentIDRefLabel == null) {
        break missingId;
      }

      // title_claim maps to the field titleClaim; the snake_case id and camelCase field differ in
      // text but are the same binding.
      id = R.id.title_claim;
      TextView titleClaim = ViewBindings.findChildViewById(rootView, id);
      if (titleClaim == null) {
        break missingId;
      }

      id = R.id.totalAmount;
      TextView totalAmount = ViewBindings.findChildViewById(rootView, id);
      if (totalAmount == null) {
        break missingId;
      }

      id = R.id.totalAmountTotal;
      TextView totalAmountTotal = ViewBindings.findChildViewById(rootView, id);
      if (totalAmountTotal == null) {
        break missingId;
      }

      id = R.id.total_amt_wrapper;
      ConstraintLayout totalAmtWrapper = ViewBindings.findChildViewById(rootView, id);
      if (totalAmtWrapper == null) {
        break missingId;
      }

      // total_claim and total_claim_label feed totalClaim and totalClaimLabel. These are separate
      // views from totalAmount and totalAmountTotal further up, with their own ids.
      id = R.id.total_claim;
      TextView totalClaim = ViewBindings.findChildViewById(rootView, id);
      if (totalClaim == null) {
        break missingId;
      }

      id = R.id.total_claim_label;
      TextView totalClaimLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalClaimLabel == null) {
        break missingId;
      }

      id = R.id.travelEndDate;
      TextView travelEndDate = ViewBindings.findChildViewById(rootView, id);
      if (travelEndDate == null) {
        break missingId;
      }

      id = R.id.travelEndDateLabel;
      TextView travelEndDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (travelEndDateLabel == null) {
        break missingId;
      }

      id = R.id.travelStartDate;
      TextView travelStartDate = ViewBindings.findChildViewById(rootView, id);
      if (travelStartDate == null) {
        break missingId;
      }

      id = R.id.travelStartDateLabel;
      TextView travelStartDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (travelStartDateLabel == null) {
        break missingId;
      }

      id = R.id.verifiedBy;
      FontView verifiedBy = ViewBindings.findChildViewById(rootView, id);
      if (verifiedBy == null) {
        break missingId;
      }

      id = R.id.verifiedByLabel;
      FontView verifiedByLabel = ViewBindings.findChildViewById(rootView, id);
      if (verifiedByLabel == null) {
        break missingId;
      }

      id = R.id.voucherID;
      TextView voucherID = ViewBindings.findChildViewById(rootView, id);
      if (voucherID == null) {
        break missingId;
      }

      // The last lookup; passing this check means all 54 views are present, so control falls
      // through to construction instead of to the exception code.
      id = R.id.voucherIDLabel;
      TextView voucherIDLabel = ViewBindings.findChildViewById(rootView, id);
      if (voucherIDLabel == null) {
        break missingId;
      }

      // The root is cast to ScrollView only after every child lookup succeeds, so a tree whose
      // root is some other view type fails here with a ClassCastException, not earlier.
      return new EclaimDetailLayoutv2Binding((ScrollView) rootView, amountWithReceipt,
          amountWithReceiptLabel, amountWithoutReceipt, amountWithoutReceiptLabel, arrowApprove,
          arrowCalendar, arrowMoney, awrWrapper, awtrWrapper, checkedBy, checkedByLabel, claimID,
          claimIDLabel, claimMonth, claimMonthLabel, container, dailyAllowance, dailyAllowanceTotal,
          dailyAllowanceWrapper, detail, detailLabel, detailLine, dot, dot2, imageApprove,
          imageCalendar, imageMoney, layer1, layer2, lodgingAllowance, lodgingAllowanceTotal,
          lodgingAllowanceWrapper, mealAllowance, mealAllowanceTotal, mealAllowanceWrapper,
          mileadgeAllowance, mileadgeAllowanceTotal, mileageAllowanceWrapper, paymentIDRef,
          paymentIDRefLabel, titleClaim, totalAmount, totalAmountTotal, totalAmtWrapper, totalClaim,
          totalClaimLabel, travelEndDate, travelEndDateLabel, travelStartDate, travelStartDateLabel,
          verifiedBy, verifiedByLabel, voucherID, voucherIDLabel);
    }
    // This turns the numeric id into its full resource name for the message. For example, a
    // missing claimID yields "my.solvovio.earlyedition:id/claimID".
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break from the labeled block, and id still holds the id of the lookup
    // that failed. The call ends with this throw, so no caller ever sees a binding with a missing
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
