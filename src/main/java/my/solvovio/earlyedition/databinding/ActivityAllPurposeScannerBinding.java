/*
 * Binds the views of the all_purpose_scanner layout, including a camera preview and a graphic
 * overlay, into typed public fields. The one-argument inflate delegates to the three-argument one,
 * which inflates the layout and calls bind. bind looks up eight children by ID in a fixed order,
 * takes the root itself as topLayout, and passes all ten references to the private constructor. A
 * missing child stops the lookup and raises an exception naming it, so a partly filled binding is
 * never returned.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.solvovio.earlyedition.R;
import my.solvovio.earlyedition.util.scanner.camera.CameraSourcePreview;
import my.solvovio.earlyedition.util.scanner.camera.GraphicOverlay;

public final class ActivityAllPurposeScannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GraphicOverlay graphicOverlay;

  @NonNull
  public final ConstraintLayout parentWrapper;

  @NonNull
  public final CameraSourcePreview preview;

  @NonNull
  public final ImageView switchFlashlight;

  @NonNull
  public final LinearLayout switchScanWrapper;

  /**
   * Same object as rootView, held under the layout's own name for its root.
   */
  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final TextView txtFailScanIns;

  @NonNull
  public final TextView txtFlash;

  @NonNull
  public final TextView txtZoomInstruction;

  private ActivityAllPurposeScannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull GraphicOverlay graphicOverlay, @NonNull ConstraintLayout parentWrapper,
      @NonNull CameraSourcePreview preview, @NonNull ImageView switchFlashlight,
      @NonNull LinearLayout switchScanWrapper, @NonNull ConstraintLayout topLayout,
      @NonNull TextView txtFailScanIns, @NonNull TextView txtFlash,
      @NonNull TextView txtZoomInstruction) {
    this.rootView = rootView;
    this.graphicOverlay = graphicOverlay;
    this.parentWrapper = parentWrapper;
    this.preview = preview;
    this.switchFlashlight = switchFlashlight;
    this.switchScanWrapper = switchScanWrapper;
    this.topLayout = topLayout;
    this.txtFailScanIns = txtFailScanIns;
    this.txtFlash = txtFlash;
    this.txtZoomInstruction = txtZoomInstruction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllPurposeScannerBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null and attachToParent is false, so the root is neither attached nor given
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllPurposeScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets it supply layout params, while false defers attaching to the
    // explicit addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_all_purpose_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllPurposeScannerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the listed order and the first absent view wins; if both preview and
    // txt_flash were missing, only preview is reported.
    missingId: {
      id = R.id.graphicOverlay;
      GraphicOverlay graphicOverlay = ViewBindings.findChildViewById(rootView, id);
      if (graphicOverlay == null) {
        break missingId;
      }

      id = R.id.parent_wrapper;
      ConstraintLayout parentWrapper = ViewBindings.findChildViewById(rootView, id);
      if (parentWrapper == null) {
        break missingId;
      }

      id = R.id.preview;
      CameraSourcePreview preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.switch_flashlight;
      ImageView switchFlashlight = ViewBindings.findChildViewById(rootView, id);
      if (switchFlashlight == null) {
        break missingId;
      }

      id = R.id.switch_scan_wrapper;
      LinearLayout switchScanWrapper = ViewBindings.findChildViewById(rootView, id);
      if (switchScanWrapper == null) {
        break missingId;
      }

      // The root is not searched for but cast directly, so this step cannot reach the missing-ID
      // path and needs no id update.
      ConstraintLayout topLayout = (ConstraintLayout) rootView;

      id = R.id.txt_fail_scan_ins;
      TextView txtFailScanIns = ViewBindings.findChildViewById(rootView, id);
      if (txtFailScanIns == null) {
        break missingId;
      }

      id = R.id.txt_flash;
      TextView txtFlash = ViewBindings.findChildViewById(rootView, id);
      if (txtFlash == null) {
        break missingId;
      }

      id = R.id.txt_zoom_instruction;
      TextView txtZoomInstruction = ViewBindings.findChildViewById(rootView, id);
      if (txtZoomInstruction == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout has already failed at the earlier cast with
      // ClassCastException.
      return new ActivityAllPurposeScannerBinding((ConstraintLayout) rootView, graphicOverlay,
          parentWrapper, preview, switchFlashlight, switchScanWrapper, topLayout, txtFailScanIns,
          txtFlash, txtZoomInstruction);
    }
    // getResourceName turns the numeric id left by the break into a readable name for the message;
    // the exception thrown is NullPointerException, not a resource error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
