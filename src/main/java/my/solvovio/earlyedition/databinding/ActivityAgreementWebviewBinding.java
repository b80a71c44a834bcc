/*
 * Binds the views of the agreement_webview layout so callers get typed references instead of
 * repeated lookups. Either inflate overload builds the view tree and passes its root to bind. bind
 * finds four required children by ID and hands them, with the root, to the private constructor. It
 * throws as soon as one child is absent, so a returned binding always holds every view.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.solvovio.earlyedition.R;

public final class ActivityAgreementWebviewBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout agreementBtnWrapper;

  @NonNull
  public final WebView agreementWebview;

  @NonNull
  public final Button btnAgreementAgree;

  @NonNull
  public final Button btnAgreementCancel;

  private ActivityAgreementWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout agreementBtnWrapper, @NonNull WebView agreementWebview,
      @NonNull Button btnAgreementAgree, @NonNull Button btnAgreementCancel) {
    this.rootView = rootView;
    this.agreementBtnWrapper = agreementBtnWrapper;
    this.agreementWebview = agreementWebview;
    this.btnAgreementAgree = btnAgreementAgree;
    this.btnAgreementCancel = btnAgreementCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgreementWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgreementWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout params, and attaching is done by hand
    // below; parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_agreement_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgreementWebviewBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, when a break leaves the labeled block, it still names
    // the view that was not found.
    int id;
    missingId: {
      id = R.id.agreement_btn_wrapper;
      LinearLayout agreementBtnWrapper = ViewBindings.findChildViewById(rootView, id);
      if (agreementBtnWrapper == null) {
        break missingId;
      }

      id = R.id.agreement_webview;
      WebView agreementWebview = ViewBindings.findChildViewById(rootView, id);
      if (agreementWebview == null) {
        break missingId;
      }

      id = R.id.btn_agreement_agree;
      Button btnAgreementAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgreementAgree == null) {
        break missingId;
      }

      id = R.id.btn_agreement_cancel;
      Button btnAgreementCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnAgreementCancel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new ActivityAgreementWebviewBinding((ConstraintLayout) rootView, agreementBtnWrapper,
          agreementWebview, btnAgreementAgree, btnAgreementCancel);
    }
    // Example: if agreement_webview is absent, the break leaves id on it and the message ends with
    // its full resource name, of the form package:id/agreement_webview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
