/*
 * Gives typed access to the children of the web screen layout: a toolbar, a URL text field, a
 * WebView, a ConstraintLayout, a shimmer loading label and a text view. Either inflate overload
 * builds the tree from R.layout.activity_main_web and forwards it to bind. bind searches the
 * root's descendants for each view and returns a complete instance, or throws a
 * NullPointerException that names the first missing ID. The root, a FrameLayout, is exposed
 * through getRoot.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.romainpiel.shimmer.ShimmerTextView;

import my.solvovio.earlyedition.R;

public final class ActivityMainWebBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Every field in this binding is found by a search of the descendants, so none of them is the
   * same object as rootView.
   */
  @NonNull
  public final Toolbar addressBar;

  @NonNull
  public final EditText edittextUrl;

  @NonNull
  public final WebView mainWebview;

  @NonNull
  public final ConstraintLayout otherLayout;

  @NonNull
  public final ShimmerTextView txtLoading;

  @NonNull
  public final TextView txtQrResult;

  /**
   * Private; reached only from bind after all six lookups have succeeded.
   */
  private ActivityMainWebBinding(@NonNull FrameLayout rootView, @NonNull Toolbar addressBar,
      @NonNull EditText edittextUrl, @NonNull WebView mainWebview,
      @NonNull ConstraintLayout otherLayout, @NonNull ShimmerTextView txtLoading,
      @NonNull TextView txtQrResult) {
    this.rootView = rootView;
    this.addressBar = addressBar;
    this.edittextUrl = edittextUrl;
    this.mainWebview = mainWebview;
    this.otherLayout = otherLayout;
    this.txtLoading = txtLoading;
    this.txtQrResult = txtQrResult;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root is left detached and has no container
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachment were passed straight through, the inflater would return parent instead of the
    // new view, and bind would search the wrong tree; the manual addView below attaches it
    // instead.
    View root = inflater.inflate(R.layout.activity_main_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainWebBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is address_bar, edittext_url, main_webview, other_layout, txt_loading,
    // txt_qr_result. A break leaves id set to the first absent view, and later lookups are not
    // tried.
    missingId: {
      id = R.id.address_bar;
      Toolbar addressBar = ViewBindings.findChildViewById(rootView, id);
      if (addressBar == null) {
        break missingId;
      }

      id = R.id.edittext_url;
      EditText edittextUrl = ViewBindings.findChildViewById(rootView, id);
      if (edittextUrl == null) {
        break missingId;
      }

      id = R.id.main_webview;
      // A view that has this ID but is not a WebView causes ClassCastException on assignment, not
      // a null result.
      WebView mainWebview = ViewBindings.findChildViewById(rootView, id);
      if (mainWebview == null) {
        break missingId;
      }

      id = R.id.other_layout;
      ConstraintLayout otherLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherLayout == null) {
        break missingId;
      }

      id = R.id.txt_loading;
      ShimmerTextView txtLoading = ViewBindings.findChildViewById(rootView, id);
      if (txtLoading == null) {
        break missingId;
      }

      id = R.id.txt_qr_result;
      TextView txtQrResult = ViewBindings.findChildViewById(rootView, id);
      if (txtQrResult == null) {
        break missingId;
      }

      return new ActivityMainWebBinding((FrameLayout) rootView, addressBar, edittextUrl, mainWebview,
          otherLayout, txtLoading, txtQrResult);
    }
    // The name is resolved only on the failure path, so a successful bind never queries Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
