/*
 * Inflates the activity_support_new_tix layout, or wraps a view tree already inflated from it, and
 * exposes its widgets as typed final fields so callers need no id lookups of their own. Both
 * inflate overloads lead to bind, which looks up each required id in a fixed order under the root
 * and builds an instance only if every lookup returns a view. The root CoordinatorLayout is held
 * twice: as the private rootView returned by getRoot, and as the public newTixStepOneParent. Any
 * absent id makes bind throw instead of returning a partial object, so every field of an instance
 * is non-null.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.github.ybq.android.spinkit.SpinKitView;

import my.solvovio.earlyedition.R;

/**
 * Implements ViewBinding, whose one contract method is getRoot; the rest is static factory code
 * and immutable references. An instance belongs to one inflated view tree, so binding a second
 * tree takes a second bind call, not reuse of this object.
 */
public final class ActivitySupportNewTixBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, the method the ViewBinding interface requires;
   * it is the same object as newTixStepOneParent.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public field is final and set once by the constructor, so it points at a live view inside
   * the bound tree. Changing a widget through a field changes what is on screen, and the field
   * cannot later be pointed at another view.
   */
  @NonNull
  public final ConstraintLayout attachmentImgWrapper;

  @NonNull
  public final ConstraintLayout attachmentOtherWrapper;

  @NonNull
  public final CardView cardviewImageAttachment;

  @NonNull
  public final CardView cardviewOtherAttachment;

  /**
   * The three FloatingActionButton fields and the FloatingActionMenu field use the
   * com.github.clans.fab library types, so their API is that library's and not the Material
   * components one.
   */
  @NonNull
  public final FloatingActionButton fabAttachment;

  @NonNull
  public final FloatingActionButton fabImages;

  @NonNull
  public final FloatingActionButton fabLocation;

  @NonNull
  public final FloatingActionMenu fabNewTix;

  @NonNull
  public final ImageView imgBtnTrash;

  @NonNull
  public final ImageView imgHelpBubble;

  @NonNull
  public final ImageView imgNewTixBg;

  @NonNull
  public final ImageView imgNewTixSupport;

  /**
   * The three justLine fields are typed as plain View, so bind accepts any widget class under
   * these ids and callers get only View methods.
   */
  @NonNull
  public final View justLine;

  @NonNull
  public final View justLineCategory;

  @NonNull
  public final View justLineX;

  @NonNull
  public final ConstraintLayout newTixAttachmentContainer;

  @NonNull
  public final ConstraintLayout newTixCategoryWrapper;

  @NonNull
  public final ConstraintLayout newTixDetailContainer;

  @NonNull
  public final ConstraintLayout newTixDetailWrapper;

  @NonNull
  public final ConstraintLayout newTixInstruction1Wrapper;

  @NonNull
  public final ConstraintLayout newTixLocationContainer;

  /**
   * Not looked up by id: bind fills it by casting the root, so it is the same object as rootView
   * and as getRoot().
   */
  @NonNull
  public final CoordinatorLayout newTixStepOneParent;

  @NonNull
  public final ImageView otherBtnTrash;

  /**
   * Both SpinKitView fields use the com.github.ybq.android.spinkit library type; bind only
   * requires that views of that class exist under these ids.
   */
  @NonNull
  public final SpinKitView supportAttachmentProcessProgress;

  @NonNull
  public final SpinKitView supportLocationProgress;

  @NonNull
  public final TextView supportNewTixCategory;

  @NonNull
  public final TextView supportNewTixDetail;

  @NonNull
  public final TextView supportNewTixDetailEditView;

  @NonNull
  public final TextView supportNewTixLocationRemove;

  /**
   * The only field typed EditText; the other text fields, supportNewTixDetailEditView included,
   * are typed TextView. A widget under this id that is not an EditText makes bind fail with a
   * ClassCastException.
   */
  @NonNull
  public final EditText supportNewTixTitle;

  @NonNull
  public final ConstraintLayout supportNewTixTitleWrapper;

  @NonNull
  public final Toolbar supportNewTixToolbar;

  @NonNull
  public final TextView txtAttachmentImgTitle;

  @NonNull
  public final TextView txtAttachmentOtherTitle;

  @NonNull
  public final TextView txtNewTixAttachmentLabel;

  @NonNull
  public final TextView txtNewTixCancel;

  @NonNull
  public final TextView txtNewTixCategoryLabel;

  @NonNull
  public final TextView txtNewTixDetailLabel;

  @NonNull
  public final TextView txtNewTixHelpLabel;

  @NonNull
  public final TextView txtNewTixLocationLabel;

  @NonNull
  public final TextView txtNewTixNext;

  @NonNull
  public final TextView txtNewTixTitleLabel;

  @NonNull
  public final WebView webviewSupportLocation;

  /**
   * Private, so bind is the only way to create an instance. That backs the NonNull annotations,
   * because bind calls this only after every lookup has returned a view.
   */
  private ActivitySupportNewTixBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout attachmentImgWrapper,
      @NonNull ConstraintLayout attachmentOtherWrapper, @NonNull CardView cardviewImageAttachment,
      @NonNull CardView cardviewOtherAttachment, @NonNull FloatingActionButton fabAttachment,
      @NonNull FloatingActionButton fabImages, @NonNull FloatingActionButton fabLocation,
      @NonNull FloatingActionMenu fabNewTix, @NonNull ImageView imgBtnTrash,
      @NonNull ImageView imgHelpBubble, @NonNull ImageView imgNewTixBg,
      @NonNull ImageView imgNewTixSupport, @NonNull View justLine, @NonNull View justLineCategory,
      @NonNull View justLineX, @NonNull ConstraintLayout newTixAttachmentContainer,
      @NonNull ConstraintLayout newTixCategoryWrapper,
      @NonNull ConstraintLayout newTixDetailContainer,
      @NonNull ConstraintLayout newTixDetailWrapper,
      @NonNull ConstraintLayout newTixInstruction1Wrapper,
      @NonNull ConstraintLayout newTixLocationContainer,
      @NonNull CoordinatorLayout newTixStepOneParent, @NonNull ImageView otherBtnTrash,
      @NonNull SpinKitView supportAttachmentProcessProgress,
      @NonNull SpinKitView supportLocationProgress, @NonNull TextView supportNewTixCategory,
      @NonNull TextView supportNewTixDetail, @NonNull TextView supportNewTixDetailEditView,
      @NonNull TextView supportNewTixLocationRemove, @NonNull EditText supportNewTixTitle,
      @NonNull ConstraintLayout supportNewTixTitleWrapper,
      @NonNull Toolbar supportNewTixToolbar, @NonNull TextView txtAttachmentImgTitle,
      @NonNull TextView txtAttachmentOtherTitle, @NonNull TextView txtNewTixAttachmentLabel,
      @NonNull TextView txtNewTixCancel, @NonNull TextView txtNewTixCategoryLabel,
      @NonNull TextView txtNewTixDetailLabel, @NonNull TextView txtNewTixHelpLabel,
      @NonNull TextView txtNewTixLocationLabel, @NonNull TextView txtNewTixNext,
      @NonNull TextView txtNewTixTitleLabel, @NonNull WebView webviewSupportLocation) {
    this.rootView = rootView;
    this.attachmentImgWrapper = attachmentImgWrapper;
    this.attachmentOtherWrapper = attachmentOtherWrapper;
    this.cardviewImageAttachment = cardviewImageAttachment;
    this.cardviewOtherAttachment = cardviewOtherAttachment;
    this.fabAttachment = fabAttachment;
    this.fabImages = fabImages;
    this.fabLocation = fabLocation;
    this.fabNewTix = fabNewTix;
    this.imgBtnTrash = imgBtnTrash;
    this.imgHelpBubble = imgHelpBubble;
    this.imgNewTixBg = imgNewTixBg;
    this.imgNewTixSupport = imgNewTixSupport;
    this.justLine = justLine;
    this.justLineCategory = justLineCategory;
    this.justLineX = justLineX;
    this.newTixAttachmentContainer = newTixAttachmentContainer;
    this.newTixCategoryWrapper = newTixCategoryWrapper;
    this.newTixDetailContainer = newTixDetailContainer;
    this.newTixDetailWrapper = newTixDetailWrapper;
    this.newTixInstruction1Wrapper = newTixInstruction1Wrapper;
    this.newTixLocationContainer = newTixLocationContainer;
    this.newTixStepOneParent = newTixStepOneParent;
    this.otherBtnTrash = otherBtnTrash;
    this.supportAttachmentProcessProgress = supportAttachmentProcessProgress;
    this.supportLocationProgress = supportLocationProgress;
    this.supportNewTixCategory = supportNewTixCategory;
    this.supportNewTixDetail = supportNewTixDetail;
    this.supportNewTixDetailEditView = supportNewTixDetailEditView;
    this.supportNewTixLocationRemove = supportNewTixLocationRemove;
    this.supportNewTixTitle = supportNewTixTitle;
    this.supportNewTixTitleWrapper = supportNewTixTitleWrapper;
    this.supportNewTixToolbar = supportNewTixToolbar;
    this.txtAttachmentImgTitle = txtAttachmentImgTitle;
    this.txtAttachmentOtherTitle = txtAttachmentOtherTitle;
    this.txtNewTixAttachmentLabel = txtNewTixAttachmentLabel;
    this.txtNewTixCancel = txtNewTixCancel;
    this.txtNewTixCategoryLabel = txtNewTixCategoryLabel;
    this.txtNewTixDetailLabel = txtNewTixDetailLabel;
    this.txtNewTixHelpLabel = txtNewTixHelpLabel;
    this.txtNewTixLocationLabel = txtNewTixLocationLabel;
    this.txtNewTixNext = txtNewTixNext;
    this.txtNewTixTitleLabel = txtNewTixTitleLabel;
    this.webviewSupportLocation = webviewSupportLocation;
  }

  /**
   * Returns the CoordinatorLayout the binding was built from. After the one-argument inflate it
   * has no parent yet, so the caller must add it to a window or container itself.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySupportNewTixBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach. With a null parent the inflater creates no
    // LayoutParams for the root from its layout_ attributes, so whatever later adds the root
    // decides its params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySupportNewTixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build LayoutParams for the root that suit the
    // parent's type, but attaching is always deferred with false. Inflating with true would return
    // the parent instead of the layout root, and bind would then cast and search the wrong view.
    View root = inflater.inflate(R.layout.activity_support_new_tix, parent, false);
    // Precondition: when attachToParent is true, parent must be non-null, otherwise addView is
    // called on null and a NullPointerException is thrown before any binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind always receives the layout root, never the parent, whatever attachToParent was.
    return bind(root);
  }

  /**
   * Accepts a root already inflated from this layout. The root must be a CoordinatorLayout, or the
   * casts further down throw ClassCastException.
   */
  @NonNull
  public static ActivitySupportNewTixBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the id of the
    // lookup that failed.
    int id;
    // Each lookup sets id before searching and breaks on null, so the first missing view in this
    // fixed order is the one reported. If both fab_images and txt_new_tix_next were absent, only
    // fab_images would appear in the message. The only normal exit is the return at the end of the
    // block.
    missingId: {
      id = R.id.attachment_img_wrapper;
      // findChildViewById searches the root's children and their subtrees, not the root itself,
      // and the result is cast to the variable's type. A view of the wrong class under this id
      // fails with ClassCastException at this assignment instead of reaching the missing-id path.
      ConstraintLayout attachmentImgWrapper = ViewBindings.findChildViewById(rootView, id);
      if (attachmentImgWrapper == null) {
        break missingId;
      }

      id = R.id.attachment_other_wrapper;
      ConstraintLayout attachmentOtherWrapper = ViewBindings.findChildViewById(rootView, id);
      if (attachmentOtherWrapper == null) {
        break missingId;
      }

      id = R.id.cardview_image_attachment;
      CardView cardviewImageAttachment = ViewBindings.findChildViewById(rootView, id);
      if (cardviewImageAttachment == null) {
        break missingId;
      }

      id = R.id.cardview_other_attachment;
      CardView cardviewOtherAttachment = ViewBindings.findChildViewById(rootView, id);
      if (cardviewOtherAttachment == null) {
        break missingId;
      }

      id = R.id.fab_attachment;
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

      id = R.id.img_btn_trash;
      ImageView imgBtnTrash = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnTrash == null) {
        break missingId;
      }

      id = R.id.img_help_bubble;
      ImageView imgHelpBubble = ViewBindings.findChildViewById(rootView, id);
      if (imgHelpBubble == null) {
        break missingId;
      }

      id = R.id.img_new_tix_bg;
      ImageView imgNewTixBg = ViewBindings.findChildViewById(rootView, id);
      if (imgNewTixBg == null) {
        break missingId;
      }

      id = R.id.img_new_tix_support;
      ImageView imgNewTixSupport = ViewBindings.findChildViewById(rootView, id);
      if (imgNewTixSupport == null) {
        break missingId;
      }

      id = R.id.just_line;
      View justLine = ViewBindings.findChildViewById(rootView, id);
      if (justLine == null) {
        break missingId;
      }

      id = R.id.just_line_category;
      View justLineCategory = ViewBindings.findChildViewById(rootView, id);
      if (justLineCategory == null) {
        break missingId;
      }

      id = R.id.just_line_x;
      View justLineX = ViewBindings.findChildViewById(rootView, id);
      if (justLineX == null) {
        break missingId;
      }

      id = R.id.new_tix_attachment_container;
      ConstraintLayout newTixAttachmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (newTixAttachmentContainer == null) {
        break missingId;
      }

      id = R.id.new_tix_category_wrapper;
      ConstraintLayout newTixCategoryWrapper = ViewBindings.findChildViewById(rootView, id);
      if (newTixCategoryWrapper == null) {
        break missingId;
      }

      id = R.id.new_tix_detail_container;
      ConstraintLayout newTixDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (newTixDetailContainer == null) {
        break missingId;
      }

      id = R.id.new_tix_detail_wrapper;
      ConstraintLayout newTixDetailWrapper = ViewBindings.findChildViewById(rootView, id);
      if (newTixDetailWrapper == null) {
        break missingId;
      }

      id = R.id.new_tix_instruction_1_wrapper;
      ConstraintLayout newTixInstruction1Wrapper = ViewBindings.findChildViewById(rootView, id);
      if (newTixInstruction1Wrapper == null) {
        break missingId;
      }

      id = R.id.new_tix_location_container;
      ConstraintLayout newTixLocationContainer = ViewBindings.findChildViewById(rootView, id);
      if (newTixLocationContainer == null) {
        break missingId;
      }

      // The root is cast instead of searched, because the child search never visits the root
      // itself. There is no null check, since rootView is already required to be non-null. A root
      // of another class throws ClassCastException here, not the missing-id exception.
      CoordinatorLayout newTixStepOneParent = (CoordinatorLayout) rootView;

      id = R.id.other_btn_trash;
      ImageView otherBtnTrash = ViewBindings.findChildViewById(rootView, id);
      if (otherBtnTrash == null) {
        break missingId;
      }

      id = R.id.support_attachment_process_progress;
      SpinKitView supportAttachmentProcessProgress = ViewBindings.findChildViewById(rootView, id);
      if (supportAttachmentProcessProgress == null) {
        break missingId;
      }

      id = R.id.support_location_progress;
      SpinKitView supportLocationProgress = ViewBindings.findChildViewById(rootView, id);
      if (supportLocationProgress == null) {
        break missingId;
      }

      id = R.id.support_new_tix_category;
      TextView supportNewTixCategory = ViewBindings.findChildViewById(rootView, id);
      if (supportNewTixCategory == null) {
        break missingId;
      }

      id = R.id.support_new_tix_detail;
      TextView supportNewTixDetail = ViewBindings.findChildViewById(rootView, id);
      if (supportNewTixDetail == null) {
        break missingId;
      }

      id = R.id.support_new_tix_detail_edit_view;
      TextView supportNewTixDetailEditView = ViewBindings.findChildViewById(rootView, id);
      if (supportNewTixDetailEditView == null) {
        break missingId;
      }

      id = R.id.support_new_tix_location_remove;
      TextView supportNewTixLocationRemove = ViewBindings.findChildViewById(rootView, id);
      if (supportNewTixLocationRemove == null) {
        break missingId;
      }

      id = R.id.support_new_tix_title;
      EditText supportNewTixTitle = ViewBindings.findChildViewById(rootView, id);
      if (supportNewTixTitle == null) {
        break missingId;
      }

      id = R.id.support_new_tix_title_wrapper;
      ConstraintLayout supportNewTixTitleWrapper = ViewBindings.findChildViewById(rootView, id);
      if (supportNewTixTitleWrapper == null) {
        break missingId;
      }

      id = R.id.support_new_tix_toolbar;
      Toolbar supportNewTixToolbar = ViewBindings.findChildViewById(rootView, id);
      if (supportNewTixToolbar == null) {
        break missingId;
      }

      id = R.id.txt_attachment_img_title;
      TextView txtAttachmentImgTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtAttachmentImgTitle == null) {
        break missingId;
      }

      id = R.id.txt_attachment_other_title;
      TextView txtAttachmentOtherTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtAttachmentOtherTitle == null) {
        break missingId;
      }

      id = R.id.txt_new_tix_attachment_label;
      TextView txtNewTixAttachmentLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtNewTixAttachmentLabel == null) {
        break missingId;
      }

      id = R.id.txt_new_tix_cancel;
      TextView txtNewTixCancel = ViewBindings.findChildViewById(rootView, id);
      if (txtNewTixCancel == null) {
        break missingId;
      }

      id = R.id.txt_new_tix_category_label;
      TextView txtNewTixCategoryLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtNewTixCategoryLabel == null) {
        break missingId;
      }

      id = R.id.txt_new_tix_detail_label;
      TextView txtNewTixDetailLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtNewTixDetailLabel == null) {
        break missingId;
      }

      id = R.id.txt_new_tix_help_label;
      TextView txtNewTixHelpLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtNewTixHelpLabel == null) {
        break missingId;
      }

      id = R.id.txt_new_tix_location_label;
      TextView txtNewTixLocationLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtNewTixLocationLabel == null) {
        break missingId;
      }

      id = R.id.txt_new_tix_next;
      TextView txtNewTixNext = ViewBindings.findChildViewById(rootView, id);
      if (txtNewTixNext == null) {
        break missingId;
      }

      id = R.id.txt_new_tix_title_label;
      TextView txtNewTixTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtNewTixTitleLabel == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means every lookup above returned a view.
      id = R.id.webview_support_location;
      WebView webviewSupportLocation = ViewBindings.findChildViewById(rootView, id);
      if (webviewSupportLocation == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter, so rootView and newTixStepOneParent end
      // up as the same reference.
      return new ActivitySupportNewTixBinding((CoordinatorLayout) rootView, attachmentImgWrapper,
          attachmentOtherWrapper, cardviewImageAttachment, cardviewOtherAttachment, fabAttachment,
          fabImages, fabLocation, fabNewTix, imgBtnTrash, imgHelpBubble, imgNewTixBg,
          imgNewTixSupport, justLine, justLineCategory, justLineX, newTixAttachmentContainer,
          newTixCategoryWrapper, newTixDetailContainer, newTixDetailWrapper,
          newTixInstruction1Wrapper, newTixLocationContainer, newTixStepOneParent, otherBtnTrash,
          supportAttachmentProcessProgress, supportLocationProgress, supportNewTixCategory,
          supportNewTixDetail, supportNewTixDetailEditView, supportNewTixLocationRemove,
          supportNewTixTitle, supportNewTixTitleWrapper, supportNewTixToolbar,
          txtAttachmentImgTitle, txtAttachmentOtherTitle, txtNewTixAttachmentLabel,
          txtNewTixCancel, txtNewTixCategoryLabel, txtNewTixDetailLabel, txtNewTixHelpLabel,
          txtNewTixLocationLabel, txtNewTixNext, txtNewTixTitleLabel, webviewSupportLocation);
    }
    // getResourceName yields the full "package:type/entry" form, e.g.
    // "my.solvovio.earlyedition:id/fab_images". The message names the layout entry rather than a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only by a break, so id holds the failed lookup. With no fab_location in the layout,
    // id is set to R.id.fab_location, findChildViewById returns null, control lands here, and the
    // message is the prefix followed by a name ending in id/fab_location. The failure is raised as
    // a NullPointerException, so a caller that wants to handle it must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
