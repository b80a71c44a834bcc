/*
 * Binds the custom_snackbar_layout view tree, a LinearLayout root holding a ProgressBar and a
 * TextView. Either inflate overload passes the new root to bind, which finds both children by id
 * and returns the binding, or throws naming the first id it could not find.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.solvovio.earlyedition.R;

public final class CustomSnackbarLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar pbar;

  @NonNull
  public final TextView stext;

  private CustomSnackbarLayoutBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar pbar,
      @NonNull TextView stext) {
    this.rootView = rootView;
    this.pbar = pbar;
    this.stext = stext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSnackbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated without attaching so it gets parent-appropriate layout params, then added
   * if asked; true for attachToParent needs a non-null parent, since addView is called on it.
   */
  @NonNull
  public static CustomSnackbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_snackbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSnackbarLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    // The ProgressBar is checked first, so if both are missing the message names only pbar; id
    // always holds the id that just failed.
    missingId: {
      id = R.id.pbar;
      ProgressBar pbar = ViewBindings.findChildViewById(rootView, id);
      if (pbar == null) {
        break missingId;
      }

      id = R.id.stext;
      TextView stext = ViewBindings.findChildViewById(rootView, id);
      if (stext == null) {
        break missingId;
      }

      // Casting here throws ClassCastException if the root is not a LinearLayout, even though both
      // children were found.
      return new CustomSnackbarLayoutBinding((LinearLayout) rootView, pbar, stext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
