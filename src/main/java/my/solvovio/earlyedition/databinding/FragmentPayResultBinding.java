/*
 * Binds the payment result layout to typed references. inflate builds the tree from
 * R.layout.fragment_pay_result and passes its root to bind. bind reuses the root as frmPayResult
 * and looks up eight child views by id, constructing the object only after every one is found. A
 * missing child raises a NullPointerException naming the first absent id, and a root that is not a
 * FrameLayout fails with ClassCastException before any lookup.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.solvovio.earlyedition.R;

public final class FragmentPayResultBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView, since bind assigns the cast root here and does not search for a
   * child.
   */
  @NonNull
  public final FrameLayout frmPayResult;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final TextView lblPayRef;

  @NonNull
  public final TextView lblTxRef;

  @NonNull
  public final TextView txtMessage;

  @NonNull
  public final TextView txtOk;

  @NonNull
  public final TextView txtPayRef;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtTrxRef;

  @NonNull
  public final ConstraintLayout wrapper;

  /**
   * Private, so instances come only from bind, which has already checked each view.
   */
  private FragmentPayResultBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frmPayResult, @NonNull ImageView imgStatus, @NonNull TextView lblPayRef,
      @NonNull TextView lblTxRef, @NonNull TextView txtMessage, @NonNull TextView txtOk,
      @NonNull TextView txtPayRef, @NonNull TextView txtTitle, @NonNull TextView txtTrxRef,
      @NonNull ConstraintLayout wrapper) {
    this.rootView = rootView;
    this.frmPayResult = frmPayResult;
    this.imgStatus = imgStatus;
    this.lblPayRef = lblPayRef;
    this.lblTxRef = lblTxRef;
    this.txtMessage = txtMessage;
    this.txtOk = txtOk;
    this.txtPayRef = txtPayRef;
    this.txtTitle = txtTitle;
    this.txtTrxRef = txtTrxRef;
    this.wrapper = wrapper;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPayResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPayResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. A true attachToParent is handled by addView, so bind receives
    // the layout root instead of the parent.
    View root = inflater.inflate(R.layout.fragment_pay_result, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPayResultBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id that was not found.
    int id;
    // id is assigned before each lookup, so after a break it names the first missing view.
    // Example: if txt_ok is absent, img_status through txt_message are found, id is R.id.txt_ok,
    // and txt_pay_ref, txt_title, txt_trx_ref and wrapper are never looked up.
    missingId: {
      // This cast runs first, so a root of another type throws ClassCastException before any id is
      // set or looked up.
      FrameLayout frmPayResult = (FrameLayout) rootView;

      id = R.id.img_status;
      ImageView imgStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgStatus == null) {
        break missingId;
      }

      id = R.id.lbl_pay_ref;
      TextView lblPayRef = ViewBindings.findChildViewById(rootView, id);
      if (lblPayRef == null) {
        break missingId;
      }

      id = R.id.lbl_tx_ref;
      TextView lblTxRef = ViewBindings.findChildViewById(rootView, id);
      if (lblTxRef == null) {
        break missingId;
      }

      id = R.id.txt_message;
      TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      id = R.id.txt_ok;
      TextView txtOk = ViewBindings.findChildViewById(rootView, id);
      if (txtOk == null) {
        break missingId;
      }

      id = R.id.txt_pay_ref;
      TextView txtPayRef = ViewBindings.findChildViewById(rootView, id);
      if (txtPayRef == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txt_trx_ref;
      TextView txtTrxRef = ViewBindings.findChildViewById(rootView, id);
      if (txtTrxRef == null) {
        break missingId;
      }

      id = R.id.wrapper;
      ConstraintLayout wrapper = ViewBindings.findChildViewById(rootView, id);
      if (wrapper == null) {
        break missingId;
      }

      // rootView is cast a second time for the private root field; both fields point to the same
      // view.
      return new FragmentPayResultBinding((FrameLayout) rootView, frmPayResult, imgStatus, lblPayRef,
          lblTxRef, txtMessage, txtOk, txtPayRef, txtTitle, txtTrxRef, wrapper);
    }
    // getResourceName gives the id's package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
