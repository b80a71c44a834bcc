/*
 * Binds the virtual_id_item_v2 layout, a ConstraintLayout root, to typed public fields. Its
 * children are an edit button, a card view, two images, a category label, a LinearLayout, a
 * ConstraintLayout QR wrapper, a stripe view and three text views. inflate builds the tree and
 * hands it to bind, which looks up all eleven children by ID in a fixed order and only then calls
 * the private constructor. The first ID not found ends binding with a NullPointerException naming
 * it, so no field of a returned instance is null.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.solvovio.earlyedition.R;

public final class VirtualIdItemV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as Button. bind checks btn_edit before any other ID, so its absence is the first one
   * reported.
   */
  @NonNull
  public final Button btnEdit;

  @NonNull
  public final CardView cardviewVid;

  @NonNull
  public final ImageView imgBiz;

  @NonNull
  public final ImageView imgQrcode;

  @NonNull
  public final TextView lblCategory;

  @NonNull
  public final LinearLayout linearLayout2;

  /**
   * Typed here as ConstraintLayout, whereas VirtualIdItemBinding takes qr_wrapper as a
   * LinearLayout. The lookup's generic result is cast to the declared type, so a mismatch fails
   * with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout qrWrapper;

  @NonNull
  public final View stripe;

  @NonNull
  public final TextView txtIdNum;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtVcardIndicator;

  private VirtualIdItemV2Binding(@NonNull ConstraintLayout rootView, @NonNull Button btnEdit,
      @NonNull CardView cardviewVid, @NonNull ImageView imgBiz, @NonNull ImageView imgQrcode,
      @NonNull TextView lblCategory, @NonNull LinearLayout linearLayout2,
      @NonNull ConstraintLayout qrWrapper, @NonNull View stripe, @NonNull TextView txtIdNum,
      @NonNull TextView txtName, @NonNull TextView txtVcardIndicator) {
    this.rootView = rootView;
    this.btnEdit = btnEdit;
    this.cardviewVid = cardviewVid;
    this.imgBiz = imgBiz;
    this.imgQrcode = imgQrcode;
    this.lblCategory = lblCategory;
    this.linearLayout2 = linearLayout2;
    this.qrWrapper = qrWrapper;
    this.stripe = stripe;
    this.txtIdNum = txtIdNum;
    this.txtName = txtName;
    this.txtVcardIndicator = txtVcardIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VirtualIdItemV2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VirtualIdItemV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the manual addView below rather than by the inflater. A true
    // value with a null parent throws there.
    View root = inflater.inflate(R.layout.virtual_id_item_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VirtualIdItemV2Binding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the listed order and each sets id first, so the exception reports the
    // earliest missing ID. That order also decides which ID is named when several are absent.
    missingId: {
      id = R.id.btn_edit;
      Button btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.cardview_vid;
      CardView cardviewVid = ViewBindings.findChildViewById(rootView, id);
      if (cardviewVid == null) {
        break missingId;
      }

      id = R.id.img_biz;
      ImageView imgBiz = ViewBindings.findChildViewById(rootView, id);
      if (imgBiz == null) {
        break missingId;
      }

      id = R.id.img_qrcode;
      ImageView imgQrcode = ViewBindings.findChildViewById(rootView, id);
      if (imgQrcode == null) {
        break missingId;
      }

      id = R.id.lbl_category;
      TextView lblCategory = ViewBindings.findChildViewById(rootView, id);
      if (lblCategory == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.qr_wrapper;
      ConstraintLayout qrWrapper = ViewBindings.findChildViewById(rootView, id);
      if (qrWrapper == null) {
        break missingId;
      }

      id = R.id.stripe;
      View stripe = ViewBindings.findChildViewById(rootView, id);
      if (stripe == null) {
        break missingId;
      }

      id = R.id.txt_id_num;
      TextView txtIdNum = ViewBindings.findChildViewById(rootView, id);
      if (txtIdNum == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_vcard_indicator;
      TextView txtVcardIndicator = ViewBindings.findChildViewById(rootView, id);
      if (txtVcardIndicator == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout. The cast is the last check and runs only after every
      // child was found.
      return new VirtualIdItemV2Binding((ConstraintLayout) rootView, btnEdit, cardviewVid, imgBiz,
          imgQrcode, lblCategory, linearLayout2, qrWrapper, stripe, txtIdNum, txtName,
          txtVcardIndicator);
    }
    // Example: with btn_edit and cardview_vid present but img_biz absent, the third check breaks,
    // id holds R.id.img_biz, and that name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
