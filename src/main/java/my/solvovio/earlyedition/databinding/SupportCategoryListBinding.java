/*
 * Wraps the support_category_list layout, a ScrollView root holding one RecyclerView, so callers
 * can reach the list without searching the tree. Either inflate overload builds the tree and
 * passes it to bind. bind finds the list, checks that it exists, and stores both views in final
 * fields.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.solvovio.earlyedition.R;

public final class SupportCategoryListBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RecyclerView rvCategoryList;

  private SupportCategoryListBinding(@NonNull ScrollView rootView,
      @NonNull RecyclerView rvCategoryList) {
    this.rootView = rootView;
    this.rvCategoryList = rvCategoryList;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SupportCategoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupportCategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching, so the inflater can build the root's layout
    // params from it. Attaching happens separately below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.support_category_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupportCategoryListBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by resource name.
    int id;
    missingId: {
      RecyclerView rvCategoryList = ViewBindings.findChildViewById(rootView, R.id.rv_category_list);
      if (rvCategoryList == null) {
        id = R.id.rv_category_list;
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ScrollView.
      return new SupportCategoryListBinding((ScrollView) rootView, rvCategoryList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
