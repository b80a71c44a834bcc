/*
 * Binds the activity_recent_transaction layout, a LinearLayout root, to eight child views. These
 * are btnRetryTrans, errorWrapper, headerWrap, lbl1, lbl2, recentTransProgressbar,
 * recentTransRecyclerview and textView6. Both inflate overloads end in bind. bind looks each child
 * up in a fixed order and constructs the binding only if all are found. Otherwise it throws
 * NullPointerException with the first missing id. The binding only holds references and does not
 * change any view's visibility or contents.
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

/**
 * The private constructor means instances come only from bind, with all eight fields already
 * checked non-null.
 */
public final class ActivityRecentTransactionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRetryTrans;

  @NonNull
  public final LinearLayout errorWrapper;

  @NonNull
  public final LinearLayout headerWrap;

  @NonNull
  public final TextView lbl1;

  @NonNull
  public final TextView lbl2;

  @NonNull
  public final ProgressBar recentTransProgressbar;

  @NonNull
  public final RecyclerView recentTransRecyclerview;

  /**
   * The field name follows the textView6 id as it stands; bind requires this view like every
   * other.
   */
  @NonNull
  public final TextView textView6;

  /**
   * The constructor only assigns its arguments; null checks have already happened in bind.
   */
  private ActivityRecentTransactionBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnRetryTrans, @NonNull LinearLayout errorWrapper,
      @NonNull LinearLayout headerWrap, @NonNull TextView lbl1, @NonNull TextView lbl2,
      @NonNull ProgressBar recentTransProgressbar, @NonNull RecyclerView recentTransRecyclerview,
      @NonNull TextView textView6) {
    this.rootView = rootView;
    this.btnRetryTrans = btnRetryTrans;
    this.errorWrapper = errorWrapper;
    this.headerWrap = headerWrap;
    this.lbl1 = lbl1;
    this.lbl2 = lbl2;
    this.recentTransProgressbar = recentTransProgressbar;
    this.recentTransRecyclerview = recentTransRecyclerview;
    this.textView6 = textView6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root as LinearLayout rather than View, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ActivityRecentTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null, so the root's layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecentTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is false so that inflate returns the layout's root. addView then attaches
    // it, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_recent_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing child throws even though the root is already in
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityRecentTransactionBinding bind(@NonNull View rootView) {
    // id lives outside the label so that, after a break, it names the lookup that failed.
    int id;
    missingId: {
      // Lookups cover only descendants of rootView and stop at the first null, so only the
      // earliest missing id in this order is reported.
      id = R.id.btn_retry_trans;
      Button btnRetryTrans = ViewBindings.findChildViewById(rootView, id);
      if (btnRetryTrans == null) {
        break missingId;
      }

      id = R.id.error_wrapper;
      LinearLayout errorWrapper = ViewBindings.findChildViewById(rootView, id);
      if (errorWrapper == null) {
        break missingId;
      }

      id = R.id.header_wrap;
      LinearLayout headerWrap = ViewBindings.findChildViewById(rootView, id);
      if (headerWrap == null) {
        break missingId;
      }

      id = R.id.lbl1;
      TextView lbl1 = ViewBindings.findChildViewById(rootView, id);
      if (lbl1 == null) {
        break missingId;
      }

      id = R.id.lbl2;
      TextView lbl2 = ViewBindings.findChildViewById(rootView, id);
      if (lbl2 == null) {
        break missingId;
      }

      id = R.id.recent_trans_progressbar;
      ProgressBar recentTransProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (recentTransProgressbar == null) {
        break missingId;
      }

      id = R.id.recent_trans_recyclerview;
      RecyclerView recentTransRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recentTransRecyclerview == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless rootView is a LinearLayout.
      return new ActivityRecentTransactionBinding((LinearLayout) rootView, btnRetryTrans,
          errorWrapper, headerWrap, lbl1, lbl2, recentTransProgressbar, recentTransRecyclerview,
          textView6);
    }
    // For example, if recent_trans_progressbar is the first view not found, id holds
    // R.id.recent_trans_progressbar and the message reports its package-qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
