/*
 * Binds the expert_pub_layout layout: a RelativeLayout root with a CoordinatorLayout, a
 * SwipeRefreshLayout, a RecyclerView and a FontView beneath it. inflate creates the root and
 * passes it to bind. bind looks up the four ids beneath the root in order and constructs the
 * binding only if all are found; otherwise it throws a NullPointerException naming the first
 * missing id.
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

public final class ExpertPubLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView publicationRecyclerview;

  @NonNull
  public final FontView pullRefreshText;

  /**
   * Despite its name, this is not the root: the root is the RelativeLayout in rootView, and this
   * CoordinatorLayout is a separate view found under the id rootLayout beneath it.
   */
  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private ExpertPubLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView publicationRecyclerview, @NonNull FontView pullRefreshText,
      @NonNull CoordinatorLayout rootLayout, @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.publicationRecyclerview = publicationRecyclerview;
    this.pullRefreshText = pullRefreshText;
    this.rootLayout = rootLayout;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpertPubLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpertPubLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so bind receives the RelativeLayout itself. Attaching is done
    // after inflation and requires a non-null parent.
    View root = inflater.inflate(R.layout.expert_pub_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpertPubLayoutBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out to the error below.
    int id;
    missingId: {
      id = R.id.publication_recyclerview;
      RecyclerView publicationRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (publicationRecyclerview == null) {
        break missingId;
      }

      id = R.id.pull_refresh_text;
      FontView pullRefreshText = ViewBindings.findChildViewById(rootView, id);
      if (pullRefreshText == null) {
        break missingId;
      }

      // The camelCase ids rootLayout and swipeContainer are the same R.id constants that
      // ExpertResLayoutBinding uses, so both layouts declare views under these names.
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

      // Fails with ClassCastException if the layout's top view is not a RelativeLayout.
      return new ExpertPubLayoutBinding((RelativeLayout) rootView, publicationRecyclerview,
          pullRefreshText, rootLayout, swipeContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
