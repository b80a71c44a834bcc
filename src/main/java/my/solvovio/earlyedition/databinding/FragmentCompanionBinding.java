/*
 * Binds the companion layout: a recycler view, a swipe-refresh layout, an arrow image and a
 * progress spinner, all below a FrameLayout root. bind looks each child up by id and aborts with a
 * named NullPointerException on the first missing one; inflate only builds the tree and hands it
 * over. The root itself fills the companionParent field, so companionParent and getRoot return the
 * same object.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;

import my.solvovio.earlyedition.R;

public final class FragmentCompanionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, publicly typed as FrameLayout; bind sets both from the one root
   * argument.
   */
  @NonNull
  public final FrameLayout companionParent;

  @NonNull
  public final RecyclerView companionRecyclerview;

  @NonNull
  public final SwipeRefreshLayout companionSwipelayout;

  @NonNull
  public final ImageView imgCompanionArrow;

  @NonNull
  public final SpinKitView progressbarCompanion;

  private FragmentCompanionBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout companionParent, @NonNull RecyclerView companionRecyclerview,
      @NonNull SwipeRefreshLayout companionSwipelayout, @NonNull ImageView imgCompanionArrow,
      @NonNull SpinKitView progressbarCompanion) {
    this.rootView = rootView;
    this.companionParent = companionParent;
    this.companionRecyclerview = companionRecyclerview;
    this.companionSwipelayout = companionSwipelayout;
    this.imgCompanionArrow = imgCompanionArrow;
    this.progressbarCompanion = progressbarCompanion;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompanionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompanionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the three-argument inflater so the new root gets layout params from parent without
    // being added. Adding happens below only when attachToParent is true, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_companion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompanionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is taken directly rather than searched for, because findChildViewById skips the
      // view it is given and looks only among its descendants. A non-FrameLayout root fails here
      // with ClassCastException before any lookup.
      FrameLayout companionParent = (FrameLayout) rootView;

      id = R.id.companion_recyclerview;
      RecyclerView companionRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (companionRecyclerview == null) {
        break missingId;
      }

      id = R.id.companion_swipelayout;
      SwipeRefreshLayout companionSwipelayout = ViewBindings.findChildViewById(rootView, id);
      if (companionSwipelayout == null) {
        break missingId;
      }

      id = R.id.img_companion_arrow;
      ImageView imgCompanionArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgCompanionArrow == null) {
        break missingId;
      }

      id = R.id.progressbar_companion;
      SpinKitView progressbarCompanion = ViewBindings.findChildViewById(rootView, id);
      if (progressbarCompanion == null) {
        break missingId;
      }

      return new FragmentCompanionBinding((FrameLayout) rootView, companionParent,
          companionRecyclerview, companionSwipelayout, imgCompanionArrow, progressbarCompanion);
    }
    // Reached only by a break. id then holds whichever of the four child ids was not found first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
