/*
 * Binds the custom_barcode_scanner views to typed references for a scan-switch wrapper, a hint
 * TextView and the ZXing barcode surface, status text and viewfinder. Unlike a self-contained
 * layout, inflation adds the children straight into a caller-supplied parent, and that parent then
 * serves as the binding's root. A parent is therefore always required, and bind searches the
 * parent for all five ids.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.ViewfinderView;

import my.solvovio.earlyedition.R;

public final class CustomBarcodeScannerBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever parent the caller supplied, not a root created from
   * the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout switchScanWrapper;

  @NonNull
  public final TextView txtFailScanIns;

  @NonNull
  public final BarcodeView zxingBarcodeSurface;

  @NonNull
  public final TextView zxingStatusView;

  @NonNull
  public final ViewfinderView zxingViewfinderView;

  private CustomBarcodeScannerBinding(@NonNull View rootView,
      @NonNull LinearLayout switchScanWrapper, @NonNull TextView txtFailScanIns,
      @NonNull BarcodeView zxingBarcodeSurface, @NonNull TextView zxingStatusView,
      @NonNull ViewfinderView zxingViewfinderView) {
    this.rootView = rootView;
    this.switchScanWrapper = switchScanWrapper;
    this.txtFailScanIns = txtFailScanIns;
    this.zxingBarcodeSurface = zxingBarcodeSurface;
    this.zxingStatusView = zxingStatusView;
    this.zxingViewfinderView = zxingViewfinderView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The two-argument inflate attaches the inflated content to parent, so the children become
   * descendants of parent and bind(parent) can find them; there is no overload without a parent.
   */
  @NonNull
  public static CustomBarcodeScannerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front with a message naming it, since the children would otherwise
    // have nowhere to be attached.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.custom_barcode_scanner, parent);
    return bind(parent);
  }

  @NonNull
  public static CustomBarcodeScannerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    // Lookups follow a fixed order and id keeps the last one tried, so a missing
    // zxing_barcode_surface is reported by its resource name and the two later lookups are
    // skipped.
    missingId: {
      id = R.id.switch_scan_wrapper;
      LinearLayout switchScanWrapper = ViewBindings.findChildViewById(rootView, id);
      if (switchScanWrapper == null) {
        break missingId;
      }

      id = R.id.txt_fail_scan_ins;
      TextView txtFailScanIns = ViewBindings.findChildViewById(rootView, id);
      if (txtFailScanIns == null) {
        break missingId;
      }

      id = R.id.zxing_barcode_surface;
      BarcodeView zxingBarcodeSurface = ViewBindings.findChildViewById(rootView, id);
      if (zxingBarcodeSurface == null) {
        break missingId;
      }

      id = R.id.zxing_status_view;
      TextView zxingStatusView = ViewBindings.findChildViewById(rootView, id);
      if (zxingStatusView == null) {
        break missingId;
      }

      id = R.id.zxing_viewfinder_view;
      ViewfinderView zxingViewfinderView = ViewBindings.findChildViewById(rootView, id);
      if (zxingViewfinderView == null) {
        break missingId;
      }

      // The root is passed through uncast, so any View that contains all five children is
      // accepted.
      return new CustomBarcodeScannerBinding(rootView, switchScanWrapper, txtFailScanIns,
          zxingBarcodeSurface, zxingStatusView, zxingViewfinderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
