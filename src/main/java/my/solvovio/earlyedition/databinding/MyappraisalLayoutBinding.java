/*
 * Binds the myappraisal_layout layout to twelve typed fields under a FrameLayout root: image
 * views, a Button, a LinearLayout, a RelativeLayout, a SpinKitView, a TextView and four
 * RevealTextView views. Every view is required. bind walks the twelve ids in a fixed order and
 * builds the binding only if all are found; otherwise it throws naming the first absent id. Each
 * view is fetched once and kept in a final field, so later access needs no further lookups.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.antonionicolaspina.revealtextview.RevealTextView;
import com.github.ybq.android.spinkit.SpinKitView;

import my.solvovio.earlyedition.R;

public final class MyappraisalLayoutBinding implements ViewBinding {
  /**
   * Cast from the view given to bind, so a layout root other than FrameLayout makes bind throw
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bottomCrown;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final RelativeLayout contentContainer;

  @NonNull
  public final ImageView imgvBg;

  @NonNull
  public final SpinKitView progressView;

  @NonNull
  public final LinearLayout retryLayout;

  @NonNull
  public final ImageView topCrown;

  @NonNull
  public final TextView txtConnectionNotification;

  /**
   * The four RevealTextView fields are found exactly like plain views. If a view with one of these
   * ids is some other class, the cast inside bind throws ClassCastException.
   */
  @NonNull
  public final RevealTextView txtMyappraisalAddedTxt;

  @NonNull
  public final RevealTextView txtMyappraisalDesc;

  @NonNull
  public final RevealTextView txtMyappraisalRemarks;

  @NonNull
  public final RevealTextView txtMyappraisalYear;

  private MyappraisalLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView bottomCrown,
      @NonNull Button btnRetry, @NonNull RelativeLayout contentContainer, @NonNull ImageView imgvBg,
      @NonNull SpinKitView progressView, @NonNull LinearLayout retryLayout,
      @NonNull ImageView topCrown, @NonNull TextView txtConnectionNotification,
      @NonNull RevealTextView txtMyappraisalAddedTxt, @NonNull RevealTextView txtMyappraisalDesc,
      @NonNull RevealTextView txtMyappraisalRemarks, @NonNull RevealTextView txtMyappraisalYear) {
    this.rootView = rootView;
    this.bottomCrown = bottomCrown;
    this.btnRetry = btnRetry;
    this.contentContainer = contentContainer;
    this.imgvBg = imgvBg;
    this.progressView = progressView;
    this.retryLayout = retryLayout;
    this.topCrown = topCrown;
    this.txtConnectionNotification = txtConnectionNotification;
    this.txtMyappraisalAddedTxt = txtMyappraisalAddedTxt;
    this.txtMyappraisalDesc = txtMyappraisalDesc;
    this.txtMyappraisalRemarks = txtMyappraisalRemarks;
    this.txtMyappraisalYear = txtMyappraisalYear;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyappraisalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflated root receives no layout params, so the caller must later add
    // it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyappraisalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding by hand keeps root as the layout's own FrameLayout. If
    // attachToParent is true the parent must not be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.myappraisal_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyappraisalLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Lookups run from bottom_crown to txt_myappraisal_year. A break from any step carries that
    // step's id to the throw below, and reaching the end returns the finished binding.
    missingId: {
      id = R.id.bottom_crown;
      ImageView bottomCrown = ViewBindings.findChildViewById(rootView, id);
      if (bottomCrown == null) {
        break missingId;
      }

      id = R.id.btn_retry;
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.content_container;
      RelativeLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.imgv_bg;
      ImageView imgvBg = ViewBindings.findChildViewById(rootView, id);
      if (imgvBg == null) {
        break missingId;
      }

      id = R.id.progress_view;
      SpinKitView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.retry_layout;
      LinearLayout retryLayout = ViewBindings.findChildViewById(rootView, id);
      if (retryLayout == null) {
        break missingId;
      }

      id = R.id.top_crown;
      ImageView topCrown = ViewBindings.findChildViewById(rootView, id);
      if (topCrown == null) {
        break missingId;
      }

      id = R.id.txt_connection_notification;
      TextView txtConnectionNotification = ViewBindings.findChildViewById(rootView, id);
      if (txtConnectionNotification == null) {
        break missingId;
      }

      id = R.id.txt_myappraisal_added_txt;
      RevealTextView txtMyappraisalAddedTxt = ViewBindings.findChildViewById(rootView, id);
      if (txtMyappraisalAddedTxt == null) {
        break missingId;
      }

      id = R.id.txt_myappraisal_desc;
      RevealTextView txtMyappraisalDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtMyappraisalDesc == null) {
        break missingId;
      }

      id = R.id.txt_myappraisal_remarks;
      RevealTextView txtMyappraisalRemarks = ViewBindings.findChildViewById(rootView, id);
      if (txtMyappraisalRemarks == null) {
        break missingId;
      }

      id = R.id.txt_myappraisal_year;
      RevealTextView txtMyappraisalYear = ViewBindings.findChildViewById(rootView, id);
      if (txtMyappraisalYear == null) {
        break missingId;
      }

      return new MyappraisalLayoutBinding((FrameLayout) rootView, bottomCrown, btnRetry,
          contentContainer, imgvBg, progressView, retryLayout, topCrown, txtConnectionNotification,
          txtMyappraisalAddedTxt, txtMyappraisalDesc, txtMyappraisalRemarks, txtMyappraisalYear);
    }
    // For example, if progress_view and txt_myappraisal_year are both missing, the search stops at
    // progress_view and the message ends with :id/progress_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
