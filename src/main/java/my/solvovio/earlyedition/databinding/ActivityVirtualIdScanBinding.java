/*
 * Wraps the ConstraintLayout root of the activity_virtual_id_scan layout; with no views by id to
 * hold, bind only checks the root for null and casts it.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import my.solvovio.earlyedition.R;

public final class ActivityVirtualIdScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityVirtualIdScanBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVirtualIdScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVirtualIdScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout root. The manual addView
    // when attachToParent is true requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_virtual_id_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVirtualIdScanBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a ConstraintLayout; a null root never
    // reaches here because of the check above.
    return new ActivityVirtualIdScanBinding((ConstraintLayout) rootView);
  }
}
