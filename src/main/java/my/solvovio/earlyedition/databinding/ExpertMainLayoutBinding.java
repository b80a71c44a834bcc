/*
 * Binds the expert_main_layout layout, whose root is a RevealFrameLayout, to typed fields for its
 * two toolbars, the list, the RecyclerView, the progress bar and the other views. Either inflate
 * overload inflates the layout and passes the root to bind. bind searches for the nine ids beneath
 * the root in a fixed order and builds the binding only when all are present. A missing id ends
 * the search with a NullPointerException carrying that id's resource name, and the lookups after
 * it are not attempted.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.codetail.widget.RevealFrameLayout;

import my.solvovio.earlyedition.R;
import my.solvovio.earlyedition.util.FontView;
import my.solvovio.earlyedition.util.PinnedHeaderListView;

public final class ExpertMainLayoutBinding implements ViewBinding {
  /**
   * Returned as-is by getRoot, whose RevealFrameLayout return type lets callers use it without
   * casting.
   */
  @NonNull
  private final RevealFrameLayout rootView;

  @NonNull
  public final RecyclerView deptRecyclerview;

  @NonNull
  public final Toolbar deptToolbar;

  /**
   * Found under the platform id android.R.id.list rather than an app id, so the layout must give
   * this view that framework id.
   */
  @NonNull
  public final PinnedHeaderListView list;

  @NonNull
  public final Toolbar myToolbar;

  @NonNull
  public final ProgressBar progressbarDept;

  @NonNull
  public final LinearLayout revealContent;

  @NonNull
  public final View separatorLine;

  @NonNull
  public final ImageView spinnerPoint;

  @NonNull
  public final FontView toolbarDeptTitle;

  private ExpertMainLayoutBinding(@NonNull RevealFrameLayout rootView,
      @NonNull RecyclerView deptRecyclerview, @NonNull Toolbar deptToolbar,
      @NonNull PinnedHeaderListView list, @NonNull Toolbar myToolbar,
      @NonNull ProgressBar progressbarDept, @NonNull LinearLayout revealContent,
      @NonNull View separatorLine, @NonNull ImageView spinnerPoint,
      @NonNull FontView toolbarDeptTitle) {
    this.rootView = rootView;
    this.deptRecyclerview = deptRecyclerview;
    this.deptToolbar = deptToolbar;
    this.list = list;
    this.myToolbar = myToolbar;
    this.progressbarDept = progressbarDept;
    this.revealContent = revealContent;
    this.separatorLine = separatorLine;
    this.spinnerPoint = spinnerPoint;
    this.toolbarDeptTitle = toolbarDeptTitle;
  }

  @Override
  @NonNull
  public RevealFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpertMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpertMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so bind always receives the RevealFrameLayout and not the parent.
    // When attachToParent is true, the parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.expert_main_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpertMainLayoutBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out to the error below.
    int id;
    missingId: {
      id = R.id.dept_recyclerview;
      RecyclerView deptRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (deptRecyclerview == null) {
        break missingId;
      }

      id = R.id.dept_toolbar;
      Toolbar deptToolbar = ViewBindings.findChildViewById(rootView, id);
      if (deptToolbar == null) {
        break missingId;
      }

      // This is the only lookup that uses the platform's R class. If it fails, getResourceName
      // below yields the framework-qualified name android:id/list instead of a name in the app's
      // package.
      id = android.R.id.list;
      PinnedHeaderListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.my_toolbar;
      Toolbar myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.progressbar_dept;
      ProgressBar progressbarDept = ViewBindings.findChildViewById(rootView, id);
      if (progressbarDept == null) {
        break missingId;
      }

      id = R.id.reveal_content;
      LinearLayout revealContent = ViewBindings.findChildViewById(rootView, id);
      if (revealContent == null) {
        break missingId;
      }

      id = R.id.separator_line;
      View separatorLine = ViewBindings.findChildViewById(rootView, id);
      if (separatorLine == null) {
        break missingId;
      }

      id = R.id.spinner_point;
      ImageView spinnerPoint = ViewBindings.findChildViewById(rootView, id);
      if (spinnerPoint == null) {
        break missingId;
      }

      id = R.id.toolbar_dept_title;
      FontView toolbarDeptTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDeptTitle == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a RevealFrameLayout. Any other root
      // class throws ClassCastException here, after all nine views were found.
      return new ExpertMainLayoutBinding((RevealFrameLayout) rootView, deptRecyclerview,
          deptToolbar, list, myToolbar, progressbarDept, revealContent, separatorLine, spinnerPoint,
          toolbarDeptTitle);
    }
    // id still holds the value set just before the failing lookup, because every step assigns it
    // before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
