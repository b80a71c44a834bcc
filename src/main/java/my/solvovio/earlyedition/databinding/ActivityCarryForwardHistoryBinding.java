/*
 * Binds the carry-forward history layout to typed view references. inflate creates the tree from
 * R.layout.activity_carry_forward_history, and bind resolves thirteen required children by ID
 * before it constructs the binding. The root here is a FrameLayout, and no named field duplicates
 * it. All fields are public final, and because bind checks every lookup, none is null on a
 * constructed binding. Binding fails with an exception that names the first view it cannot find.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;

import my.solvovio.earlyedition.R;

public final class ActivityCarryForwardHistoryBinding implements ViewBinding {
  /**
   * Reachable only through getRoot, since no other field points at the root.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnCfwdRetry;

  @NonNull
  public final ConstraintLayout carryFwdWrapper;

  @NonNull
  public final ConstraintLayout cfwdErrorWrapper;

  @NonNull
  public final ConstraintLayout goldenShakeWrapper;

  @NonNull
  public final RecyclerView rvCarryFwd;

  @NonNull
  public final SpinKitView spinkitCarryFwd;

  @NonNull
  public final TextView txtCfLbl;

  @NonNull
  public final TextView txtCfTitle;

  @NonNull
  public final TextView txtCfTotal;

  @NonNull
  public final TextView txtCfwdErrorMsg;

  @NonNull
  public final TextView txtGhsLbl;

  @NonNull
  public final TextView txtGhsTitle;

  @NonNull
  public final TextView txtGhsTotal;

  /**
   * Arguments arrive from bind in the same order its lookups run, each already checked for null.
   */
  private ActivityCarryForwardHistoryBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnCfwdRetry, @NonNull ConstraintLayout carryFwdWrapper,
      @NonNull ConstraintLayout cfwdErrorWrapper, @NonNull ConstraintLayout goldenShakeWrapper,
      @NonNull RecyclerView rvCarryFwd, @NonNull SpinKitView spinkitCarryFwd,
      @NonNull TextView txtCfLbl, @NonNull TextView txtCfTitle, @NonNull TextView txtCfTotal,
      @NonNull TextView txtCfwdErrorMsg, @NonNull TextView txtGhsLbl, @NonNull TextView txtGhsTitle,
      @NonNull TextView txtGhsTotal) {
    this.rootView = rootView;
    this.btnCfwdRetry = btnCfwdRetry;
    this.carryFwdWrapper = carryFwdWrapper;
    this.cfwdErrorWrapper = cfwdErrorWrapper;
    this.goldenShakeWrapper = goldenShakeWrapper;
    this.rvCarryFwd = rvCarryFwd;
    this.spinkitCarryFwd = spinkitCarryFwd;
    this.txtCfLbl = txtCfLbl;
    this.txtCfTitle = txtCfTitle;
    this.txtCfTotal = txtCfTotal;
    this.txtCfwdErrorMsg = txtCfwdErrorMsg;
    this.txtGhsLbl = txtGhsLbl;
    this.txtGhsTitle = txtGhsTitle;
    this.txtGhsTotal = txtGhsTotal;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCarryForwardHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCarryForwardHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here so bind sees the layout root; parent only informs
    // layout params unless attachToParent requests the addView below, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_carry_forward_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCarryForwardHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block where any null lookup breaks out with id still set to that lookup's ID,
    // skipping the rest; for example, if btn_cfwd_retry is absent, the remaining twelve lookups
    // never run and the exception names it.
    missingId: {
      id = R.id.btn_cfwd_retry;
      Button btnCfwdRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnCfwdRetry == null) {
        break missingId;
      }

      id = R.id.carry_fwd_wrapper;
      ConstraintLayout carryFwdWrapper = ViewBindings.findChildViewById(rootView, id);
      if (carryFwdWrapper == null) {
        break missingId;
      }

      id = R.id.cfwd_error_wrapper;
      ConstraintLayout cfwdErrorWrapper = ViewBindings.findChildViewById(rootView, id);
      if (cfwdErrorWrapper == null) {
        break missingId;
      }

      id = R.id.golden_shake_wrapper;
      ConstraintLayout goldenShakeWrapper = ViewBindings.findChildViewById(rootView, id);
      if (goldenShakeWrapper == null) {
        break missingId;
      }

      id = R.id.rv_carry_fwd;
      RecyclerView rvCarryFwd = ViewBindings.findChildViewById(rootView, id);
      if (rvCarryFwd == null) {
        break missingId;
      }

      id = R.id.spinkit_carry_fwd;
      SpinKitView spinkitCarryFwd = ViewBindings.findChildViewById(rootView, id);
      if (spinkitCarryFwd == null) {
        break missingId;
      }

      id = R.id.txt_cf_lbl;
      TextView txtCfLbl = ViewBindings.findChildViewById(rootView, id);
      if (txtCfLbl == null) {
        break missingId;
      }

      id = R.id.txt_cf_title;
      TextView txtCfTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtCfTitle == null) {
        break missingId;
      }

      id = R.id.txt_cf_total;
      TextView txtCfTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtCfTotal == null) {
        break missingId;
      }

      id = R.id.txt_cfwd_error_msg;
      TextView txtCfwdErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtCfwdErrorMsg == null) {
        break missingId;
      }

      id = R.id.txt_ghs_lbl;
      TextView txtGhsLbl = ViewBindings.findChildViewById(rootView, id);
      if (txtGhsLbl == null) {
        break missingId;
      }

      id = R.id.txt_ghs_title;
      TextView txtGhsTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtGhsTitle == null) {
        break missingId;
      }

      id = R.id.txt_ghs_total;
      TextView txtGhsTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtGhsTotal == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout and throws ClassCastException otherwise;
      // it runs only after every child has been found.
      return new ActivityCarryForwardHistoryBinding((FrameLayout) rootView, btnCfwdRetry,
          carryFwdWrapper, cfwdErrorWrapper, goldenShakeWrapper, rvCarryFwd, spinkitCarryFwd,
          txtCfLbl, txtCfTitle, txtCfTotal, txtCfwdErrorMsg, txtGhsLbl, txtGhsTitle, txtGhsTotal);
    }
    // Reached only through a break; getResourceName maps the stored ID back to its name, so a
    // missing total text yields a message ending in id/txt_ghs_total.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
