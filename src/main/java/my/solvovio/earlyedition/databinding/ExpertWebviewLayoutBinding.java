/*
 * Binds expert_webview_layout, whose only bound view is its root WebView, so bind performs no
 * child lookups and both fields point to the same object. inflate creates the root and passes it
 * to bind.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import my.solvovio.earlyedition.R;

public final class ExpertWebviewLayoutBinding implements ViewBinding {
  @NonNull
  private final WebView rootView;

  @NonNull
  public final WebView expertWebview;

  private ExpertWebviewLayoutBinding(@NonNull WebView rootView, @NonNull WebView expertWebview) {
    this.rootView = rootView;
    this.expertWebview = expertWebview;
  }

  @Override
  @NonNull
  public WebView getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpertWebviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpertWebviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.expert_webview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpertWebviewLayoutBinding bind(@NonNull View rootView) {
    // This check is needed because casting null succeeds in Java, so without it a binding with
    // null fields would be returned.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a WebView.
    WebView expertWebview = (WebView) rootView;

    return new ExpertWebviewLayoutBinding((WebView) rootView, expertWebview);
  }
}
