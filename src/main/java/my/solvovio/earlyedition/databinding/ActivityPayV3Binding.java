/*
 * Binds the activity_pay_v3 layout, whose FrameLayout root must contain a VerticalViewPager under
 * pay_verticalvp. Both inflate overloads hand the inflated root to bind. bind either returns the
 * binding or throws with the id's resource name when the pager is absent.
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

public final class ActivityPayV3Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The field is typed as VerticalViewPager, so a view of another type under this id makes bind
   * throw ClassCastException.
   */
  @NonNull
  public final VerticalViewPager payVerticalvp;

  private ActivityPayV3Binding(@NonNull FrameLayout rootView,
      @NonNull VerticalViewPager payVerticalvp) {
    this.rootView = rootView;
    this.payVerticalvp = payVerticalvp;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is kept false so the layout's root, not parent, is what reaches bind.
    View root = inflater.inflate(R.layout.activity_pay_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayV3Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pay_verticalvp;
      VerticalViewPager payVerticalvp = ViewBindings.findChildViewById(rootView, id);
      if (payVerticalvp == null) {
        break missingId;
      }

      return new ActivityPayV3Binding((FrameLayout) rootView, payVerticalvp);
    }
    // With only one lookup, id can only be R.id.pay_verticalvp when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
