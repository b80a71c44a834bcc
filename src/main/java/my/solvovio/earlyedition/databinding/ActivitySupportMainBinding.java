/*
 * Holds a typed reference to the VerticalViewPager in the activity_support_main layout under a
 * FrameLayout root. Both inflate methods end in bind, which finds the pager by id and throws with
 * its resource name when it is absent.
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

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import my.solvovio.earlyedition.R;

public final class ActivitySupportMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final VerticalViewPager supportMainvp;

  /**
   * Private so instances come only from bind, which has already checked the pager for null.
   */
  private ActivitySupportMainBinding(@NonNull FrameLayout rootView,
      @NonNull VerticalViewPager supportMainvp) {
    this.rootView = rootView;
    this.supportMainvp = supportMainvp;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySupportMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySupportMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below so that the FrameLayout root is returned; passing
    // attachToParent true with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.activity_support_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySupportMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks to the error path with id still set to support_mainvp.
    missingId: {
      id = R.id.support_mainvp;
      VerticalViewPager supportMainvp = ViewBindings.findChildViewById(rootView, id);
      if (supportMainvp == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException.
      return new ActivitySupportMainBinding((FrameLayout) rootView, supportMainvp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
