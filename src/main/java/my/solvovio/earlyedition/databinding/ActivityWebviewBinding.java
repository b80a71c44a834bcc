/*
 * Binds the activity_webview layout: a FrameLayout root holding a WebView, two ConstraintLayouts,
 * a FrameLayout, a button and texts, each exposed as a final public field. inflate inflates the
 * layout, optionally attaches it, then calls bind. bind looks up seven children by id and throws a
 * NullPointerException naming the first one that is absent. The root fills two slots, the private
 * rootView returned by getRoot and the public webviewParent, so both always refer to the same
 * object.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.romainpiel.shimmer.ShimmerTextView;

import my.solvovio.earlyedition.R;

public final class ActivityWebviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout blanket;

  @NonNull
  public final Button btnWebRetry;

  @NonNull
  public final ConstraintLayout errorWrapper;

  @NonNull
  public final ConstraintLayout loadingWrapper;

  @NonNull
  public final WebView speedWebview;

  @NonNull
  public final ShimmerTextView txtLoading;

  @NonNull
  public final TextView txtWebError;

  /**
   * Same object as rootView. It is the root cast again, not a child found by id.
   */
  @NonNull
  public final FrameLayout webviewParent;

  private ActivityWebviewBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout blanket,
      @NonNull Button btnWebRetry, @NonNull ConstraintLayout errorWrapper,
      @NonNull ConstraintLayout loadingWrapper, @NonNull WebView speedWebview,
      @NonNull ShimmerTextView txtLoading, @NonNull TextView txtWebError,
      @NonNull FrameLayout webviewParent) {
    this.rootView = rootView;
    this.blanket = blanket;
    this.btnWebRetry = btnWebRetry;
    this.errorWrapper = errorWrapper;
    this.loadingWrapper = loadingWrapper;
    this.speedWebview = speedWebview;
    this.txtLoading = txtLoading;
    this.txtWebError = txtWebError;
    this.webviewParent = webviewParent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. When attachToParent is true, it must also be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Each step sets id before searching, so after a break id holds the lookup that failed.
      id = R.id.blanket;
      FrameLayout blanket = ViewBindings.findChildViewById(rootView, id);
      if (blanket == null) {
        break missingId;
      }

      id = R.id.btn_web_retry;
      Button btnWebRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnWebRetry == null) {
        break missingId;
      }

      id = R.id.error_wrapper;
      ConstraintLayout errorWrapper = ViewBindings.findChildViewById(rootView, id);
      if (errorWrapper == null) {
        break missingId;
      }

      id = R.id.loading_wrapper;
      ConstraintLayout loadingWrapper = ViewBindings.findChildViewById(rootView, id);
      if (loadingWrapper == null) {
        break missingId;
      }

      id = R.id.speed_webview;
      WebView speedWebview = ViewBindings.findChildViewById(rootView, id);
      if (speedWebview == null) {
        break missingId;
      }

      id = R.id.txt_loading;
      ShimmerTextView txtLoading = ViewBindings.findChildViewById(rootView, id);
      if (txtLoading == null) {
        break missingId;
      }

      id = R.id.txt_web_error;
      TextView txtWebError = ViewBindings.findChildViewById(rootView, id);
      if (txtWebError == null) {
        break missingId;
      }

      // findChildViewById only looks below the root, so a view whose id is on the root element is
      // taken by casting rootView. This step needs no null check and cannot cause a break.
      FrameLayout webviewParent = (FrameLayout) rootView;

      return new ActivityWebviewBinding((FrameLayout) rootView, blanket, btnWebRetry, errorWrapper,
          loadingWrapper, speedWebview, txtLoading, txtWebError, webviewParent);
    }
    // Reached only through a break. For example, if blanket was found but btn_web_retry was not,
    // the message ends in "id/btn_web_retry" and the remaining five ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
