/*
 * Binds layout activity_support_splash to eight views under a FrameLayout root: a LinearLayout, a
 * LottieAnimationView with its FrameLayout wrapper, a ConstraintLayout and four TextViews. inflate
 * builds the tree without letting the inflater attach it, adds it to parent only on request, then
 * hands the root to bind. bind looks the views up by id in a fixed order and returns an instance
 * only when all eight are found, so every public field is non-null. Otherwise it throws
 * NullPointerException naming the first missing id.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import my.solvovio.earlyedition.R;

public final class ActivitySupportSplashBinding implements ViewBinding {
  /**
   * This FrameLayout is the layout root, not supportDashboardLoadingAnimWrapper, which is a
   * FrameLayout found by id inside it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout splashErrorWrapper;

  @NonNull
  public final LottieAnimationView supportDashboardLoadingAnim;

  @NonNull
  public final FrameLayout supportDashboardLoadingAnimWrapper;

  @NonNull
  public final ConstraintLayout supportTixLoadingWrapper;

  @NonNull
  public final TextView txtLblSupportLoading;

  @NonNull
  public final TextView txtLblSupportLoading2;

  @NonNull
  public final TextView txtSplashClose;

  @NonNull
  public final TextView txtSplashErr;

  /**
   * Private; bind is its only caller and passes views that have already passed their null checks.
   */
  private ActivitySupportSplashBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout splashErrorWrapper,
      @NonNull LottieAnimationView supportDashboardLoadingAnim,
      @NonNull FrameLayout supportDashboardLoadingAnimWrapper,
      @NonNull ConstraintLayout supportTixLoadingWrapper, @NonNull TextView txtLblSupportLoading,
      @NonNull TextView txtLblSupportLoading2, @NonNull TextView txtSplashClose,
      @NonNull TextView txtSplashErr) {
    this.rootView = rootView;
    this.splashErrorWrapper = splashErrorWrapper;
    this.supportDashboardLoadingAnim = supportDashboardLoadingAnim;
    this.supportDashboardLoadingAnimWrapper = supportDashboardLoadingAnimWrapper;
    this.supportTixLoadingWrapper = supportTixLoadingWrapper;
    this.txtLblSupportLoading = txtLblSupportLoading;
    this.txtLblSupportLoading2 = txtLblSupportLoading2;
    this.txtSplashClose = txtSplashClose;
    this.txtSplashErr = txtSplashErr;
  }

  /**
   * Narrows ViewBinding's View return type to FrameLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySupportSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySupportSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root itself; true would return parent,
    // and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_support_splash, parent, false);
    // A true attachToParent requires a non-null parent; the one-argument inflate passes null
    // together with false, so that path never reaches addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySupportSplashBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Example: if only txt_lbl_support_loading_2 is missing, the first five lookups succeed, id
    // ends as R.id.txt_lbl_support_loading_2, and txt_splash_close and txt_splash_err are never
    // looked up.
    missingId: {
      id = R.id.splash_error_wrapper;
      LinearLayout splashErrorWrapper = ViewBindings.findChildViewById(rootView, id);
      if (splashErrorWrapper == null) {
        break missingId;
      }

      id = R.id.support_dashboard_loading_anim;
      // findChildViewById returns null when no view with this id is found under rootView; the
      // check below then leaves the block.
      LottieAnimationView supportDashboardLoadingAnim = ViewBindings.findChildViewById(rootView, id);
      if (supportDashboardLoadingAnim == null) {
        break missingId;
      }

      id = R.id.support_dashboard_loading_anim_wrapper;
      FrameLayout supportDashboardLoadingAnimWrapper = ViewBindings.findChildViewById(rootView, id);
      if (supportDashboardLoadingAnimWrapper == null) {
        break missingId;
      }

      id = R.id.support_tix_loading_wrapper;
      ConstraintLayout supportTixLoadingWrapper = ViewBindings.findChildViewById(rootView, id);
      if (supportTixLoadingWrapper == null) {
        break missingId;
      }

      id = R.id.txt_lbl_support_loading;
      TextView txtLblSupportLoading = ViewBindings.findChildViewById(rootView, id);
      if (txtLblSupportLoading == null) {
        break missingId;
      }

      id = R.id.txt_lbl_support_loading_2;
      TextView txtLblSupportLoading2 = ViewBindings.findChildViewById(rootView, id);
      if (txtLblSupportLoading2 == null) {
        break missingId;
      }

      id = R.id.txt_splash_close;
      TextView txtSplashClose = ViewBindings.findChildViewById(rootView, id);
      if (txtSplashClose == null) {
        break missingId;
      }

      id = R.id.txt_splash_err;
      TextView txtSplashErr = ViewBindings.findChildViewById(rootView, id);
      if (txtSplashErr == null) {
        break missingId;
      }

      // This line is reached only after all eight lookups succeed. The cast throws
      // ClassCastException if the layout root is not a FrameLayout.
      return new ActivitySupportSplashBinding((FrameLayout) rootView, splashErrorWrapper,
          supportDashboardLoadingAnim, supportDashboardLoadingAnimWrapper, supportTixLoadingWrapper,
          txtLblSupportLoading, txtLblSupportLoading2, txtSplashClose, txtSplashErr);
    }
    // Reached only through a break, so id is the first view the lookups failed to find. The
    // message reads like "Missing required view with ID:
    // my.solvovio.earlyedition:id/txt_splash_err".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers of bind and inflate need no throws clause, and a
    // missing view surfaces as a crash unless caught.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
