/*
 * Binds a privacy_agreement_layout view tree, a ConstraintLayout root that holds a LinearLayout
 * and a WebView, to a holder. inflate creates the tree and passes it to bind. bind checks
 * agreement_btn_wrapper and then agreement_webview, and throws a NullPointerException that names
 * the first one it cannot find.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.solvovio.earlyedition.R;

public final class PrivacyAgreementLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout agreementBtnWrapper;

  @NonNull
  public final WebView agreementWebview;

  private PrivacyAgreementLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout agreementBtnWrapper, @NonNull WebView agreementWebview) {
    this.rootView = rootView;
    this.agreementBtnWrapper = agreementBtnWrapper;
    this.agreementWebview = agreementWebview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyAgreementLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyAgreementLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params; attaching happens below, so
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.privacy_agreement_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyAgreementLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.agreement_btn_wrapper;
      LinearLayout agreementBtnWrapper = ViewBindings.findChildViewById(rootView, id);
      if (agreementBtnWrapper == null) {
        break missingId;
      }

      // Reached only once agreement_btn_wrapper was found, so if both children are missing the
      // error names agreement_btn_wrapper.
      id = R.id.agreement_webview;
      WebView agreementWebview = ViewBindings.findChildViewById(rootView, id);
      if (agreementWebview == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new PrivacyAgreementLayoutBinding((ConstraintLayout) rootView, agreementBtnWrapper,
          agreementWebview);
    }
    // id holds the lookup that failed; getResourceName gives its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
