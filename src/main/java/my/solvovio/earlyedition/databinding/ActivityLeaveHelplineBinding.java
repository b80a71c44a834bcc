/*
 * Binds the activity_leave_helpline layout, a FrameLayout root holding eighteen required views.
 * These include three numbered groups of wrapper, image, label and number text view, a head image,
 * a phone wrapper and four more text views. Callers get an instance from inflate, which builds the
 * tree and forwards the root to bind, or from bind on an existing root. bind resolves every child
 * by id in one fixed sequence. At the first lookup that returns null it abandons the rest and
 * throws a NullPointerException naming that id, so a returned object holds no null field.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.solvovio.earlyedition.R;

public final class ActivityLeaveHelplineBinding implements ViewBinding {
  /**
   * Kept private; getRoot returns it typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgHelp1;

  @NonNull
  public final ImageView imgHelp2;

  @NonNull
  public final ImageView imgHelp3;

  @NonNull
  public final ImageView imgLeaveHelpHead;

  @NonNull
  public final TextView lblHelp1;

  @NonNull
  public final TextView lblHelp2;

  @NonNull
  public final TextView lblHelp3;

  @NonNull
  public final ConstraintLayout leaveHelp1Wrapper;

  @NonNull
  public final ConstraintLayout leaveHelp2Wrapper;

  @NonNull
  public final ConstraintLayout leaveHelp3Wrapper;

  @NonNull
  public final LinearLayout leaveHelpPhoneWrapper;

  @NonNull
  public final TextView txtHelp1Num;

  @NonNull
  public final TextView txtHelp2Num;

  @NonNull
  public final TextView txtHelp3Num;

  @NonNull
  public final TextView txtHelpAlternative;

  @NonNull
  public final TextView txtHelpClose;

  @NonNull
  public final TextView txtHelpInstruction;

  @NonNull
  public final TextView txtLeaveHelpTitle;

  /**
   * Private, so the only way to build an instance is through bind after all eighteen lookups have
   * succeeded. The arguments follow the order of the fields.
   */
  private ActivityLeaveHelplineBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgHelp1,
      @NonNull ImageView imgHelp2, @NonNull ImageView imgHelp3,
      @NonNull ImageView imgLeaveHelpHead, @NonNull TextView lblHelp1, @NonNull TextView lblHelp2,
      @NonNull TextView lblHelp3, @NonNull ConstraintLayout leaveHelp1Wrapper,
      @NonNull ConstraintLayout leaveHelp2Wrapper, @NonNull ConstraintLayout leaveHelp3Wrapper,
      @NonNull LinearLayout leaveHelpPhoneWrapper, @NonNull TextView txtHelp1Num,
      @NonNull TextView txtHelp2Num, @NonNull TextView txtHelp3Num,
      @NonNull TextView txtHelpAlternative, @NonNull TextView txtHelpClose,
      @NonNull TextView txtHelpInstruction, @NonNull TextView txtLeaveHelpTitle) {
    this.rootView = rootView;
    this.imgHelp1 = imgHelp1;
    this.imgHelp2 = imgHelp2;
    this.imgHelp3 = imgHelp3;
    this.imgLeaveHelpHead = imgLeaveHelpHead;
    this.lblHelp1 = lblHelp1;
    this.lblHelp2 = lblHelp2;
    this.lblHelp3 = lblHelp3;
    this.leaveHelp1Wrapper = leaveHelp1Wrapper;
    this.leaveHelp2Wrapper = leaveHelp2Wrapper;
    this.leaveHelp3Wrapper = leaveHelp3Wrapper;
    this.leaveHelpPhoneWrapper = leaveHelpPhoneWrapper;
    this.txtHelp1Num = txtHelp1Num;
    this.txtHelp2Num = txtHelp2Num;
    this.txtHelp3Num = txtHelp3Num;
    this.txtHelpAlternative = txtHelpAlternative;
    this.txtHelpClose = txtHelpClose;
    this.txtHelpInstruction = txtHelpInstruction;
    this.txtLeaveHelpTitle = txtLeaveHelpTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLeaveHelplineBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLeaveHelplineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the new FrameLayout root, not parent, is returned and passed to
    // bind. It is added to parent only when attachToParent is true, which then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_leave_helpline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLeaveHelplineBinding bind(@NonNull View rootView) {
    // Remembers which id is being searched for, because the error path after the block reads it.
    int id;
    // Lookups run in the order of the fields. For example, if img_help_1 and img_help_2 exist but
    // img_help_3 does not, the third break fires with id equal to R.id.img_help_3, and none of the
    // fifteen later ids is searched.
    missingId: {
      id = R.id.img_help_1;
      ImageView imgHelp1 = ViewBindings.findChildViewById(rootView, id);
      if (imgHelp1 == null) {
        break missingId;
      }

      id = R.id.img_help_2;
      ImageView imgHelp2 = ViewBindings.findChildViewById(rootView, id);
      if (imgHelp2 == null) {
        break missingId;
      }

      id = R.id.img_help_3;
      ImageView imgHelp3 = ViewBindings.findChildViewById(rootView, id);
      if (imgHelp3 == null) {
        break missingId;
      }

      id = R.id.img_leave_help_head;
      ImageView imgLeaveHelpHead = ViewBindings.findChildViewById(rootView, id);
      if (imgLeaveHelpHead == null) {
        break missingId;
      }

      id = R.id.lbl_help_1;
      TextView lblHelp1 = ViewBindings.findChildViewById(rootView, id);
      if (lblHelp1 == null) {
        break missingId;
      }

      id = R.id.lbl_help_2;
      TextView lblHelp2 = ViewBindings.findChildViewById(rootView, id);
      if (lblHelp2 == null) {
        break missingId;
      }

      id = R.id.lbl_help_3;
      TextView lblHelp3 = ViewBindings.findChildViewById(rootView, id);
      if (lblHelp3 == null) {
        break missingId;
      }

      // The wrappers are requested as ConstraintLayout. findChildViewById returns its result
      // through a generic type, so a view with this id but an incompatible type fails with
      // ClassCastException at this assignment, not with the missing-id message.
      id = R.id.leave_help_1_wrapper;
      ConstraintLayout leaveHelp1Wrapper = ViewBindings.findChildViewById(rootView, id);
      if (leaveHelp1Wrapper == null) {
        break missingId;
      }

      id = R.id.leave_help_2_wrapper;
      ConstraintLayout leaveHelp2Wrapper = ViewBindings.findChildViewById(rootView, id);
      if (leaveHelp2Wrapper == null) {
        break missingId;
      }

      id = R.id.leave_help_3_wrapper;
      ConstraintLayout leaveHelp3Wrapper = ViewBindings.findChildViewById(rootView, id);
      if (leaveHelp3Wrapper == null) {
        break missingId;
      }

      id = R.id.leave_help_phone_wrapper;
      // Unlike the three numbered wrappers, this one is requested as a LinearLayout, so the same
      // type rule applies with that class.
      LinearLayout leaveHelpPhoneWrapper = ViewBindings.findChildViewById(rootView, id);
      if (leaveHelpPhoneWrapper == null) {
        break missingId;
      }

      id = R.id.txt_help_1_num;
      TextView txtHelp1Num = ViewBindings.findChildViewById(rootView, id);
      if (txtHelp1Num == null) {
        break missingId;
      }

      id = R.id.txt_help_2_num;
      TextView txtHelp2Num = ViewBindings.findChildViewById(rootView, id);
      if (txtHelp2Num == null) {
        break missingId;
      }

      id = R.id.txt_help_3_num;
      TextView txtHelp3Num = ViewBindings.findChildViewById(rootView, id);
      if (txtHelp3Num == null) {
        break missingId;
      }

      id = R.id.txt_help_alternative;
      TextView txtHelpAlternative = ViewBindings.findChildViewById(rootView, id);
      if (txtHelpAlternative == null) {
        break missingId;
      }

      id = R.id.txt_help_close;
      TextView txtHelpClose = ViewBindings.findChildViewById(rootView, id);
      if (txtHelpClose == null) {
        break missingId;
      }

      id = R.id.txt_help_instruction;
      TextView txtHelpInstruction = ViewBindings.findChildViewById(rootView, id);
      if (txtHelpInstruction == null) {
        break missingId;
      }

      id = R.id.txt_leave_help_title;
      TextView txtLeaveHelpTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtLeaveHelpTitle == null) {
        break missingId;
      }

      // The root cast to FrameLayout happens last, after all children are found, so a different
      // root type raises ClassCastException only at this point.
      return new ActivityLeaveHelplineBinding((FrameLayout) rootView, imgHelp1, imgHelp2, imgHelp3,
          imgLeaveHelpHead, lblHelp1, lblHelp2, lblHelp3, leaveHelp1Wrapper, leaveHelp2Wrapper,
          leaveHelp3Wrapper, leaveHelpPhoneWrapper, txtHelp1Num, txtHelp2Num, txtHelp3Num,
          txtHelpAlternative, txtHelpClose, txtHelpInstruction, txtLeaveHelpTitle);
    }
    // Converts the failing id to its resource name so the exception text identifies the view
    // rather than showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
