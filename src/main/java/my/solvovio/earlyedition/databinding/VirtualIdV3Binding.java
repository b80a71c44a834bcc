/*
 * Binds the virtual_id_v3 layout to typed view references. inflate loads the layout, optionally
 * adds it to a parent, and passes the root to bind. bind looks up each required child by ID and
 * builds the binding through the private constructor. The layout root must be a FrameLayout and is
 * stored twice, as rootView and as mainFrame. A missing child makes bind throw a
 * NullPointerException naming that view's resource ID, so no binding is returned with a null
 * field.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

import my.solvovio.earlyedition.R;

public final class VirtualIdV3Binding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same root object here and to mainFrame.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnRetryMainvid;

  @NonNull
  public final TextView lblRetryMainvid;

  @NonNull
  public final FrameLayout mainFrame;

  @NonNull
  public final FrameLayout multiIdWrapper;

  @NonNull
  public final SpinKitView progressbarVid;

  @NonNull
  public final LinearLayout retryWrapperMainvid;

  @NonNull
  public final TextView txtInformGuest;

  /**
   * Typed as RecyclerViewPager in this layout; the v4 binding reads the same ID as a
   * DiscreteScrollView.
   */
  @NonNull
  public final RecyclerViewPager virtualIdViewpager;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private VirtualIdV3Binding(@NonNull FrameLayout rootView, @NonNull Button btnRetryMainvid,
      @NonNull TextView lblRetryMainvid, @NonNull FrameLayout mainFrame,
      @NonNull FrameLayout multiIdWrapper, @NonNull SpinKitView progressbarVid,
      @NonNull LinearLayout retryWrapperMainvid, @NonNull TextView txtInformGuest,
      @NonNull RecyclerViewPager virtualIdViewpager) {
    this.rootView = rootView;
    this.btnRetryMainvid = btnRetryMainvid;
    this.lblRetryMainvid = lblRetryMainvid;
    this.mainFrame = mainFrame;
    this.multiIdWrapper = multiIdWrapper;
    this.progressbarVid = progressbarVid;
    this.retryWrapperMainvid = retryWrapperMainvid;
    this.txtInformGuest = txtInformGuest;
    this.virtualIdViewpager = virtualIdViewpager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VirtualIdV3Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VirtualIdV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because true would make inflate return the parent
    // instead of the layout root; the parent is still passed so it supplies the root's layout
    // params.
    View root = inflater.inflate(R.layout.virtual_id_v3, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VirtualIdV3Binding bind(@NonNull View rootView) {
    // Each lookup records its ID first so the failure message can name the missing view.
    int id;
    // Any failed lookup breaks out of this block to the throw below, with id still holding the ID
    // that failed.
    missingId: {
      id = R.id.btn_retry_mainvid;
      Button btnRetryMainvid = ViewBindings.findChildViewById(rootView, id);
      if (btnRetryMainvid == null) {
        break missingId;
      }

      id = R.id.lbl_retry_mainvid;
      TextView lblRetryMainvid = ViewBindings.findChildViewById(rootView, id);
      if (lblRetryMainvid == null) {
        break missingId;
      }

      // The root itself is the main frame, so there is no lookup and no ID to record; a root that
      // is not a FrameLayout fails here with ClassCastException.
      FrameLayout mainFrame = (FrameLayout) rootView;

      id = R.id.multi_id_wrapper;
      FrameLayout multiIdWrapper = ViewBindings.findChildViewById(rootView, id);
      if (multiIdWrapper == null) {
        break missingId;
      }

      id = R.id.progressbar_vid;
      SpinKitView progressbarVid = ViewBindings.findChildViewById(rootView, id);
      if (progressbarVid == null) {
        break missingId;
      }

      id = R.id.retry_wrapper_mainvid;
      LinearLayout retryWrapperMainvid = ViewBindings.findChildViewById(rootView, id);
      if (retryWrapperMainvid == null) {
        break missingId;
      }

      id = R.id.txt_inform_guest;
      TextView txtInformGuest = ViewBindings.findChildViewById(rootView, id);
      if (txtInformGuest == null) {
        break missingId;
      }

      id = R.id.virtual_id_viewpager;
      RecyclerViewPager virtualIdViewpager = ViewBindings.findChildViewById(rootView, id);
      if (virtualIdViewpager == null) {
        break missingId;
      }

      return new VirtualIdV3Binding((FrameLayout) rootView, btnRetryMainvid, lblRetryMainvid,
          mainFrame, multiIdWrapper, progressbarVid, retryWrapperMainvid, txtInformGuest,
          virtualIdViewpager);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
