/*
 * Turns the activity_support_new_tix_step_two layout into an object that holds a typed reference
 * to each of its required views. Control flows from either inflate overload into bind, and bind
 * into the private constructor, so bind is the only way an instance gets built. bind looks up each
 * view by its resource ID in a fixed order and stops at the first one it cannot find. When that
 * happens it throws a NullPointerException naming that ID instead of returning a partly filled
 * object. Once built, the object only holds references: it attaches no adapters, listeners or
 * text.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.github.ybq.android.spinkit.SpinKitView;

import my.solvovio.earlyedition.R;

/**
 * Because the constructor is private and bind returns an instance only after every lookup
 * succeeds, every public field of a built instance refers to a real view in the inflated tree.
 */
public final class ActivitySupportNewTixStepTwoBinding implements ViewBinding {
  /**
   * The CoordinatorLayout that getRoot returns; newTixStepTwoParent refers to the same object.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Holds the view with ID fab_attachment; like the other FloatingActionButton fields, it comes
   * from the clans FAB library rather than the Material component.
   */
  @NonNull
  public final FloatingActionButton fabAttachment;

  @NonNull
  public final FloatingActionButton fabImages;

  @NonNull
  public final FloatingActionButton fabLocation;

  /**
   * Holds the view with ID fab_new_tix, typed as the library's FloatingActionMenu; this class adds
   * no link between it and the three button fields.
   */
  @NonNull
  public final FloatingActionMenu fabNewTix;

  @NonNull
  public final ImageView imgTixIndicator2;

  @NonNull
  public final NestedScrollView newTix2DetailWrapper;

  @NonNull
  public final LinearLayout newTix2TopWrapper;

  @NonNull
  public final ConstraintLayout newTixDetailContainer;

  @NonNull
  public final ConstraintLayout newTixDocContainer;

  @NonNull
  public final ConstraintLayout newTixImagesContainer;

  @NonNull
  public final ConstraintLayout newTixInstruction2Wrapper;

  @NonNull
  public final ConstraintLayout newTixLocationContainer;

  /**
   * Not found by ID like the other fields: bind casts the root itself, so this is the same
   * instance as rootView and getRoot().
   */
  @NonNull
  public final CoordinatorLayout newTixStepTwoParent;

  /**
   * SpinKitView from the ybq spinkit library, bound to support_image_process_progress; whether it
   * shows or hides is left to the caller.
   */
  @NonNull
  public final SpinKitView supportImageProcessProgress;

  @NonNull
  public final EditText supportNewTixDetail;

  /**
   * Both RecyclerView fields are bound with no adapter or layout manager set here, so the caller
   * must supply them before anything will show.
   */
  @NonNull
  public final RecyclerView supportNewTixDocRv;

  @NonNull
  public final RecyclerView supportNewTixImagesRv;

  /**
   * AutoCompleteTextView for support_new_tix_location; no suggestion adapter is attached in this
   * class.
   */
  @NonNull
  public final AutoCompleteTextView supportNewTixLocation;

  @NonNull
  public final TextView txtNewTicketLabel2;

  @NonNull
  public final TextView txtNewTix2Cancel;

  @NonNull
  public final TextView txtNewTix2Next;

  @NonNull
  public final TextView txtNewTixDetailLabel;

  @NonNull
  public final TextView txtNewTixDocLabel;

  @NonNull
  public final TextView txtNewTixImagesLabel;

  @NonNull
  public final TextView txtNewTixLocationLabel;

  @NonNull
  public final TextView txtNewTixTitleLabel;

  @NonNull
  public final TextView txtRemoveDocs;

  @NonNull
  public final TextView txtRemoveImages;

  @NonNull
  public final TextView txtRemoveLocation;

