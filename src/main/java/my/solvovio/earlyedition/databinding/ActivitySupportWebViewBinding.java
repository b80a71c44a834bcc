/*
 * Binds the activity_support_web_view layout, whose FrameLayout root must contain one WebView with
 * id webview_support. inflate builds the tree and bind looks that view up, throwing if it is
 * absent, so a binding always holds a WebView reference.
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

public final class ActivitySupportWebViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebView webviewSupport;

  private ActivitySupportWebViewBinding(@NonNull FrameLayout rootView,
      @NonNull WebView webviewSupport) {
    this.rootView = rootView;
    this.webviewSupport = webviewSupport;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySupportWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySupportWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the returned view is the layout root and not the parent.
    // When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_support_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySupportWebViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // If the WebView is missing, the break skips the return, and the throw below reports the
    // resource name of R.id.webview_support.
    missingId: {
      id = R.id.webview_support;
      WebView webviewSupport = ViewBindings.findChildViewById(rootView, id);
      if (webviewSupport == null) {
        break missingId;
      }

      return new ActivitySupportWebViewBinding((FrameLayout) rootView, webviewSupport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
