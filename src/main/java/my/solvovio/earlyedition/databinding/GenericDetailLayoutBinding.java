/*
 * Holds typed references to the views of generic_detail_layout, whose FrameLayout root contains a
 * scroll container, a WebView, a SpinKitView and several text and image views. inflate builds the
 * layout and passes the root to bind. bind looks up nine children by id in a fixed order and
 * throws on the first one that is absent. The root is held both as rootView, returned by getRoot,
 * and as genericParent, because bind casts the root instead of searching for it.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;

import my.solvovio.earlyedition.R;

public final class GenericDetailLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ConstraintLayout genericContentWrapper;

  @NonNull
  public final SpinKitView genericDetailProgressbar;

  @NonNull
  public final FrameLayout genericParent;

  @NonNull
  public final NestedScrollView genericScrollParent;

  @NonNull
  public final WebView genericWebview;

  @NonNull
  public final ImageView imgBgNotebook;

  @NonNull
  public final ImageView imgMsgIcon;

  @NonNull
  public final TextView txtPostedBy;

  @NonNull
  public final TextView txtPostedOn;

  /**
   * Private, so every instance comes from bind, after all nine child lookups have succeeded.
   */
  private GenericDetailLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout constraintLayout2,
      @NonNull ConstraintLayout genericContentWrapper,
      @NonNull SpinKitView genericDetailProgressbar, @NonNull FrameLayout genericParent,
      @NonNull NestedScrollView genericScrollParent, @NonNull WebView genericWebview,
      @NonNull ImageView imgBgNotebook, @NonNull ImageView imgMsgIcon,
      @NonNull TextView txtPostedBy, @NonNull TextView txtPostedOn) {
    this.rootView = rootView;
    this.constraintLayout2 = constraintLayout2;
    this.genericContentWrapper = genericContentWrapper;
    this.genericDetailProgressbar = genericDetailProgressbar;
    this.genericParent = genericParent;
    this.genericScrollParent = genericScrollParent;
    this.genericWebview = genericWebview;
    this.imgBgNotebook = imgBgNotebook;
    this.imgMsgIcon = imgMsgIcon;
    this.txtPostedBy = txtPostedBy;
    this.txtPostedOn = txtPostedOn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenericDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenericDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, not by the inflater, so attachToParent true with a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.generic_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenericDetailLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is reassigned before every search, so a break leaves it naming the failed lookup. For
    // example, if generic_webview is absent, id holds R.id.generic_webview and the exception names
    // that view.
    missingId: {
      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.generic_content_wrapper;
      ConstraintLayout genericContentWrapper = ViewBindings.findChildViewById(rootView, id);
      if (genericContentWrapper == null) {
        break missingId;
      }

      id = R.id.generic_detail_progressbar;
      SpinKitView genericDetailProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (genericDetailProgressbar == null) {
        break missingId;
      }

      // Casting the root needs no lookup and sets no id, so it can sit between searches without
      // changing which id a later break reports. A root that is not a FrameLayout throws
      // ClassCastException here.
      FrameLayout genericParent = (FrameLayout) rootView;

      id = R.id.generic_scroll_parent;
      NestedScrollView genericScrollParent = ViewBindings.findChildViewById(rootView, id);
      if (genericScrollParent == null) {
        break missingId;
      }

      id = R.id.generic_webview;
      WebView genericWebview = ViewBindings.findChildViewById(rootView, id);
      if (genericWebview == null) {
        break missingId;
      }

      id = R.id.img_bg_notebook;
      ImageView imgBgNotebook = ViewBindings.findChildViewById(rootView, id);
      if (imgBgNotebook == null) {
        break missingId;
      }

      id = R.id.img_msg_icon;
      ImageView imgMsgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgMsgIcon == null) {
        break missingId;
      }

      id = R.id.txt_posted_by;
      TextView txtPostedBy = ViewBindings.findChildViewById(rootView, id);
      if (txtPostedBy == null) {
        break missingId;
      }

      id = R.id.txt_posted_on;
      TextView txtPostedOn = ViewBindings.findChildViewById(rootView, id);
      if (txtPostedOn == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the root appears twice, as rootView and as
      // genericParent.
      return new GenericDetailLayoutBinding((FrameLayout) rootView, constraintLayout2,
          genericContentWrapper, genericDetailProgressbar, genericParent, genericScrollParent,
          genericWebview, imgBgNotebook, imgMsgIcon, txtPostedBy, txtPostedOn);
    }
    // Resolves the id to its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
