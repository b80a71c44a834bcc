/*
 * Binds the activity_custom_scanner layout, a FrameLayout root holding a barcode scanner view and
 * a flash control, to four typed fields. inflate passes the inflated root to bind, which looks up
 * the four children by id and throws, naming the first absent one, if any is missing.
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

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import my.solvovio.earlyedition.R;

public final class ActivityCustomScannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout flashWrapper;

  @NonNull
  public final ImageView switchFlashlight;

  @NonNull
  public final TextView txtFlash;

  /**
   * Typed as DecoratedBarcodeView from the journeyapps barcodescanner package, so the view under
   * zxing_barcode_scanner must be that class or a subclass.
   */
  @NonNull
  public final DecoratedBarcodeView zxingBarcodeScanner;

  private ActivityCustomScannerBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout flashWrapper, @NonNull ImageView switchFlashlight,
      @NonNull TextView txtFlash, @NonNull DecoratedBarcodeView zxingBarcodeScanner) {
    this.rootView = rootView;
    this.flashWrapper = flashWrapper;
    this.switchFlashlight = switchFlashlight;
    this.txtFlash = txtFlash;
    this.zxingBarcodeScanner = zxingBarcodeScanner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated FrameLayout is returned for bind. Attaching, when
    // requested, is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_custom_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomScannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // Lookups run in the order flash_wrapper, switch_flashlight, txt_flash, zxing_barcode_scanner;
    // the first one returning null breaks out with id naming it.
    missingId: {
      id = R.id.flash_wrapper;
      ConstraintLayout flashWrapper = ViewBindings.findChildViewById(rootView, id);
      if (flashWrapper == null) {
        break missingId;
      }

      id = R.id.switch_flashlight;
      ImageView switchFlashlight = ViewBindings.findChildViewById(rootView, id);
      if (switchFlashlight == null) {
        break missingId;
      }

      id = R.id.txt_flash;
      TextView txtFlash = ViewBindings.findChildViewById(rootView, id);
      if (txtFlash == null) {
        break missingId;
      }

      id = R.id.zxing_barcode_scanner;
      DecoratedBarcodeView zxingBarcodeScanner = ViewBindings.findChildViewById(rootView, id);
      if (zxingBarcodeScanner == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout root is not a FrameLayout; this
      // happens only after all four children were found.
      return new ActivityCustomScannerBinding((FrameLayout) rootView, flashWrapper, switchFlashlight,
          txtFlash, zxingBarcodeScanner);
    }
    // Reached only through a break; the id is turned into its full resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
