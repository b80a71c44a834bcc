/*
 * Binds the list_footer layout, whose LinearLayout root is exposed both through getRoot and as
 * listFooter, and whose loadMore child is a MyButtonView. inflate inflates the layout and passes
 * it to bind. bind casts the root and looks up loadMore, throwing when that view is absent.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.solvovio.earlyedition.R;
import my.solvovio.earlyedition.util.MyButtonView;

public final class ListFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind fills both from one cast of the root.
   */
  @NonNull
  public final LinearLayout listFooter;

  @NonNull
  public final MyButtonView loadMore;

  private ListFooterBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout listFooter,
      @NonNull MyButtonView loadMore) {
    this.rootView = rootView;
    this.listFooter = listFooter;
    this.loadMore = loadMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, and addView below does the attaching, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.list_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListFooterBinding bind(@NonNull View rootView) {
    // Cast first, so a root that is not a LinearLayout throws ClassCastException before loadMore
    // is searched for.
    LinearLayout listFooter = (LinearLayout) rootView;

    // With only one ID to check, the ID constant is used directly instead of a tracking variable
    // and labeled block.
    MyButtonView loadMore = ViewBindings.findChildViewById(rootView, R.id.loadMore);
    if (loadMore == null) {
      String missingId = rootView.getResources().getResourceName(R.id.loadMore);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ListFooterBinding((LinearLayout) rootView, listFooter, loadMore);
  }
}
