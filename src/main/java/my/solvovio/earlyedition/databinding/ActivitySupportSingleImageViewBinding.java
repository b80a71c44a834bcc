/*
 * Binds layout activity_support_single_image_view to two fields, a PhotoView and a SpinKitView,
 * under a FrameLayout root. inflate builds the tree and passes its root to bind. bind looks up
 * photoview_fs_single and then spinkit_full_img, and throws NullPointerException naming the first
 * one that is missing.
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

import com.github.chrisbanes.photoview.PhotoView;
import com.github.ybq.android.spinkit.SpinKitView;

import my.solvovio.earlyedition.R;

public final class ActivitySupportSingleImageViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PhotoView photoviewFsSingle;

  @NonNull
  public final SpinKitView spinkitFullImg;

  private ActivitySupportSingleImageViewBinding(@NonNull FrameLayout rootView,
      @NonNull PhotoView photoviewFsSingle, @NonNull SpinKitView spinkitFullImg) {
    this.rootView = rootView;
    this.photoviewFsSingle = photoviewFsSingle;
    this.spinkitFullImg = spinkitFullImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySupportSingleImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor sized by a parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySupportSingleImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root rather than parent; attaching happens through
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_support_single_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySupportSingleImageViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // If both views are missing, the break comes on photoview_fs_single, so the message names only
    // that id.
    missingId: {
      id = R.id.photoview_fs_single;
      PhotoView photoviewFsSingle = ViewBindings.findChildViewById(rootView, id);
      if (photoviewFsSingle == null) {
        break missingId;
      }

      id = R.id.spinkit_full_img;
      SpinKitView spinkitFullImg = ViewBindings.findChildViewById(rootView, id);
      if (spinkitFullImg == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a FrameLayout.
      return new ActivitySupportSingleImageViewBinding((FrameLayout) rootView, photoviewFsSingle,
          spinkitFullImg);
    }
    // id holds the first view not found, giving a message like "Missing required view with ID:
    // my.solvovio.earlyedition:id/spinkit_full_img".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
