/*
 * Binds the views of layout activity_support_new_tix_summary_2 to typed final fields, so callers
 * reach them without their own findViewById calls. Either inflate overload builds the view tree
 * and hands its root to bind, or a caller passes an already inflated root straight to bind. bind
 * looks up 23 views by id in a fixed order and creates the instance only when every one is found.
 * The first missing id ends the search and is reported in a NullPointerException. The root must be
 * a LinearLayout, and getRoot returns it as that type.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.solvovio.earlyedition.R;

/**
 * Holds one reference per bound view; an instance exists only after bind has found all of them, so
 * none of the public fields is ever null.
 */
public final class ActivitySupportNewTixSummary2Binding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and handed out only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout attachmentImgWrapper3;

  @NonNull
  public final ConstraintLayout attachmentOtherWrapper3;

  @NonNull
  public final CardView cardviewImageAttachment3;

  @NonNull
  public final CardView cardviewOtherAttachment3;

  @NonNull
  public final ImageView imgHelpBubble;

  @NonNull
  public final ImageView imgNewTixBg;

  @NonNull
  public final ImageView imgSupportItem3;

  /**
   * justLine0 and justLine1 are held as plain View, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View justLine0;

  @NonNull
  public final View justLine1;

  @NonNull
  public final NestedScrollView newTix3DetailWrapper;

  @NonNull
  public final ConstraintLayout newTixDetailContainer3;

  @NonNull
  public final ConstraintLayout newTixInstruction3Wrapper;

  @NonNull
  public final TextView supportNewTixDetail3;

  @NonNull
  public final TextView supportNewTixDetailView;

  @NonNull
  public final TextView txtAttachmentOtherTitle3;

  @NonNull
  public final TextView txtNewTicketLabel1;

  @NonNull
  public final TextView txtNewTix3Cancel;

  @NonNull
  public final TextView txtNewTix3Next;

  @NonNull
  public final TextView txtNewTixAttachmentLabel3;

  @NonNull
  public final TextView txtNewTixDetailLabel3;

  @NonNull
  public final TextView txtNewTixHelpLabel;

  @NonNull
  public final TextView txtNewTixTitle3;

  @NonNull
  public final TextView txtNewTixTitleLabel3;

  /**
   * Private, so instances come only from bind, which passes each view only after its null check
   * has passed; the constructor itself only stores the references.
   */
  private ActivitySupportNewTixSummary2Binding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout attachmentImgWrapper3,
      @NonNull ConstraintLayout attachmentOtherWrapper3,
      @NonNull CardView cardviewImageAttachment3, @NonNull CardView cardviewOtherAttachment3,
      @NonNull ImageView imgHelpBubble, @NonNull ImageView imgNewTixBg,
      @NonNull ImageView imgSupportItem3, @NonNull View justLine0, @NonNull View justLine1,
      @NonNull NestedScrollView newTix3DetailWrapper,
      @NonNull ConstraintLayout newTixDetailContainer3,
      @NonNull ConstraintLayout newTixInstruction3Wrapper, @NonNull TextView supportNewTixDetail3,
      @NonNull TextView supportNewTixDetailView, @NonNull TextView txtAttachmentOtherTitle3,
      @NonNull TextView txtNewTicketLabel1, @NonNull TextView txtNewTix3Cancel,
      @NonNull TextView txtNewTix3Next, @NonNull TextView txtNewTixAttachmentLabel3,
      @NonNull TextView txtNewTixDetailLabel3, @NonNull TextView txtNewTixHelpLabel,
      @NonNull TextView txtNewTixTitle3, @NonNull TextView txtNewTixTitleLabel3) {
    this.rootView = rootView;
    this.attachmentImgWrapper3 = attachmentImgWrapper3;
    this.attachmentOtherWrapper3 = attachmentOtherWrapper3;
    this.cardviewImageAttachment3 = cardviewImageAttachment3;
    this.cardviewOtherAttachment3 = cardviewOtherAttachment3;
    this.imgHelpBubble = imgHelpBubble;
    this.imgNewTixBg = imgNewTixBg;
    this.imgSupportItem3 = imgSupportItem3;
    this.justLine0 = justLine0;
    this.justLine1 = justLine1;
    this.newTix3DetailWrapper = newTix3DetailWrapper;
    this.newTixDetailContainer3 = newTixDetailContainer3;
    this.newTixInstruction3Wrapper = newTixInstruction3Wrapper;
    this.supportNewTixDetail3 = supportNewTixDetail3;
    this.supportNewTixDetailView = supportNewTixDetailView;
    this.txtAttachmentOtherTitle3 = txtAttachmentOtherTitle3;
    this.txtNewTicketLabel1 = txtNewTicketLabel1;
    this.txtNewTix3Cancel = txtNewTix3Cancel;
    this.txtNewTix3Next = txtNewTix3Next;
    this.txtNewTixAttachmentLabel3 = txtNewTixAttachmentLabel3;
    this.txtNewTixDetailLabel3 = txtNewTixDetailLabel3;
    this.txtNewTixHelpLabel = txtNewTixHelpLabel;
    this.txtNewTixTitle3 = txtNewTixTitle3;
    this.txtNewTixTitleLabel3 = txtNewTixTitleLabel3;
  }

  /**
   * Narrows the View return type that ViewBinding declares to LinearLayout, so callers can use
   * layout-specific methods on the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySupportNewTixSummary2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the returned root is left for the caller to
    // place, for example as an activity's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySupportNewTixSummary2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root; with true,
    // LayoutInflater would return parent instead and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_support_new_tix_summary_2, parent, false);
    // A true attachToParent needs a non-null parent, because a null parent makes addView throw
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root, whether inflated above or elsewhere, provided it is a LinearLayout that
   * contains every required id.
   */
  @NonNull
  public static ActivitySupportNewTixSummary2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each lookup stores its resource id in id before searching, so after a break id still names
    // the view that failed. Example: if img_new_tix_bg is absent, the first five lookups succeed,
    // the sixth breaks with id set to R.id.img_new_tix_bg, and the remaining 17 are never
    // attempted.
    missingId: {
      id = R.id.attachment_img_wrapper_3;
      // findChildViewById returns null instead of throwing when no view with this id is found
      // under rootView; the null check below turns that into the break.
      ConstraintLayout attachmentImgWrapper3 = ViewBindings.findChildViewById(rootView, id);
      if (attachmentImgWrapper3 == null) {
        break missingId;
      }

      id = R.id.attachment_other_wrapper_3;
      ConstraintLayout attachmentOtherWrapper3 = ViewBindings.findChildViewById(rootView, id);
      if (attachmentOtherWrapper3 == null) {
        break missingId;
      }

      id = R.id.cardview_image_attachment_3;
      CardView cardviewImageAttachment3 = ViewBindings.findChildViewById(rootView, id);
      if (cardviewImageAttachment3 == null) {
        break missingId;
      }

      id = R.id.cardview_other_attachment_3;
      CardView cardviewOtherAttachment3 = ViewBindings.findChildViewById(rootView, id);
      if (cardviewOtherAttachment3 == null) {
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

      id = R.id.img_support_item_3;
      ImageView imgSupportItem3 = ViewBindings.findChildViewById(rootView, id);
      if (imgSupportItem3 == null) {
        break missingId;
      }

      id = R.id.just_line_0;
      View justLine0 = ViewBindings.findChildViewById(rootView, id);
      if (justLine0 == null) {
        break missingId;
      }

      id = R.id.just_line_1;
      View justLine1 = ViewBindings.findChildViewById(rootView, id);
      if (justLine1 == null) {
        break missingId;
      }

      // The lookup is typed as NestedScrollView, so the view with this id must be of that type or
      // a subclass for the assignment to succeed at run time.
      id = R.id.new_tix_3_detail_wrapper;
      NestedScrollView newTix3DetailWrapper = ViewBindings.findChildViewById(rootView, id);
      if (newTix3DetailWrapper == null) {
        break missingId;
      }

      id = R.id.new_tix_detail_container3;
      ConstraintLayout newTixDetailContainer3 = ViewBindings.findChildViewById(rootView, id);
      if (newTixDetailContainer3 == null) {
        break missingId;
      }

      id = R.id.new_tix_instruction_3_wrapper;
      ConstraintLayout newTixInstruction3Wrapper = ViewBindings.findChildViewById(rootView, id);
      if (newTixInstruction3Wrapper == null) {
        break missingId;
      }

      id = R.id.support_new_tix_detail3;
      TextView supportNewTixDetail3 = ViewBindings.findChildViewById(rootView, id);
      if (supportNewTixDetail3 == null) {
        break missingId;
      }

      id = R.id.support_new_tix_detail_view;
      TextView supportNewTixDetailView = ViewBindings.findChildViewById(rootView, id);
      if (supportNewTixDetailView == null) {
        break missingId;
      }

      id = R.id.txt_attachment_other_title_3;
      TextView txtAttachmentOtherTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (txtAttachmentOtherTitle3 == null) {
        break missingId;
      }

      id = R.id.txt_new_ticket_label1;
      TextView txtNewTicketLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (txtNewTicketLabel1 == null) {
        break missingId;
      }

      id = R.id.txt_new_tix_3_cancel;
      TextView txtNewTix3Cancel = ViewBindings.findChildViewById(rootView, id);
      if (txtNewTix3Cancel == null) {
        break missingId;
      }

      id = R.id.txt_new_tix_3_next;
      TextView txtNewTix3Next = ViewBindings.findChildViewById(rootView, id);
      if (txtNewTix3Next == null) {
        break missingId;
      }

      id = R.id.txt_new_tix_attachment_label3;
      TextView txtNewTixAttachmentLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (txtNewTixAttachmentLabel3 == null) {
        break missingId;
      }

      id = R.id.txt_new_tix_detail_label3;
      TextView txtNewTixDetailLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (txtNewTixDetailLabel3 == null) {
        break missingId;
      }

      id = R.id.txt_new_tix_help_label;
      TextView txtNewTixHelpLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtNewTixHelpLabel == null) {
        break missingId;
      }

      id = R.id.txt_new_tix_title_3;
      TextView txtNewTixTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (txtNewTixTitle3 == null) {
        break missingId;
      }

      id = R.id.txt_new_tix_title_label3;
      TextView txtNewTixTitleLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (txtNewTixTitleLabel3 == null) {
        break missingId;
      }

      // This line is reached only when all 23 lookups returned non-null. The cast throws
      // ClassCastException if the layout's root is not a LinearLayout.
      return new ActivitySupportNewTixSummary2Binding((LinearLayout) rootView,
          attachmentImgWrapper3, attachmentOtherWrapper3, cardviewImageAttachment3,
          cardviewOtherAttachment3, imgHelpBubble, imgNewTixBg, imgSupportItem3, justLine0,
          justLine1, newTix3DetailWrapper, newTixDetailContainer3, newTixInstruction3Wrapper,
          supportNewTixDetail3, supportNewTixDetailView, txtAttachmentOtherTitle3,
          txtNewTicketLabel1, txtNewTix3Cancel, txtNewTix3Next, txtNewTixAttachmentLabel3,
          txtNewTixDetailLabel3, txtNewTixHelpLabel, txtNewTixTitle3, txtNewTixTitleLabel3);
    }
    // Reached only through a break, so id names the first view the lookups above failed to find.
    // getResourceName returns package:type/entry, so the message reads like "Missing required view
    // with ID: my.solvovio.earlyedition:id/img_help_bubble".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so neither inflate nor bind declares a throws clause, and a
    // missing view surfaces at bind time unless the caller catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
