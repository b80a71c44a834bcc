/*
 * Binds the transaction_item layout, whose root is a CardView, to typed fields for its amount,
 * date, description, label and icon views. The inflate methods create the tree and hand it to
 * bind, which resolves each child by ID in a fixed order and throws, naming the first ID it cannot
 * find. A bound instance therefore never holds a null field.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.solvovio.earlyedition.R;

public final class TransactionItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView FinanceAmount;

  @NonNull
  public final LinearLayout amountWrapper;

  /**
   * The same object as the root. bind takes it from rootView by a cast, not by an ID lookup.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView financeAsofdate;

  @NonNull
  public final TextView financeDesc;

  @NonNull
  public final TextView labelRm;

  @NonNull
  public final ImageView typeIcon;

  private TransactionItemBinding(@NonNull CardView rootView, @NonNull TextView FinanceAmount,
      @NonNull LinearLayout amountWrapper, @NonNull CardView cardView,
      @NonNull TextView financeAsofdate, @NonNull TextView financeDesc, @NonNull TextView labelRm,
      @NonNull ImageView typeIcon) {
    this.rootView = rootView;
    this.FinanceAmount = FinanceAmount;
    this.amountWrapper = amountWrapper;
    this.cardView = cardView;
    this.financeAsofdate = financeAsofdate;
    this.financeDesc = financeDesc;
    this.labelRm = labelRm;
    this.typeIcon = typeIcon;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransactionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by a manual addView after inflation, so a true value with a null
    // parent fails there.
    View root = inflater.inflate(R.layout.transaction_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves the missing ID in it for the message after
    // the block.
    missingId: {
      id = R.id._finance_amount;
      TextView FinanceAmount = ViewBindings.findChildViewById(rootView, id);
      if (FinanceAmount == null) {
        break missingId;
      }

      id = R.id.amount_wrapper;
      LinearLayout amountWrapper = ViewBindings.findChildViewById(rootView, id);
      if (amountWrapper == null) {
        break missingId;
      }

      // No search happens here: the root itself serves as cardView. A root that is not a CardView
      // throws ClassCastException at this line instead of reaching the missing-ID message.
      CardView cardView = (CardView) rootView;

      id = R.id.finance_asofdate;
      TextView financeAsofdate = ViewBindings.findChildViewById(rootView, id);
      if (financeAsofdate == null) {
        break missingId;
      }

      id = R.id.finance_desc;
      TextView financeDesc = ViewBindings.findChildViewById(rootView, id);
      if (financeDesc == null) {
        break missingId;
      }

      id = R.id.label_rm;
      TextView labelRm = ViewBindings.findChildViewById(rootView, id);
      if (labelRm == null) {
        break missingId;
      }

      id = R.id.type_icon;
      ImageView typeIcon = ViewBindings.findChildViewById(rootView, id);
      if (typeIcon == null) {
        break missingId;
      }

      return new TransactionItemBinding((CardView) rootView, FinanceAmount, amountWrapper, cardView,
          financeAsofdate, financeDesc, labelRm, typeIcon);
    }
    // Reached only through a break. getResourceName maps the stored ID to its full resource name
    // for the NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
