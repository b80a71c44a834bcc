/*
 * Binds the expert_res_layout layout: a RelativeLayout root with a FontView, a RecyclerView, a
 * CoordinatorLayout and a SwipeRefreshLayout beneath it. inflate creates the root and passes it to
 * bind. bind looks up the four ids in order and builds the binding only when all exist; otherwise
 * the first missing id is reported in a NullPointerException.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.solvovio.earlyedition.R;
import my.solvovio.earlyedition.util.FontView;

public final class ExpertResLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FontView pullRefreshText;

  @NonNull
  public final RecyclerView researchRecycler;

  /**
   * A CoordinatorLayout found beneath the root under the id rootLayout; it is a different view
   * from rootView.
   */
  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private ExpertResLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FontView pullRefreshText, @NonNull RecyclerView researchRecycler,
      @NonNull CoordinatorLayout rootLayout, @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.pullRefreshText = pullRefreshText;
    this.researchRecycler = researchRecycler;
    this.rootLayout = rootLayout;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpertResLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpertResLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the RelativeLayout as the returned view. The
    // caller's parent, which must be non-null when attachToParent is true, receives it through
    // addView.
    View root = inflater.inflate(R.layout.expert_res_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpertResLayoutBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out to the error below.
    int id;
    missingId: {
      // The order differs from ExpertPubLayoutBinding: pull_refresh_text is checked first here, so
      // when several views are missing the error can name a different one. Example: with both
      // pull_refresh_text and research_recycler absent, the message names pull_refresh_text.
      id = R.id.pull_refresh_text;
      FontView pullRefreshText = ViewBindings.findChildViewById(rootView, id);
      if (pullRefreshText == null) {
        break missingId;
      }

      id = R.id.research_recycler;
      RecyclerView researchRecycler = ViewBindings.findChildViewById(rootView, id);
      if (researchRecycler == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      CoordinatorLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new ExpertResLayoutBinding((RelativeLayout) rootView, pullRefreshText,
          researchRecycler, rootLayout, swipeContainer);
    }
    // id holds the constant assigned just before the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
