/*
 * Binds the activity_pay_process layout, whose FrameLayout root carries its own id. bind looks up
 * lbl_loading and then pay_main_content below the root, and takes the root itself as
 * payProcessMain. The root therefore appears twice in the binding, once through getRoot and once
 * as the payProcessMain field. A missing child makes bind throw with that child's resource name.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.romainpiel.shimmer.ShimmerTextView;

import my.solvovio.earlyedition.R;

public final class ActivityPayProcessBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShimmerTextView lblLoading;

  @NonNull
  public final FrameLayout payMainContent;

  /**
   * Always the same object as rootView, not a separate child view.
   */
  @NonNull
  public final FrameLayout payProcessMain;

  private ActivityPayProcessBinding(@NonNull FrameLayout rootView,
      @NonNull ShimmerTextView lblLoading, @NonNull FrameLayout payMainContent,
      @NonNull FrameLayout payProcessMain) {
    this.rootView = rootView;
    this.lblLoading = lblLoading;
    this.payMainContent = payMainContent;
    this.payProcessMain = payProcessMain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayProcessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_pay_process, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayProcessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.lbl_loading;
      ShimmerTextView lblLoading = ViewBindings.findChildViewById(rootView, id);
      if (lblLoading == null) {
        break missingId;
      }

      id = R.id.pay_main_content;
      FrameLayout payMainContent = ViewBindings.findChildViewById(rootView, id);
      if (payMainContent == null) {
        break missingId;
      }

      // Taken by cast rather than looked up, because findChildViewById searches only the root's
      // descendants and would never match the root's own id.
      FrameLayout payProcessMain = (FrameLayout) rootView;

      // Both FrameLayout arguments here refer to the one root view.
      return new ActivityPayProcessBinding((FrameLayout) rootView, lblLoading, payMainContent,
          payProcessMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