  /**
   * Takes the views bind has already checked for null, plus the root passed twice, once as
   * rootView and once as newTixStepTwoParent.
   */
  private ActivitySupportNewTixStepTwoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton fabAttachment, @NonNull FloatingActionButton fabImages,
      @NonNull FloatingActionButton fabLocation, @NonNull FloatingActionMenu fabNewTix,
      @NonNull ImageView imgTixIndicator2, @NonNull NestedScrollView newTix2DetailWrapper,
      @NonNull LinearLayout newTix2TopWrapper, @NonNull ConstraintLayout newTixDetailContainer,
      @NonNull ConstraintLayout newTixDocContainer,
      @NonNull ConstraintLayout newTixImagesContainer,
      @NonNull ConstraintLayout newTixInstruction2Wrapper,
      @NonNull ConstraintLayout newTixLocationContainer,
      @NonNull CoordinatorLayout newTixStepTwoParent,
      @NonNull SpinKitView supportImageProcessProgress, @NonNull EditText supportNewTixDetail,
      @NonNull RecyclerView supportNewTixDocRv, @NonNull RecyclerView supportNewTixImagesRv,
      @NonNull AutoCompleteTextView supportNewTixLocation,
      @NonNull TextView txtNewTicketLabel2, @NonNull TextView txtNewTix2Cancel,
      @NonNull TextView txtNewTix2Next, @NonNull TextView txtNewTixDetailLabel,
      @NonNull TextView txtNewTixDocLabel, @NonNull TextView txtNewTixImagesLabel,
      @NonNull TextView txtNewTixLocationLabel, @NonNull TextView txtNewTixTitleLabel,
      @NonNull TextView txtRemoveDocs, @NonNull TextView txtRemoveImages,
      @NonNull TextView txtRemoveLocation) {
    // Only stores the references; no view is changed, so building a binding has no visible effect
    // on the UI.
    this.rootView = rootView;
    this.fabAttachment = fabAttachment;
    this.fabImages = fabImages;
    this.fabLocation = fabLocation;
    this.fabNewTix = fabNewTix;
    this.imgTixIndicator2 = imgTixIndicator2;
    this.newTix2DetailWrapper = newTix2DetailWrapper;
    this.newTix2TopWrapper = newTix2TopWrapper;
    this.newTixDetailContainer = newTixDetailContainer;
    this.newTixDocContainer = newTixDocContainer;
    this.newTixImagesContainer = newTixImagesContainer;
    this.newTixInstruction2Wrapper = newTixInstruction2Wrapper;
    this.newTixLocationContainer = newTixLocationContainer;
    this.newTixStepTwoParent = newTixStepTwoParent;
    this.supportImageProcessProgress = supportImageProcessProgress;
    this.supportNewTixDetail = supportNewTixDetail;
    this.supportNewTixDocRv = supportNewTixDocRv;
    this.supportNewTixImagesRv = supportNewTixImagesRv;
    this.supportNewTixLocation = supportNewTixLocation;
    this.txtNewTicketLabel2 = txtNewTicketLabel2;
    this.txtNewTix2Cancel = txtNewTix2Cancel;
    this.txtNewTix2Next = txtNewTix2Next;
    this.txtNewTixDetailLabel = txtNewTixDetailLabel;
    this.txtNewTixDocLabel = txtNewTixDocLabel;
    this.txtNewTixImagesLabel = txtNewTixImagesLabel;
    this.txtNewTixLocationLabel = txtNewTixLocationLabel;
    this.txtNewTixTitleLabel = txtNewTixTitleLabel;
    this.txtRemoveDocs = txtRemoveDocs;
    this.txtRemoveImages = txtRemoveImages;
    this.txtRemoveLocation = txtRemoveLocation;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Pass this to setContentView or add it to a parent to show the layout.
    return rootView;
  }

  @NonNull
  public static ActivitySupportNewTixStepTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attach, so the root's layout_ attributes are not resolved
    // against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySupportNewTixStepTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the return value is the layout's own root rather
    // than the parent. Passing parent still lets LayoutInflater build layout params that fit it.
    View root = inflater.inflate(R.layout.activity_support_new_tix_step_two, parent, false);
    // Attaching is done by hand after inflation, so a null parent combined with attachToParent
    // true fails inside addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attach, so a missing view raises its exception while the root may already sit
    // in the parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySupportNewTixStepTwoBinding bind(@NonNull View rootView) {
    // Always holds the ID of the lookup in progress, so after a break it names the view that was
    // not found.
    int id;
    // Each failed lookup breaks out of this labelled block. The success path returns from inside
    // it, so the code after the block runs only when a view is missing.
    missingId: {
      id = R.id.fab_attachment;
      // findChildViewById returns null when no view inside rootView has this ID, and the break
      // below turns that null into the error path.
      FloatingActionButton fabAttachment = ViewBindings.findChildViewById(rootView, id);
      if (fabAttachment == null) {
        break missingId;
      }

      id = R.id.fab_images;
      FloatingActionButton fabImages = ViewBindings.findChildViewById(rootView, id);
      if (fabImages == null) {
        break missingId;
      }

      id = R.id.fab_location;
      FloatingActionButton fabLocation = ViewBindings.findChildViewById(rootView, id);
      if (fabLocation == null) {
        break missingId;
      }

      id = R.id.fab_new_tix;
      FloatingActionMenu fabNewTix = ViewBindings.findChildViewById(rootView, id);
      if (fabNewTix == null) {
        break missingId;
      }

      id = R.id.img_tix_indicator_2;
      ImageView imgTixIndicator2 = ViewBindings.findChildViewById(rootView, id);
      if (imgTixIndicator2 == null) {
        break missingId;
      }

      id = R.id.new_tix_2_detail_wrapper;
      NestedScrollView newTix2DetailWrapper = ViewBindings.findChildViewById(rootView, id);
      if (newTix2DetailWrapper == null) {
        break missingId;
      }

      id = R.id.new_tix_2_top_wrapper;
      LinearLayout newTix2TopWrapper = ViewBindings.findChildViewById(rootView, id);
      if (newTix2TopWrapper == null) {
        break missingId;
      }

      id = R.id.new_tix_detail_container;
      ConstraintLayout newTixDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (newTixDetailContainer == null) {
        break missingId;
      }

      id = R.id.new_tix_doc_container;
      ConstraintLayout newTixDocContainer = ViewBindings.findChildViewById(rootView, id);
      if (newTixDocContainer == null) {
        break missingId;
      }

      id = R.id.new_tix_images_container;
      ConstraintLayout newTixImagesContainer = ViewBindings.findChildViewById(rootView, id);
      if (newTixImagesContainer == null) {
        break missingId;
      }

      id = R.id.new_tix_instruction_2_wrapper;
      ConstraintLayout newTixInstruction2Wrapper = ViewBindings.findChildViewById(rootView, id);
      if (newTixInstruction2Wrapper == null) {
        break missingId;
      }

      id = R.id.new_tix_location_container;
      ConstraintLayout newTixLocationContainer = ViewBindings.findChildViewById(rootView, id);
      if (newTixLocationContainer == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root that is not a CoordinatorLayout throws
      // ClassCastException here, but only if the eleven lookups above have all succeeded;
      // otherwise their missing-view exception comes first.
      CoordinatorLayout newTixStepTwoParent = (CoordinatorLayout) rootView;

      id = R.id.support_image_process_progress;
      SpinKitView supportImageProcessProgress = ViewBindings.findChildViewById(rootView, id);
      if (supportImageProcessProgress == null) {
        break missingId;
      }

      id = R.id.support_new_tix_detail;
      EditText supportNewTixDetail = ViewBindings.findChildViewById(rootView, id);
      if (supportNewTixDetail == null) {
        break missingId;
      }

      id = R.id.support_new_tix_doc_rv;
      RecyclerView supportNewTixDocRv = ViewBindings.findChildViewById(rootView, id);
      if (supportNewTixDocRv == null) {
        break missingId;
      }

      id = R.id.support_new_tix_images_rv;
      RecyclerView supportNewTixImagesRv = ViewBindings.findChildViewById(rootView, id);
      if (supportNewTixImagesRv == null) {
        break missingId;
      }

      id = R.id.support_new_tix_location;
      AutoCompleteTextView supportNewTixLocation = ViewBindings.findChildViewById(rootView, id);
      if (supportNewTixLocation == null) {
        break missingId;
      }

      id = R.id.txt_new_ticket_label2;
      TextView txtNewTicketLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (txtNewTicketLabel2 == null) {
        break missingId;
      }

      id = R.id.txt_new_tix_2_cancel;
      TextView txtNewTix2Cancel = ViewBindings.findChildViewById(rootView, id);
      if (txtNewTix2Cancel == null) {
        break missingId;
      }

      id = R.id.txt_new_tix_2_next;
      TextView txtNewTix2Next = ViewBindings.findChildViewById(rootView, id);
      if (txtNewTix2Next == null) {
        break missingId;
      }

      id = R.id.txt_new_tix_detail_label;
      TextView txtNewTixDetailLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtNewTixDetailLabel == null) {
        break missingId;
      }

      id = R.id.txt_new_tix_doc_label;
      TextView txtNewTixDocLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtNewTixDocLabel == null) {
        break missingId;
      }

      id = R.id.txt_new_tix_images_label;
      TextView txtNewTixImagesLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtNewTixImagesLabel == null) {
        break missingId;
      }

      id = R.id.txt_new_tix_location_label;
      TextView txtNewTixLocationLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtNewTixLocationLabel == null) {
        break missingId;
      }

      id = R.id.txt_new_tix_title_label;
      TextView txtNewTixTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtNewTixTitleLabel == null) {
        break missingId;
      }

      id = R.id.txt_remove_docs;
      TextView txtRemoveDocs = ViewBindings.findChildViewById(rootView, id);
      if (txtRemoveDocs == null) {
        break missingId;
      }

      id = R.id.txt_remove_images;
      TextView txtRemoveImages = ViewBindings.findChildViewById(rootView, id);
      if (txtRemoveImages == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means all twenty-eight child lookups found a view.
      id = R.id.txt_remove_location;
      TextView txtRemoveLocation = ViewBindings.findChildViewById(rootView, id);
      if (txtRemoveLocation == null) {
        break missingId;
      }

      // Casts rootView a second time for the private root field; both casts yield the same object.
      return new ActivitySupportNewTixStepTwoBinding((CoordinatorLayout) rootView,
          fabAttachment, fabImages, fabLocation, fabNewTix, imgTixIndicator2, newTix2DetailWrapper,
          newTix2TopWrapper, newTixDetailContainer, newTixDocContainer, newTixImagesContainer,
          newTixInstruction2Wrapper, newTixLocationContainer, newTixStepTwoParent,
          supportImageProcessProgress, supportNewTixDetail, supportNewTixDocRv,
          supportNewTixImagesRv, supportNewTixLocation, txtNewTicketLabel2, txtNewTix2Cancel,
          txtNewTix2Next, txtNewTixDetailLabel, txtNewTixDocLabel, txtNewTixImagesLabel,
          txtNewTixLocationLabel, txtNewTixTitleLabel, txtRemoveDocs, txtRemoveImages,
          txtRemoveLocation);
    }
    // getResourceName turns the numeric ID into the "package:type/entry" form. For example, if
    // txt_remove_docs alone is missing, the message ends in ":id/txt_remove_docs". If fab_images
    // and txt_remove_docs are both missing, only fab_images is reported, because the lookups stop
    // at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers therefore get either a fully bound instance or this exception, never null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
