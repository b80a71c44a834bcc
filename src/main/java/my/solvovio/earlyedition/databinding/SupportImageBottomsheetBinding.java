/*
 * Binds the support_image_bottomsheet layout, a LinearLayout root with three buttons. Unlike the
 * other bindings, its bottomSheet field is not looked up: it is the root itself, so bottomSheet
 * and getRoot() return the same object. inflate builds the tree and calls bind. bind checks the
 * three buttons in order and throws naming the first one absent.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.solvovio.earlyedition.R;

public final class SupportImageBottomsheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final Button btnsheetCancel;

  @NonNull
  public final Button btnsheetOpencam;

  @NonNull
  public final Button btnsheetOpengallery;

  private SupportImageBottomsheetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSheet, @NonNull Button btnsheetCancel,
      @NonNull Button btnsheetOpencam, @NonNull Button btnsheetOpengallery) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.btnsheetCancel = btnsheetCancel;
    this.btnsheetOpencam = btnsheetOpencam;
    this.btnsheetOpengallery = btnsheetOpengallery;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupportImageBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupportImageBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params during inflation. The root is added by hand below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.support_image_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupportImageBottomsheetBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by resource name.
    int id;
    missingId: {
      // This cast runs before any button lookup, so a root that is not a LinearLayout throws
      // ClassCastException even if buttons are also missing.
      LinearLayout bottomSheet = (LinearLayout) rootView;
      Button btnsheetCancel = ViewBindings.findChildViewById(rootView, R.id.btnsheet_cancel);
      if (btnsheetCancel == null) {
        id = R.id.btnsheet_cancel;
        break missingId;
      }

      Button btnsheetOpencam = ViewBindings.findChildViewById(rootView, R.id.btnsheet_opencam);
      if (btnsheetOpencam == null) {
        id = R.id.btnsheet_opencam;
        break missingId;
      }

      Button btnsheetOpengallery = ViewBindings.findChildViewById(rootView, R.id.btnsheet_opengallery);
      if (btnsheetOpengallery == null) {
        id = R.id.btnsheet_opengallery;
        break missingId;
      }

      // The root is passed twice, once as rootView and once as bottomSheet.
      return new SupportImageBottomsheetBinding((LinearLayout) rootView, bottomSheet, btnsheetCancel,
          btnsheetOpencam, btnsheetOpengallery);
    }
    // For example, if btnsheet_opencam and btnsheet_opengallery are both absent, only the name
    // ending in id/btnsheet_opencam is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
