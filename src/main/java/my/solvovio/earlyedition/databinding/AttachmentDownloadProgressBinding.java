/*
 * Binds attachment_download_progress, a LinearLayout root with a single ProgressBar. inflate
 * builds the tree and bind checks only that one child. bind returns the holder or throws with that
 * child's resource name.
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

public final class AttachmentDownloadProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar attachmentDownloadProgressbar;

  private AttachmentDownloadProgressBinding(@NonNull LinearLayout rootView,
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
  public static AttachmentDownloadProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given parent-based
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttachmentDownloadProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added afterward only if asked, so bind always gets the new
    // root; attachToParent true with a null parent throws in addView.
    View root = inflater.inflate(R.layout.attachment_download_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttachmentDownloadProgressBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, the only ID that can reach the throw is attachment_download_progressbar.
    missingId: {
      id = R.id.attachment_download_progressbar;
      ProgressBar attachmentDownloadProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (attachmentDownloadProgressbar == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after the ProgressBar is found.
      return new AttachmentDownloadProgressBinding((LinearLayout) rootView,
          attachmentDownloadProgressbar);
    }
    // The message names the progress bar's resource rather than its int ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
