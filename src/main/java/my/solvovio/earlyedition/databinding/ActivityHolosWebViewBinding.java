/*
 * Binds the activity_holos_web_view layout, a FrameLayout root holding one required WebView.
 * inflate builds the tree and passes the root to bind. bind finds the WebView by id and, when it
 * is absent, throws a NullPointerException whose message carries that id's resource name.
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

public final class ActivityHolosWebViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebView webviewHolos;

  private ActivityHolosWebViewBinding(@NonNull FrameLayout rootView,
      @NonNull WebView webviewHolos) {
    this.rootView = rootView;
    this.webviewHolos = webviewHolos;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHolosWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHolosWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the FrameLayout root itself while parent still
    // supplies layout parameters. The root is added to parent only when asked, and then parent
    // must be non-null.
    View root = inflater.inflate(R.layout.activity_holos_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHolosWebViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.webview_holos;
      WebView webviewHolos = ViewBindings.findChildViewById(rootView, id);
      if (webviewHolos == null) {
        break missingId;
      }

      // Reached only if the WebView was found. The root cast fails with ClassCastException if the
      // root is not a FrameLayout.
      return new ActivityHolosWebViewBinding((FrameLayout) rootView, webviewHolos);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
