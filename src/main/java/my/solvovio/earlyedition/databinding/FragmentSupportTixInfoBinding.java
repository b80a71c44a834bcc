/*
 * Gives typed access to the sixteen required child views of the ticket info layout. inflate
 * creates the view tree from the layout and passes its root to bind. bind looks up each id in turn
 * and throws a NullPointerException naming the first absent one. Only when all sixteen are found
 * does it cast the root to FrameLayout and call the private constructor, so every public field of
 * a returned instance is non-null. Callers attach getRoot to the screen and fill the text and list
 * views through the fields.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.solvovio.earlyedition.R;

public final class FragmentSupportTixInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as a plain View, like justLine2 and justLine4, so only View methods are available on
   * these three without a cast.
   */
  @NonNull
  public final View justLine1;

  @NonNull
  public final View justLine2;

  @NonNull
  public final View justLine4;

  @NonNull
  public final RecyclerView supportNewTixDocRv3;

  @NonNull
  public final ConstraintLayout supportTixDetailContainer;

  @NonNull
  public final TextView supportTixDetailLabel;

  /**
   * Lookups use findViewById beneath each child of the root, which searches at any depth, so a
   * container such as this scroll view and views placed inside it can each be bound as separate
   * fields.
   */
  @NonNull
  public final NestedScrollView supportTixDetailWrapper;

  @NonNull
  public final ConstraintLayout supportTixDocWrapper;

  @NonNull
  public final ConstraintLayout supportTixImagesWrapper;

  @NonNull
  public final RecyclerView supportTixImgRv;

  @NonNull
  public final ConstraintLayout supportTixLocationContainer;

  @NonNull
  public final TextView supportTixLocationLabel;

  @NonNull
  public final TextView txtSupportTixDetail;

  @NonNull
  public final TextView txtSupportTixDocumentLabel;

  @NonNull
  public final TextView txtSupportTixImagesLabel;

  @NonNull
  public final TextView txtSupportTixLocation;

  /**
   * Arguments arrive in the order bind finds them. Several share a type: three View, two
   * RecyclerView, four ConstraintLayout and six TextView. Swapping two of the same type would
   * still compile but would wire fields to the wrong views, so the final call in bind must match
   * this list exactly.
   */
  private FragmentSupportTixInfoBinding(@NonNull FrameLayout rootView, @NonNull View justLine1,
      @NonNull View justLine2, @NonNull View justLine4, @NonNull RecyclerView supportNewTixDocRv3,
      @NonNull ConstraintLayout supportTixDetailContainer,
      @NonNull TextView supportTixDetailLabel, @NonNull NestedScrollView supportTixDetailWrapper,
      @NonNull ConstraintLayout supportTixDocWrapper,
      @NonNull ConstraintLayout supportTixImagesWrapper, @NonNull RecyclerView supportTixImgRv,
      @NonNull ConstraintLayout supportTixLocationContainer,
      @NonNull TextView supportTixLocationLabel, @NonNull TextView txtSupportTixDetail,
      @NonNull TextView txtSupportTixDocumentLabel, @NonNull TextView txtSupportTixImagesLabel,
      @NonNull TextView txtSupportTixLocation) {
    this.rootView = rootView;
    this.justLine1 = justLine1;
    this.justLine2 = justLine2;
    this.justLine4 = justLine4;
    this.supportNewTixDocRv3 = supportNewTixDocRv3;
    this.supportTixDetailContainer = supportTixDetailContainer;
    this.supportTixDetailLabel = supportTixDetailLabel;
    this.supportTixDetailWrapper = supportTixDetailWrapper;
    this.supportTixDocWrapper = supportTixDocWrapper;
    this.supportTixImagesWrapper = supportTixImagesWrapper;
    this.supportTixImgRv = supportTixImgRv;
    this.supportTixLocationContainer = supportTixLocationContainer;
    this.supportTixLocationLabel = supportTixLocationLabel;
    this.txtSupportTixDetail = txtSupportTixDetail;
    this.txtSupportTixDocumentLabel = txtSupportTixDocumentLabel;
    this.txtSupportTixImagesLabel = txtSupportTixImagesLabel;
    this.txtSupportTixLocation = txtSupportTixLocation;
  }

  /**
   * Returns the FrameLayout root; after the no-parent inflate it has no parent until a caller adds
   * it.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSupportTixInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSupportTixInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching gives the root layout params suited to that parent,
    // while inflate still returns the layout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_support_tix_info, parent, false);
    // When the flag is true the parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSupportTixInfoBinding bind(@NonNull View rootView) {
    // Set before every lookup, so after a break it names the id that failed.
    int id;
    // Lookups run in a fixed order and any null leaves the block at once. If
    // support_tix_detail_wrapper were absent, the six lookups before it would have run, the nine
    // after it would be skipped, and the throw would name it.
    missingId: {
      id = R.id.just_line_1;
      // findChildViewById returns null when rootView is not a ViewGroup, so a non-group root is
      // reported as missing just_line_1.
      View justLine1 = ViewBindings.findChildViewById(rootView, id);
      if (justLine1 == null) {
        break missingId;
      }

      id = R.id.just_line_2;
      View justLine2 = ViewBindings.findChildViewById(rootView, id);
      if (justLine2 == null) {
        break missingId;
      }

      id = R.id.just_line_4;
      View justLine4 = ViewBindings.findChildViewById(rootView, id);
      if (justLine4 == null) {
        break missingId;
      }

      id = R.id.support_new_tix_doc_rv_3;
      RecyclerView supportNewTixDocRv3 = ViewBindings.findChildViewById(rootView, id);
      if (supportNewTixDocRv3 == null) {
        break missingId;
      }

      id = R.id.support_tix_detail_container;
      ConstraintLayout supportTixDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (supportTixDetailContainer == null) {
        break missingId;
      }

      id = R.id.support_tix_detail_label;
      TextView supportTixDetailLabel = ViewBindings.findChildViewById(rootView, id);
      if (supportTixDetailLabel == null) {
        break missingId;
      }

      id = R.id.support_tix_detail_wrapper;
      NestedScrollView supportTixDetailWrapper = ViewBindings.findChildViewById(rootView, id);
      if (supportTixDetailWrapper == null) {
        break missingId;
      }

      id = R.id.support_tix_doc_wrapper;
      ConstraintLayout supportTixDocWrapper = ViewBindings.findChildViewById(rootView, id);
      if (supportTixDocWrapper == null) {
        break missingId;
      }

      id = R.id.support_tix_images_wrapper;
      ConstraintLayout supportTixImagesWrapper = ViewBindings.findChildViewById(rootView, id);
      if (supportTixImagesWrapper == null) {
        break missingId;
      }

      id = R.id.support_tix_img_rv;
      RecyclerView supportTixImgRv = ViewBindings.findChildViewById(rootView, id);
      if (supportTixImgRv == null) {
        break missingId;
      }

      id = R.id.support_tix_location_container;
      ConstraintLayout supportTixLocationContainer = ViewBindings.findChildViewById(rootView, id);
      if (supportTixLocationContainer == null) {
        break missingId;
      }

      id = R.id.support_tix_location_label;
      TextView supportTixLocationLabel = ViewBindings.findChildViewById(rootView, id);
      if (supportTixLocationLabel == null) {
        break missingId;
      }

      id = R.id.txt_support_tix_detail;
      TextView txtSupportTixDetail = ViewBindings.findChildViewById(rootView, id);
      if (txtSupportTixDetail == null) {
        break missingId;
      }

      id = R.id.txt_support_tix_document_label;
      TextView txtSupportTixDocumentLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtSupportTixDocumentLabel == null) {
        break missingId;
      }

      id = R.id.txt_support_tix_images_label;
      TextView txtSupportTixImagesLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtSupportTixImagesLabel == null) {
        break missingId;
      }

      id = R.id.txt_support_tix_location;
      TextView txtSupportTixLocation = ViewBindings.findChildViewById(rootView, id);
      if (txtSupportTixLocation == null) {
        break missingId;
      }

      // The FrameLayout cast comes after all lookups, so a root of the wrong group type fails with
      // ClassCastException only once every child has been found.
      return new FragmentSupportTixInfoBinding((FrameLayout) rootView, justLine1, justLine2,
          justLine4, supportNewTixDocRv3, supportTixDetailContainer, supportTixDetailLabel,
          supportTixDetailWrapper, supportTixDocWrapper, supportTixImagesWrapper, supportTixImgRv,
          supportTixLocationContainer, supportTixLocationLabel, txtSupportTixDetail,
          txtSupportTixDocumentLabel, txtSupportTixImagesLabel, txtSupportTixLocation);
    }
    // getResourceName converts the numeric id into its resource name, giving a readable message in
    // place of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
