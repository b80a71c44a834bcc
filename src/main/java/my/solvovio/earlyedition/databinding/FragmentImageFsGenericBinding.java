/*
 * Binds a layout whose FrameLayout root holds a single PhotoView and exposes that view through
 * photoviewFs. Inflate builds the tree and hands it to bind. Bind looks the PhotoView up once and
 * throws an exception naming the id if the layout lacks it.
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

import my.solvovio.earlyedition.R;

public final class FragmentImageFsGenericBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PhotoView photoviewFs;

  private FragmentImageFsGenericBinding(@NonNull FrameLayout rootView,
      @NonNull PhotoView photoviewFs) {
    this.rootView = rootView;
    this.photoviewFs = photoviewFs;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageFsGenericBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageFsGenericBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout params but
    // returns the root itself, which is what bind expects. The explicit addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.fragment_image_fs_generic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageFsGenericBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // With only one lookup, a break can only mean photoview_fs was not found, so the error always
    // names that id.
    missingId: {
      id = R.id.photoview_fs;
      PhotoView photoviewFs = ViewBindings.findChildViewById(rootView, id);
      if (photoviewFs == null) {
        break missingId;
      }

      // Requires the layout's root to be a FrameLayout; any other type throws ClassCastException.
      return new FragmentImageFsGenericBinding((FrameLayout) rootView, photoviewFs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
