/*
 * Binds the virtual_id_v4 layout, which has the same IDs as v3 but a DiscreteScrollView under
 * virtual_id_viewpager. inflate loads the layout, attaches it only on request, and passes the root
 * to bind. bind resolves the seven required children in a fixed order and stops at the first one
 * that is absent; only when all are found does it call the private constructor. The root must be a
 * FrameLayout, stored both as rootView and as mainFrame. A failed lookup surfaces as a
 * NullPointerException naming the missing resource.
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
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import my.solvovio.earlyedition.R;

public final class VirtualIdV4Binding implements ViewBinding {
  /**
   * Same instance as mainFrame; getRoot returns this one.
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
   * Declared as DiscreteScrollView, so code that uses the v3 binding's RecyclerViewPager field
   * cannot switch to this binding without changing its type.
   */
  @NonNull
  public final DiscreteScrollView virtualIdViewpager;

  private VirtualIdV4Binding(@NonNull FrameLayout rootView, @NonNull Button btnRetryMainvid,
      @NonNull TextView lblRetryMainvid, @NonNull FrameLayout mainFrame,
      @NonNull FrameLayout multiIdWrapper, @NonNull SpinKitView progressbarVid,
      @NonNull LinearLayout retryWrapperMainvid, @NonNull TextView txtInformGuest,
      @NonNull DiscreteScrollView virtualIdViewpager) {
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
  public static VirtualIdV4Binding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation; the caller is responsible for adding getRoot() to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VirtualIdV4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the parent generate layout params while inflate still
    // returns the layout root; attaching happens separately below.
    View root = inflater.inflate(R.layout.virtual_id_v4, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VirtualIdV4Binding bind(@NonNull View rootView) {
    // Each lookup records its ID first so the failure message can name the missing view.
    int id;
    // Each break jumps past the return to the throw, where id names the first lookup that came
    // back null.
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

      // Cast rather than looked up, since the root is the main frame; a root that is not a
      // FrameLayout throws ClassCastException here.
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
      DiscreteScrollView virtualIdViewpager = ViewBindings.findChildViewById(rootView, id);
      if (virtualIdViewpager == null) {
        break missingId;
      }

      return new VirtualIdV4Binding((FrameLayout) rootView, btnRetryMainvid, lblRetryMainvid,
          mainFrame, multiIdWrapper, progressbarVid, retryWrapperMainvid, txtInformGuest,
          virtualIdViewpager);
    }
    // Converts the int ID to a readable resource name, such as
    // my.solvovio.earlyedition:id/txt_inform_guest, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
