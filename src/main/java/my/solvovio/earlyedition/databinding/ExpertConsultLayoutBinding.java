/*
 * Gives typed access to the views of expert_consult_layout: a RecyclerView, a CoordinatorLayout, a
 * FontView and a SwipeRefreshLayout, all under a RelativeLayout root. Both inflate overloads end
 * in bind, which finds the four children by id and only then wraps them together with the root;
 * getRoot returns that root. bind also works on a view inflated elsewhere, as long as it contains
 * these ids with matching view types.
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

public final class ExpertConsultLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView consultancyRecycler;

  @NonNull
  public final CoordinatorLayout consultancyRootLayout;

  /**
   * bind requires the pull_refresh_text view to be a FontView; any other type fails on assignment
   * with ClassCastException.
   */
  @NonNull
  public final FontView pullRefreshText;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private ExpertConsultLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView consultancyRecycler,
      @NonNull CoordinatorLayout consultancyRootLayout, @NonNull FontView pullRefreshText,
      @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.consultancyRecycler = consultancyRecycler;
    this.consultancyRootLayout = consultancyRootLayout;
    this.pullRefreshText = pullRefreshText;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpertConsultLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpertConsultLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params for the inflated root, while the inflater's attach flag stays
    // false and the addView call below does the attaching.
    View root = inflater.inflate(R.layout.expert_consult_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpertConsultLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.consultancy_recycler;
      // findChildViewById searches the subtree under each child of the root, so these views may
      // sit at any depth below it.
      RecyclerView consultancyRecycler = ViewBindings.findChildViewById(rootView, id);
      if (consultancyRecycler == null) {
        break missingId;
      }

      id = R.id.consultancy_rootLayout;
      CoordinatorLayout consultancyRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (consultancyRootLayout == null) {
        break missingId;
      }

      id = R.id.pull_refresh_text;
      FontView pullRefreshText = ViewBindings.findChildViewById(rootView, id);
      if (pullRefreshText == null) {
        break missingId;
      }

      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      // The root is cast after all lookups, so a missing child is reported ahead of a wrong root
      // type.
      return new ExpertConsultLayoutBinding((RelativeLayout) rootView, consultancyRecycler,
          consultancyRootLayout, pullRefreshText, swipeContainer);
    }
    // Reached only through a break. The message ends with the missing resource name, for example
    // id/swipeContainer if that was the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
