/*
 * Binds the views of the activity_submit_new_ticket_progress layout to final fields: three Lottie
 * animation views, two progress labels, and an error panel with its message, retry and cancel
 * views. inflate builds the view tree without attaching it, adds it to the parent if asked, and
 * then passes the root to bind. bind resolves each required id in order and throws on the first
 * one it cannot find. Unlike the other fields, the progress frame is the root itself, so that
 * field and getRoot return the same FrameLayout.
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

/**
 * Created only through bind; every public field is non-null once an instance is returned.
 */
public final class ActivitySubmitNewTicketProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnNewTixErrCancel;

  @NonNull
  public final TextView btnNewTixErrRetry;

  @NonNull
  public final ConstraintLayout newTixSubmitErrorWrapper;

  @NonNull
  public final LottieAnimationView supportDoneLottie;

  @NonNull
  public final LottieAnimationView supportErrorLottie;

  /**
   * Refers to the same object as rootView; bind takes it from the root rather than looking it up
   * by id.
   */
  @NonNull
  public final FrameLayout supportProgressFrame;

  @NonNull
  public final TextView supportProgressLabel;

  @NonNull
  public final TextView supportProgressLabel2;

  @NonNull
  public final LottieAnimationView supportRocketLottie;

  @NonNull
  public final TextView txtNewTixSubmitError;

  private ActivitySubmitNewTicketProgressBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnNewTixErrCancel, @NonNull TextView btnNewTixErrRetry,
      @NonNull ConstraintLayout newTixSubmitErrorWrapper,
      @NonNull LottieAnimationView supportDoneLottie,
      @NonNull LottieAnimationView supportErrorLottie,
      @NonNull FrameLayout supportProgressFrame, @NonNull TextView supportProgressLabel,
      @NonNull TextView supportProgressLabel2, @NonNull LottieAnimationView supportRocketLottie,
      @NonNull TextView txtNewTixSubmitError) {
    this.rootView = rootView;
    this.btnNewTixErrCancel = btnNewTixErrCancel;
    this.btnNewTixErrRetry = btnNewTixErrRetry;
    this.newTixSubmitErrorWrapper = newTixSubmitErrorWrapper;
    this.supportDoneLottie = supportDoneLottie;
    this.supportErrorLottie = supportErrorLottie;
    this.supportProgressFrame = supportProgressFrame;
    this.supportProgressLabel = supportProgressLabel;
    this.supportProgressLabel2 = supportProgressLabel2;
    this.supportRocketLottie = supportRocketLottie;
    this.txtNewTixSubmitError = txtNewTixSubmitError;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubmitNewTicketProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubmitNewTicketProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done below instead of by the inflater, because inflating with attachment
    // returns the parent and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.activity_submit_new_ticket_progress, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubmitNewTicketProgressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out with id still holding the id that was not found, and the throw
    // after the block reports it. Views are checked in the order written, so only the first
    // missing one is named.
    missingId: {
      id = R.id.btn_new_tix_err_cancel;
      TextView btnNewTixErrCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnNewTixErrCancel == null) {
        break missingId;
      }

      id = R.id.btn_new_tix_err_retry;
      TextView btnNewTixErrRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnNewTixErrRetry == null) {
        break missingId;
      }

      id = R.id.new_tix_submit_error_wrapper;
      ConstraintLayout newTixSubmitErrorWrapper = ViewBindings.findChildViewById(rootView, id);
      if (newTixSubmitErrorWrapper == null) {
        break missingId;
      }

      id = R.id.support_done_lottie;
      LottieAnimationView supportDoneLottie = ViewBindings.findChildViewById(rootView, id);
      if (supportDoneLottie == null) {
        break missingId;
      }

      id = R.id.support_error_lottie;
      LottieAnimationView supportErrorLottie = ViewBindings.findChildViewById(rootView, id);
      if (supportErrorLottie == null) {
        break missingId;
      }

      // Taken from the root instead of by id: findChildViewById only searches the root's children,
      // so it could never find the root itself. A root that is not a FrameLayout fails here with a
      // ClassCastException.
      FrameLayout supportProgressFrame = (FrameLayout) rootView;

      id = R.id.support_progress_label;
      TextView supportProgressLabel = ViewBindings.findChildViewById(rootView, id);
      if (supportProgressLabel == null) {
        break missingId;
      }

      id = R.id.support_progress_label2;
      TextView supportProgressLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (supportProgressLabel2 == null) {
        break missingId;
      }

      id = R.id.support_rocket_lottie;
      LottieAnimationView supportRocketLottie = ViewBindings.findChildViewById(rootView, id);
      if (supportRocketLottie == null) {
        break missingId;
      }

      id = R.id.txt_new_tix_submit_error;
      TextView txtNewTixSubmitError = ViewBindings.findChildViewById(rootView, id);
      if (txtNewTixSubmitError == null) {
        break missingId;
      }

      // Reached only after all nine id lookups succeed; the root was already cast to FrameLayout
      // above, so this cast yields the same object as supportProgressFrame.
      return new ActivitySubmitNewTicketProgressBinding((FrameLayout) rootView, btnNewTixErrCancel,
          btnNewTixErrRetry, newTixSubmitErrorWrapper, supportDoneLottie, supportErrorLottie,
          supportProgressFrame, supportProgressLabel, supportProgressLabel2, supportRocketLottie,
          txtNewTixSubmitError);
    }
    // id holds the last value assigned before the break, so the resource name looked up here
    // belongs to the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
