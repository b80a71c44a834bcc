/*
 * Binds the apai_web layout, whose FrameLayout root holds one required WebView. inflate builds the
 * tree and calls bind, which finds the WebView by ID and constructs the binding, or throws if it
 * is absent.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.solvovio.earlyedition.R;

public final class ActivityApaiWebBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebView webviewApai;

  private ActivityApaiWebBinding(@NonNull FrameLayout rootView, @NonNull WebView webviewApai) {
    this.rootView = rootView;
    this.webviewApai = webviewApai;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApaiWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApaiWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens in the next step and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_apai_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApaiWebBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.webview_apai;
      WebView webviewApai = ViewBindings.findChildViewById(rootView, id);
      if (webviewApai == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new ActivityApaiWebBinding((FrameLayout) rootView, webviewApai);
    }
    // Only one lookup exists, so whenever this line runs, id is webview_apai.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
