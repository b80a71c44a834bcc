/*
 * Binds the transaction list layout, a LinearLayout root, to typed references for eight views.
 * inflate builds the tree from R.layout.fragment_pay_trans_list and passes its root to bind, which
 * looks up every view by id in field order. bind constructs the object only when all eight are
 * found, so each public field is non-null. The first missing view raises a NullPointerException
 * naming its id.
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

public final class FragmentPayTransListBinding implements ViewBinding {
  /**
   * Root of the tree; getRoot returns it as a LinearLayout, and bind's cast requires that type.
   */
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

  @NonNull
  public final TextView textView6;

  /**
   * Private, so only bind creates instances, after every view has been found.
   */
  private FragmentPayTransListBinding(@NonNull LinearLayout rootView, @NonNull Button btnRetryTrans,
      @NonNull LinearLayout errorWrapper, @NonNull LinearLayout headerWrap, @NonNull TextView lbl1,
      @NonNull TextView lbl2, @NonNull ProgressBar recentTransProgressbar,
      @NonNull RecyclerView recentTransRecyclerview, @NonNull TextView textView6) {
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
    return rootView;
  }

  @NonNull
  public static FragmentPayTransListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPayTransListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is left to addView below, so bind always
    // gets the layout root.
    View root = inflater.inflate(R.layout.fragment_pay_trans_list, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPayTransListBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id that was not found.
    int id;
    // Each id is stored before its lookup, so after a break id names the view that was not found,
    // and later lookups are skipped. Example: if recent_trans_recyclerview is absent, the six
    // earlier lookups succeed, id is R.id.recent_trans_recyclerview, and textView6 is never
    // checked.
    missingId: {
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

      // The root is cast only at this point, so a root that is not a LinearLayout passes every
      // lookup and then throws ClassCastException.
      return new FragmentPayTransListBinding((LinearLayout) rootView, btnRetryTrans, errorWrapper,
          headerWrap, lbl1, lbl2, recentTransProgressbar, recentTransRecyclerview, textView6);
    }
    // Converts the failing numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
