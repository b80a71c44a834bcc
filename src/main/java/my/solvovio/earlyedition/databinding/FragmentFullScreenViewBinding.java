/*
 * Binds the full-screen image layout: a PhotoView and a SpinKitView spinner under a FrameLayout
 * root. inflate builds the tree and delegates to bind. bind finds the photo view, then the
 * spinner, and throws a NullPointerException naming the first one it cannot find. A returned
 * instance therefore always has both fields set.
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

public final class FragmentFullScreenViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Public and final, so callers use the views directly; nothing in this class changes them after
   * construction.
   */
  @NonNull
  public final PhotoView photoviewFsSingle;

  @NonNull
  public final SpinKitView spinkitFullImg;

  private FragmentFullScreenViewBinding(@NonNull FrameLayout rootView,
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
  public static FragmentFullScreenViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFullScreenViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while passing false lets the root take layout params for that parent, yet
    // inflate returns the root itself rather than the parent.
    View root = inflater.inflate(R.layout.fragment_full_screen_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFullScreenViewBinding bind(@NonNull View rootView) {
    int id;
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

      // The cast comes last, after both lookups, so a missing child is reported before a wrong
      // root type would be.
      return new FragmentFullScreenViewBinding((FrameLayout) rootView, photoviewFsSingle,
          spinkitFullImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
