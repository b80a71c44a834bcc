/*
 * Holds a typed reference to the ViewPager in the activity_support_images_full_screen layout under
 * a FrameLayout root. Both inflate methods end in bind, which finds the pager by id and throws
 * with its resource name if it is absent.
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
import androidx.viewpager.widget.ViewPager;

import my.solvovio.earlyedition.R;

public final class ActivitySupportImagesFullScreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewPager fsImgVp;

  /**
   * Private so instances come only from bind, after the pager has been found.
   */
  private ActivitySupportImagesFullScreenBinding(@NonNull FrameLayout rootView,
      @NonNull ViewPager fsImgVp) {
    this.rootView = rootView;
    this.fsImgVp = fsImgVp;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySupportImagesFullScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySupportImagesFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so inflate returns the FrameLayout root; a null parent
    // with attachToParent true throws NullPointerException there.
    View root = inflater.inflate(R.layout.activity_support_images_full_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySupportImagesFullScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On a failed lookup the break skips the constructor, and id still holds fs_img_vp for the
    // message.
    missingId: {
      id = R.id.fs_img_vp;
      ViewPager fsImgVp = ViewBindings.findChildViewById(rootView, id);
      if (fsImgVp == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException.
      return new ActivitySupportImagesFullScreenBinding((FrameLayout) rootView, fsImgVp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
