/*
 * Binds the activity_research_popup_v2 layout to typed view references. Either inflate method
 * builds the view tree and hands its root to bind. bind looks up every required child by id and
 * passes them, with the FrameLayout root, to the private constructor. Callers then use the public
 * final fields for the widgets and getRoot for the root. bind throws at the first child it cannot
 * find, so an instance exists only when every listed view was found.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.solvovio.earlyedition.R;

public final class ActivityResearchPopupV2Binding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as FrameLayout rather than
   * plain View.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnRxDismiss;

  /**
   * content1Wrapper through content5Wrapper are five separate ConstraintLayouts, each bound from
   * its own content_N_wrapper id; they are not held in an array.
   */
  @NonNull
  public final ConstraintLayout content1Wrapper;

  @NonNull
  public final ConstraintLayout content2Wrapper;

  @NonNull
  public final ConstraintLayout content3Wrapper;

  @NonNull
  public final ConstraintLayout content4Wrapper;

  @NonNull
  public final ConstraintLayout content5Wrapper;

  /**
   * A NestedScrollView bound from content_wrapper, distinct from the five numbered
   * ConstraintLayout wrappers above.
   */
  @NonNull
  public final NestedScrollView contentWrapper;

  @NonNull
  public final ConstraintLayout frame;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final ImageView imgRxBg;

  @NonNull
  public final FrameLayout imgWrap;

  /**
   * researchLbl1 to researchLbl5 and researchVal1 to researchVal5 form numbered pairs bound from
   * research_lbl_N and research_val_N, so code touching all five repeats the work per index.
   */
  @NonNull
  public final TextView researchLbl1;

  @NonNull
  public final TextView researchLbl2;

  @NonNull
  public final TextView researchLbl3;

  @NonNull
  public final TextView researchLbl4;

  @NonNull
  public final TextView researchLbl5;

  @NonNull
  public final TextView researchVal1;

  @NonNull
  public final TextView researchVal2;

  @NonNull
  public final TextView researchVal3;

  @NonNull
  public final TextView researchVal4;

  @NonNull
  public final TextView researchVal5;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView txtRxTitle;

  /**
   * Private and called only from bind after every lookup has succeeded, so none of the fields
   * below is ever null.
   */
  private ActivityResearchPopupV2Binding(@NonNull FrameLayout rootView, @NonNull Button btnRxDismiss,
      @NonNull ConstraintLayout content1Wrapper, @NonNull ConstraintLayout content2Wrapper,
      @NonNull ConstraintLayout content3Wrapper, @NonNull ConstraintLayout content4Wrapper,
      @NonNull ConstraintLayout content5Wrapper, @NonNull NestedScrollView contentWrapper,
      @NonNull ConstraintLayout frame, @NonNull ImageView imageView9, @NonNull ImageView imgRxBg,
      @NonNull FrameLayout imgWrap, @NonNull TextView researchLbl1, @NonNull TextView researchLbl2,
      @NonNull TextView researchLbl3, @NonNull TextView researchLbl4, @NonNull TextView researchLbl5,
      @NonNull TextView researchVal1, @NonNull TextView researchVal2, @NonNull TextView researchVal3,
      @NonNull TextView researchVal4, @NonNull TextView researchVal5, @NonNull TextView textView,
      @NonNull TextView txtRxTitle) {
    this.rootView = rootView;
    this.btnRxDismiss = btnRxDismiss;
    this.content1Wrapper = content1Wrapper;
    this.content2Wrapper = content2Wrapper;
    this.content3Wrapper = content3Wrapper;
    this.content4Wrapper = content4Wrapper;
    this.content5Wrapper = content5Wrapper;
    this.contentWrapper = contentWrapper;
    this.frame = frame;
    this.imageView9 = imageView9;
    this.imgRxBg = imgRxBg;
    this.imgWrap = imgWrap;
    this.researchLbl1 = researchLbl1;
    this.researchLbl2 = researchLbl2;
    this.researchLbl3 = researchLbl3;
    this.researchLbl4 = researchLbl4;
    this.researchLbl5 = researchLbl5;
    this.researchVal1 = researchVal1;
    this.researchVal2 = researchVal2;
    this.researchVal3 = researchVal3;
    this.researchVal4 = researchVal4;
    this.researchVal5 = researchVal5;
    this.textView = textView;
    this.txtRxTitle = txtRxTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResearchPopupV2Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attach set to false leaves the inflated root outside any hierarchy; the
    // caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResearchPopupV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent, and bind receives the right view. A non-null parent here only supplies layout
    // params.
    View root = inflater.inflate(R.layout.activity_research_popup_v2, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflating; with attachToParent true, parent must be
      // non-null or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResearchPopupV2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the return and falling through
    // to the error code after it; finishing the block is the only way to get an instance.
    missingId: {
      // Lookups run in this fixed order and the first miss ends the search. For example, if
      // content_3_wrapper is absent, id still holds R.id.content_3_wrapper at the break, the views
      // found so far are discarded, and later ids are never checked.
      id = R.id.btn_rx_dismiss;
      // findChildViewById returns null when no matching view is found under rootView, and that
      // null is what sends control to the error path.
      Button btnRxDismiss = ViewBindings.findChildViewById(rootView, id);
      if (btnRxDismiss == null) {
        break missingId;
      }

      id = R.id.content_1_wrapper;
      ConstraintLayout content1Wrapper = ViewBindings.findChildViewById(rootView, id);
      if (content1Wrapper == null) {
        break missingId;
      }

      id = R.id.content_2_wrapper;
      ConstraintLayout content2Wrapper = ViewBindings.findChildViewById(rootView, id);
      if (content2Wrapper == null) {
        break missingId;
      }

      id = R.id.content_3_wrapper;
      ConstraintLayout content3Wrapper = ViewBindings.findChildViewById(rootView, id);
      if (content3Wrapper == null) {
        break missingId;
      }

      id = R.id.content_4_wrapper;
      ConstraintLayout content4Wrapper = ViewBindings.findChildViewById(rootView, id);
      if (content4Wrapper == null) {
        break missingId;
      }

      id = R.id.content_5_wrapper;
      ConstraintLayout content5Wrapper = ViewBindings.findChildViewById(rootView, id);
      if (content5Wrapper == null) {
        break missingId;
      }

      id = R.id.content_wrapper;
      NestedScrollView contentWrapper = ViewBindings.findChildViewById(rootView, id);
      if (contentWrapper == null) {
        break missingId;
      }

      id = R.id.frame;
      ConstraintLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.imageView9;
      ImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
      if (imageView9 == null) {
        break missingId;
      }

      id = R.id.img_rx_bg;
      ImageView imgRxBg = ViewBindings.findChildViewById(rootView, id);
      if (imgRxBg == null) {
        break missingId;
      }

      id = R.id.img_wrap;
      FrameLayout imgWrap = ViewBindings.findChildViewById(rootView, id);
      if (imgWrap == null) {
        break missingId;
      }

      id = R.id.research_lbl_1;
      TextView researchLbl1 = ViewBindings.findChildViewById(rootView, id);
      if (researchLbl1 == null) {
        break missingId;
      }

      id = R.id.research_lbl_2;
      TextView researchLbl2 = ViewBindings.findChildViewById(rootView, id);
      if (researchLbl2 == null) {
        break missingId;
      }

      id = R.id.research_lbl_3;
      TextView researchLbl3 = ViewBindings.findChildViewById(rootView, id);
      if (researchLbl3 == null) {
        break missingId;
      }

      id = R.id.research_lbl_4;
      TextView researchLbl4 = ViewBindings.findChildViewById(rootView, id);
      if (researchLbl4 == null) {
        break missingId;
      }

      id = R.id.research_lbl_5;
      TextView researchLbl5 = ViewBindings.findChildViewById(rootView, id);
      if (researchLbl5 == null) {
        break missingId;
      }

      id = R.id.research_val_1;
      TextView researchVal1 = ViewBindings.findChildViewById(rootView, id);
      if (researchVal1 == null) {
        break missingId;
      }

      id = R.id.research_val_2;
      TextView researchVal2 = ViewBindings.findChildViewById(rootView, id);
      if (researchVal2 == null) {
        break missingId;
      }

      id = R.id.research_val_3;
      TextView researchVal3 = ViewBindings.findChildViewById(rootView, id);
      if (researchVal3 == null) {
        break missingId;
      }

      id = R.id.research_val_4;
      TextView researchVal4 = ViewBindings.findChildViewById(rootView, id);
      if (researchVal4 == null) {
        break missingId;
      }

      id = R.id.research_val_5;
      TextView researchVal5 = ViewBindings.findChildViewById(rootView, id);
      if (researchVal5 == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.txt_rx_title;
      TextView txtRxTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtRxTitle == null) {
        break missingId;
      }

      // The root is cast only here, so the constructor gets it typed as FrameLayout.
      return new ActivityResearchPopupV2Binding((FrameLayout) rootView, btnRxDismiss,
          content1Wrapper, content2Wrapper, content3Wrapper, content4Wrapper, content5Wrapper,
          contentWrapper, frame, imageView9, imgRxBg, imgWrap, researchLbl1, researchLbl2,
          researchLbl3, researchLbl4, researchLbl5, researchVal1, researchVal2, researchVal3,
          researchVal4, researchVal5, textView, txtRxTitle);
    }
    // getResourceName turns the id kept at the break into its full package:type/entry name, so the
    // message names the view rather than printing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view surfaces here, at bind time, instead of later when a null field would be
    // used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
