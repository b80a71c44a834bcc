/*
 * Binds the activity_pay_web layout, a ConstraintLayout root holding one WebView under
 * webview_pay. Either inflate overload passes the inflated root to bind, which returns the binding
 * or throws with the id's resource name when the WebView is absent.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.solvovio.earlyedition.R;

/**
 * Unlike the pay bindings above, the root type here is ConstraintLayout.
 */
public final class ActivityPayWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView webviewPay;

  private ActivityPayWebBinding(@NonNull ConstraintLayout rootView, @NonNull WebView webviewPay) {
    this.rootView = rootView;
    this.webviewPay = webviewPay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes the result the layout's root rather than parent.
    View root = inflater.inflate(R.layout.activity_pay_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayWebBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.webview_pay;
      WebView webviewPay = ViewBindings.findChildViewById(rootView, id);
      if (webviewPay == null) {
        break missingId;
      }

      // The cast is to ConstraintLayout, so a FrameLayout-rooted view from the other pay layouts
      // throws ClassCastException here.
      return new ActivityPayWebBinding((ConstraintLayout) rootView, webviewPay);
    }
    // With a single lookup, id is always R.id.webview_pay when this line is reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
