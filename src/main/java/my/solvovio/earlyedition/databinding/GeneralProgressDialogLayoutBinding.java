/*
 * Binds a layout whose root is a LinearLayout, exposing that root both through getRoot and through
 * the dialogParent field. inflate creates the layout and passes its root to bind, which checks it
 * for null and casts it, with no child lookup.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import my.solvovio.earlyedition.R;

public final class GeneralProgressDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, since bind fills both from the one root view.
   */
  @NonNull
  public final LinearLayout dialogParent;

  private GeneralProgressDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dialogParent) {
    this.rootView = rootView;
    this.dialogParent = dialogParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GeneralProgressDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GeneralProgressDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the returned view is the layout root; a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.general_progress_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeneralProgressDialogLayoutBinding bind(@NonNull View rootView) {
    // This is the only check; without it, the casts below would accept null, and both fields would
    // hold null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself serves as dialogParent, so no id lookup happens; the layout root must be a
    // LinearLayout, or this cast throws ClassCastException.
    LinearLayout dialogParent = (LinearLayout) rootView;

    return new GeneralProgressDialogLayoutBinding((LinearLayout) rootView, dialogParent);
  }
}
