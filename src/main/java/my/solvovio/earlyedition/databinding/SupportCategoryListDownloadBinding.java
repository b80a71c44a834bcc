/*
 * Wraps the support_category_list_download layout, a LinearLayout root with a ProgressBar child.
 * Inflating and binding follow the same path as the other bindings here. bind fails fast if the
 * bar is absent, so a returned binding always holds two non-null views.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.solvovio.earlyedition.R;

public final class SupportCategoryListDownloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar sptCategoryProgressbar;

  private SupportCategoryListDownloadBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar sptCategoryProgressbar) {
    this.rootView = rootView;
    this.sptCategoryProgressbar = sptCategoryProgressbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupportCategoryListDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupportCategoryListDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root's layout params come from parent.
    // When attachToParent is true the root is added here, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.support_category_list_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupportCategoryListDownloadBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by resource name.
    int id;
    missingId: {
      ProgressBar sptCategoryProgressbar = ViewBindings.findChildViewById(rootView, R.id.spt_category_progressbar);
      if (sptCategoryProgressbar == null) {
        id = R.id.spt_category_progressbar;
        break missingId;
      }

      return new SupportCategoryListDownloadBinding((LinearLayout) rootView, sptCategoryProgressbar);
    }
    // Reached only through the break above. For example, a tree with no bar yields a message whose
    // name has the form package:id/spt_category_progressbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
