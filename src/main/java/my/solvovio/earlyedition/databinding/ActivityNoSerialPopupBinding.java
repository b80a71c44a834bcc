/*
 * Inflates or wraps the layout activity_no_serial_popup, which has a FrameLayout root and a single
 * required TextView. The inflate overloads delegate to bind, and bind returns a populated instance
 * or throws.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.solvovio.earlyedition.R;

public final class ActivityNoSerialPopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView txtPermissionPopupClose;

  private ActivityNoSerialPopupBinding(@NonNull FrameLayout rootView,
      @NonNull TextView txtPermissionPopupClose) {
    this.rootView = rootView;
    this.txtPermissionPopupClose = txtPermissionPopupClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoSerialPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoSerialPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done manually below, so a null parent is only allowed when attachToParent is
    // false.
    View root = inflater.inflate(R.layout.activity_no_serial_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoSerialPopupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.txt_permission_popup_close;
      TextView txtPermissionPopupClose = ViewBindings.findChildViewById(rootView, id);
      if (txtPermissionPopupClose == null) {
        break missingId;
      }

      // Requires a FrameLayout as the layout's top element; anything else fails here with
      // ClassCastException.
      return new ActivityNoSerialPopupBinding((FrameLayout) rootView, txtPermissionPopupClose);
    }
    // With one lookup, the only id that can be reported is txt_permission_popup_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
