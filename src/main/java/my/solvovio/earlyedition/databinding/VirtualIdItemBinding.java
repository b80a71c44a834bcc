/*
 * Binds the virtual_id_item layout, a ConstraintLayout root, to typed fields for a card view, a QR
 * image, a category label, a LinearLayout wrapper, a stripe view and name, ID-number and indicator
 * text. The inflate methods build the tree and pass it to bind, which resolves all eight children
 * by ID in a fixed order before creating the instance. A missing ID stops binding with a
 * NullPointerException naming it, so every field of a returned instance is non-null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.solvovio.earlyedition.R;

public final class VirtualIdItemBinding implements ViewBinding {
  /**
   * Unlike cardviewVid, the root is not looked up. bind casts the given view to ConstraintLayout,
   * so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardviewVid;

  @NonNull
  public final ImageView imgQrcode;

  @NonNull
  public final TextView lblCategory;

  @NonNull
  public final LinearLayout qrWrapper;

  @NonNull
  public final View stripe;

  @NonNull
  public final TextView txtIdNum;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtVcardIndicator;

  private VirtualIdItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardviewVid, @NonNull ImageView imgQrcode,
      @NonNull TextView lblCategory, @NonNull LinearLayout qrWrapper, @NonNull View stripe,
      @NonNull TextView txtIdNum, @NonNull TextView txtName,
      @NonNull TextView txtVcardIndicator) {
    this.rootView = rootView;
    this.cardviewVid = cardviewVid;
    this.imgQrcode = imgQrcode;
    this.lblCategory = lblCategory;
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
  public static VirtualIdItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached root with no parent; the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VirtualIdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params, while false stops the inflater from attaching the root. The
    // explicit addView below runs only when requested and fails on a null parent.
    View root = inflater.inflate(R.layout.virtual_id_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VirtualIdItemBinding bind(@NonNull View rootView) {
    int id;
    // Every break below comes right after id was set to the ID just searched, so after the block
    // id names the view that was missing.
    missingId: {
      id = R.id.cardview_vid;
      CardView cardviewVid = ViewBindings.findChildViewById(rootView, id);
      if (cardviewVid == null) {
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

      id = R.id.qr_wrapper;
      LinearLayout qrWrapper = ViewBindings.findChildViewById(rootView, id);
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

      // Because the cast comes here, a root of another type throws ClassCastException only after
      // all eight lookups have passed.
      return new VirtualIdItemBinding((ConstraintLayout) rootView, cardviewVid, imgQrcode,
          lblCategory, qrWrapper, stripe, txtIdNum, txtName, txtVcardIndicator);
    }
    // Example: if stripe is missing but the card, QR image, label and wrapper are found, id holds
    // R.id.stripe and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
