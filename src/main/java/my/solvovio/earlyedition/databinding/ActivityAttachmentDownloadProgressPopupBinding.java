/*
 * Binds the attachment download progress popup layout: progress labels, three Lottie animation
 * views, an error panel with retry and cancel controls, and a FrameLayout root. The three-argument
 * inflate builds the tree and calls bind, which finds nine children by ID, reuses the root itself
 * as the progress frame, and passes everything to the private constructor. A missing child aborts
 * bind with an exception naming its ID, so a returned binding has every field filled.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import my.solvovio.earlyedition.R;

public final class ActivityAttachmentDownloadProgressPopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The cancel control is a TextView in the layout, so this field is typed TextView, not Button.
   */
  @NonNull
  public final TextView btnAttachmentDownloadErrCancel;

  @NonNull
  public final TextView btnAttachmentDownloadErrRetry;

  @NonNull
  public final LottieAnimationView supportAttachmentDoneLottie;

  @NonNull
  public final LottieAnimationView supportAttachmentErrorLottie;

  @NonNull
  public final ConstraintLayout supportAttachmentErrorWrapper;

  /**
   * Same object as rootView, because bind assigns the root here instead of looking it up.
   */
  @NonNull
  public final FrameLayout supportAttachmentProgressFrame;

  @NonNull
  public final TextView supportAttachmentProgressLabel;

  @NonNull
  public final LottieAnimationView supportAttachmentRocketLottie;

  /**
   * Field for the view with ID support_downloadn_attachment_progress_label2, which bind looks up
   * after the rocket animation.
   */
  @NonNull
  public final TextView supportDownloadnAttachmentProgressLabel2;

  @NonNull
  public final TextView txtAttachmentDownloadError;

  private ActivityAttachmentDownloadProgressPopupBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnAttachmentDownloadErrCancel,
      @NonNull TextView btnAttachmentDownloadErrRetry,
      @NonNull LottieAnimationView supportAttachmentDoneLottie,
      @NonNull LottieAnimationView supportAttachmentErrorLottie,
      @NonNull ConstraintLayout supportAttachmentErrorWrapper,
      @NonNull FrameLayout supportAttachmentProgressFrame,
      @NonNull TextView supportAttachmentProgressLabel,
      @NonNull LottieAnimationView supportAttachmentRocketLottie,
      @NonNull TextView supportDownloadnAttachmentProgressLabel2,
      @NonNull TextView txtAttachmentDownloadError) {
    // Assigns references without checks, because bind calls this only after every lookup has
    // returned a view.
    this.rootView = rootView;
    this.btnAttachmentDownloadErrCancel = btnAttachmentDownloadErrCancel;
    this.btnAttachmentDownloadErrRetry = btnAttachmentDownloadErrRetry;
    this.supportAttachmentDoneLottie = supportAttachmentDoneLottie;
    this.supportAttachmentErrorLottie = supportAttachmentErrorLottie;
    this.supportAttachmentErrorWrapper = supportAttachmentErrorWrapper;
    this.supportAttachmentProgressFrame = supportAttachmentProgressFrame;
    this.supportAttachmentProgressLabel = supportAttachmentProgressLabel;
    this.supportAttachmentRocketLottie = supportAttachmentRocketLottie;
    this.supportDownloadnAttachmentProgressLabel2 = supportDownloadnAttachmentProgressLabel2;
    this.txtAttachmentDownloadError = txtAttachmentDownloadError;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAttachmentDownloadProgressPopupBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Detached inflate: a null parent and no attaching, so the root has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAttachmentDownloadProgressPopupBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; attaching is left to addView below, which
    // throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_attachment_download_progress_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAttachmentDownloadProgressPopupBinding bind(@NonNull View rootView) {
    int id;
    // Each id assignment comes before its lookup, so a break out of this block leaves id on the
    // view that was missing.
    missingId: {
      id = R.id.btn_attachment_download_err_cancel;
      TextView btnAttachmentDownloadErrCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnAttachmentDownloadErrCancel == null) {
        break missingId;
      }

      id = R.id.btn_attachment_download_err_retry;
      TextView btnAttachmentDownloadErrRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnAttachmentDownloadErrRetry == null) {
        break missingId;
      }

      id = R.id.support_attachment_done_lottie;
      LottieAnimationView supportAttachmentDoneLottie = ViewBindings.findChildViewById(rootView, id);
      if (supportAttachmentDoneLottie == null) {
        break missingId;
      }

      id = R.id.support_attachment_error_lottie;
      LottieAnimationView supportAttachmentErrorLottie = ViewBindings.findChildViewById(rootView, id);
      if (supportAttachmentErrorLottie == null) {
        break missingId;
      }

      id = R.id.support_attachment_error_wrapper;
      ConstraintLayout supportAttachmentErrorWrapper = ViewBindings.findChildViewById(rootView, id);
      if (supportAttachmentErrorWrapper == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so this field cannot trigger the missing-ID
      // path; a root that is not a FrameLayout fails here with ClassCastException.
      FrameLayout supportAttachmentProgressFrame = (FrameLayout) rootView;

      id = R.id.support_attachment_progress_label;
      TextView supportAttachmentProgressLabel = ViewBindings.findChildViewById(rootView, id);
      if (supportAttachmentProgressLabel == null) {
        break missingId;
      }

      id = R.id.support_attachment_rocket_lottie;
      LottieAnimationView supportAttachmentRocketLottie = ViewBindings.findChildViewById(rootView, id);
      if (supportAttachmentRocketLottie == null) {
        break missingId;
      }

      // Example: if this label is the first absent view, the message reads Missing required view
      // with ID: followed by a name ending in id/support_downloadn_attachment_progress_label2.
      id = R.id.support_downloadn_attachment_progress_label2;
      TextView supportDownloadnAttachmentProgressLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (supportDownloadnAttachmentProgressLabel2 == null) {
        break missingId;
      }

      id = R.id.txt_attachment_download_error;
      TextView txtAttachmentDownloadError = ViewBindings.findChildViewById(rootView, id);
      if (txtAttachmentDownloadError == null) {
        break missingId;
      }

      // The rootView and supportAttachmentProgressFrame arguments are the same root object.
      return new ActivityAttachmentDownloadProgressPopupBinding((FrameLayout) rootView,
          btnAttachmentDownloadErrCancel, btnAttachmentDownloadErrRetry,
          supportAttachmentDoneLottie, supportAttachmentErrorLottie,
          supportAttachmentErrorWrapper, supportAttachmentProgressFrame,
          supportAttachmentProgressLabel, supportAttachmentRocketLottie,
          supportDownloadnAttachmentProgressLabel2, txtAttachmentDownloadError);
    }
    // Only the first missing ID in lookup order is reported; views after it are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
