/*
 * Binds the copy_file_progress_layout layout, a LinearLayout root with one ProgressBar exposed as
 * attachmentDownloadProgressbar. Callers obtain the binding either from inflate, which inflates
 * and optionally attaches the root, or from bind on an existing root. Either way the progress bar
 * must be present or a NullPointerException is thrown.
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

public final class CopyFileProgressLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar attachmentDownloadProgressbar;

  private CopyFileProgressLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar attachmentDownloadProgressbar) {
    this.rootView = rootView;
    this.attachmentDownloadProgressbar = attachmentDownloadProgressbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CopyFileProgressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout params against, and
    // the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CopyFileProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.copy_file_progress_layout, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since it is used here without a
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CopyFileProgressLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.attachment_download_progressbar;
      ProgressBar attachmentDownloadProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (attachmentDownloadProgressbar == null) {
        break missingId;
      }

      // Reached only when the progress bar lookup succeeded; the root cast still requires a
      // LinearLayout.
      return new CopyFileProgressLayoutBinding((LinearLayout) rootView,
          attachmentDownloadProgressbar);
    }
    // id can only be attachment_download_progressbar here, the sole lookup in the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
