/*
 * Holds the two required child views of the activity_pay_me layout, an ImageView and a
 * ShimmerTextView, under a ConstraintLayout root. inflate builds the layout and passes its root to
 * bind. bind finds img_qrcode and then txt_username, and constructs the binding only when both
 * exist; otherwise it throws, naming the first one missing.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.romainpiel.shimmer.ShimmerTextView;

import my.solvovio.earlyedition.R;

public final class ActivityPayMeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgQrcode;

  @NonNull
  public final ShimmerTextView txtUsername;

  private ActivityPayMeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgQrcode,
      @NonNull ShimmerTextView txtUsername) {
    this.rootView = rootView;
    this.imgQrcode = imgQrcode;
    this.txtUsername = txtUsername;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root, then adds it by hand
    // when asked.
    View root = inflater.inflate(R.layout.activity_pay_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayMeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // If img_qrcode is found but txt_username is not, the second check breaks out with id =
    // R.id.txt_username, and that name goes into the message.
    missingId: {
      id = R.id.img_qrcode;
      ImageView imgQrcode = ViewBindings.findChildViewById(rootView, id);
      if (imgQrcode == null) {
        break missingId;
      }

      id = R.id.txt_username;
      ShimmerTextView txtUsername = ViewBindings.findChildViewById(rootView, id);
      if (txtUsername == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise the cast throws ClassCastException.
      return new ActivityPayMeBinding((ConstraintLayout) rootView, imgQrcode, txtUsername);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
