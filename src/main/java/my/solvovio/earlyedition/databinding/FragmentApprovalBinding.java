/*
 * Gives typed access to the fragment_approval layout: a LinearLayout root holding thirteen
 * required views. These are three Buttons, two ImageViews, two TextViews, two ConstraintLayouts, a
 * LinearLayout, a NestedScrollView, a WebView and a SpinKitView. inflate builds the tree from
 * R.layout.fragment_approval and passes it to bind. bind looks up each ID in a fixed order and
 * either returns one instance holding all of them or throws, naming the first ID not found. The
 * constructor is private, so every instance comes from bind and no public field is null.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;

import my.solvovio.earlyedition.R;

public final class FragmentApprovalBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot, typed as LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SpinKitView approvalProgressbar;

  @NonNull
  public final Button btnMultiLeft;

  @NonNull
  public final Button btnMultiRight;

  @NonNull
  public final Button btnSingle;

  @NonNull
  public final ImageView imgBgNotebook;

  @NonNull
  public final ImageView imgMsgIcon;

  @NonNull
  public final LinearLayout multiButtonWrapper;

  @NonNull
  public final ConstraintLayout topWrapper;

  @NonNull
  public final NestedScrollView twoFaScrollview;

  @NonNull
  public final ConstraintLayout twofaContentWrapper;

  @NonNull
  public final WebView twofaWebview;

  @NonNull
  public final TextView txtPostedBy;

  @NonNull
  public final TextView txtPostedOn;

  /**
   * Only bind calls this, and only after all thirteen lookups succeed.
   */
  private FragmentApprovalBinding(@NonNull LinearLayout rootView,
      @NonNull SpinKitView approvalProgressbar, @NonNull Button btnMultiLeft,
      @NonNull Button btnMultiRight, @NonNull Button btnSingle, @NonNull ImageView imgBgNotebook,
      @NonNull ImageView imgMsgIcon, @NonNull LinearLayout multiButtonWrapper,
      @NonNull ConstraintLayout topWrapper, @NonNull NestedScrollView twoFaScrollview,
      @NonNull ConstraintLayout twofaContentWrapper, @NonNull WebView twofaWebview,
      @NonNull TextView txtPostedBy, @NonNull TextView txtPostedOn) {
    this.rootView = rootView;
    this.approvalProgressbar = approvalProgressbar;
    this.btnMultiLeft = btnMultiLeft;
    this.btnMultiRight = btnMultiRight;
    this.btnSingle = btnSingle;
    this.imgBgNotebook = imgBgNotebook;
    this.imgMsgIcon = imgMsgIcon;
    this.multiButtonWrapper = multiButtonWrapper;
    this.topWrapper = topWrapper;
    this.twoFaScrollview = twoFaScrollview;
    this.twofaContentWrapper = twofaContentWrapper;
    this.twofaWebview = twofaWebview;
    this.txtPostedBy = txtPostedBy;
    this.txtPostedOn = txtPostedOn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentApprovalBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is returned detached, and the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentApprovalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the root rather than parent. A true
    // attachToParent then adds the root by hand and fails at addView when parent is null.
    View root = inflater.inflate(R.layout.fragment_approval, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentApprovalBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order written, from approval_progressbar to txt_posted_on. The first null
    // breaks out with id holding that ID, so a layout missing both btn_single and txt_posted_by
    // reports btn_single.
    missingId: {
      id = R.id.approval_progressbar;
      // The generic lookup infers the target type, so a view with this ID but another class throws
      // ClassCastException here instead of the missing-view error. The same holds for each lookup
      // below.
      SpinKitView approvalProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (approvalProgressbar == null) {
        break missingId;
      }

      id = R.id.btn_multi_left;
      Button btnMultiLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnMultiLeft == null) {
        break missingId;
      }

      id = R.id.btn_multi_right;
      Button btnMultiRight = ViewBindings.findChildViewById(rootView, id);
      if (btnMultiRight == null) {
        break missingId;
      }

      id = R.id.btn_single;
      Button btnSingle = ViewBindings.findChildViewById(rootView, id);
      if (btnSingle == null) {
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

      id = R.id.multi_button_wrapper;
      LinearLayout multiButtonWrapper = ViewBindings.findChildViewById(rootView, id);
      if (multiButtonWrapper == null) {
        break missingId;
      }

      id = R.id.top_wrapper;
      ConstraintLayout topWrapper = ViewBindings.findChildViewById(rootView, id);
      if (topWrapper == null) {
        break missingId;
      }

      id = R.id.two_fa_scrollview;
      NestedScrollView twoFaScrollview = ViewBindings.findChildViewById(rootView, id);
      if (twoFaScrollview == null) {
        break missingId;
      }

      id = R.id.twofa_content_wrapper;
      ConstraintLayout twofaContentWrapper = ViewBindings.findChildViewById(rootView, id);
      if (twofaContentWrapper == null) {
        break missingId;
      }

      id = R.id.twofa_webview;
      WebView twofaWebview = ViewBindings.findChildViewById(rootView, id);
      if (twofaWebview == null) {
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

      // The root cast runs last, so a root that is not a LinearLayout only fails after all
      // thirteen children have been found.
      return new FragmentApprovalBinding((LinearLayout) rootView, approvalProgressbar, btnMultiLeft,
          btnMultiRight, btnSingle, imgBgNotebook, imgMsgIcon, multiButtonWrapper, topWrapper,
          twoFaScrollview, twofaContentWrapper, twofaWebview, txtPostedBy, txtPostedOn);
    }
    // Turns the numeric ID into a readable name, such as my.solvovio.earlyedition:id/btn_single, so
    // the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning a partial binding, so callers never see a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
