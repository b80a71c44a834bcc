/*
 * Inflates or wraps the layout activity_open_app and keeps typed references to its root
 * ConstraintLayout and three views below it: a Button, a LinearLayout wrapper and a TextView.
 * Every path through inflate ends in bind, which looks the views up in a fixed order and stops at
 * the first one missing.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.solvovio.earlyedition.R;

public final class ActivityOpenAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnShowappErr;

  @NonNull
  public final LinearLayout showappErrWrapper;

  @NonNull
  public final TextView txtShowappErr;

  /**
   * Private, so every instance comes from bind with all three views already found.
   */
  private ActivityOpenAppBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnShowappErr,
      @NonNull LinearLayout showappErrWrapper, @NonNull TextView txtShowappErr) {
    this.rootView = rootView;
    this.btnShowappErr = btnShowappErr;
    this.showappErrWrapper = showappErrWrapper;
    this.txtShowappErr = txtShowappErr;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpenAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpenAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root's layout attributes resolve against parent if one is given, but attaching is done
    // below so the inflated root itself is what bind receives.
    View root = inflater.inflate(R.layout.activity_open_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpenAppBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // Lookups run in the same order as the fields. If several views are missing, only the first
      // in this order is reported.
      id = R.id.btn_showapp_err;
      Button btnShowappErr = ViewBindings.findChildViewById(rootView, id);
      if (btnShowappErr == null) {
        break missingId;
      }

      id = R.id.showapp_err_wrapper;
      LinearLayout showappErrWrapper = ViewBindings.findChildViewById(rootView, id);
      if (showappErrWrapper == null) {
        break missingId;
      }

      id = R.id.txt_showapp_err;
      TextView txtShowappErr = ViewBindings.findChildViewById(rootView, id);
      if (txtShowappErr == null) {
        break missingId;
      }

      // The layout's top element must be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new ActivityOpenAppBinding((ConstraintLayout) rootView, btnShowappErr,
          showappErrWrapper, txtShowappErr);
    }
    // For example, if btn_showapp_err exists but showapp_err_wrapper does not, id was last set to
    // the wrapper's id, so the message ends in id/showapp_err_wrapper.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
