/*
 * Binds the course_summary view tree, rooted in a FrameLayout, to fourteen typed child references:
 * images, several TextViews and three RelativeLayouts plus one LinearLayout. Inflation and binding
 * are split so a caller can either create the tree here or bind one already inflated elsewhere.
 * Every reference is resolved once in bind and the result is complete or an exception names the
 * missing view. Keeping the binding avoids running all fourteen lookups again.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.solvovio.earlyedition.R;

public final class CourseSummaryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView courseArrowUp;

  @NonNull
  public final ImageView courseBackdrop;

  @NonNull
  public final TextView lblCourseandcredit;

  @NonNull
  public final TextView lblCreditHour;

  @NonNull
  public final TextView lblCreditHour2;

  @NonNull
  public final TextView lblTermsConditions;

  @NonNull
  public final TextView lblToGraduate;

  @NonNull
  public final TextView lblTotalTaken;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final RelativeLayout studCourseChargesLayout;

  @NonNull
  public final RelativeLayout studCoursePaymentLayout;

  @NonNull
  public final RelativeLayout titleWrapper;

  @NonNull
  public final TextView txtTotalTakenVal;

  @NonNull
  public final TextView txtTotalToGrad;

  /**
   * Most arguments share a type, with eight TextViews among them, so they must be given in the
   * declared field order; swapping two of the same type still compiles but leaves those fields
   * pointing at each other's views.
   */
  private CourseSummaryBinding(@NonNull FrameLayout rootView, @NonNull ImageView courseArrowUp,
      @NonNull ImageView courseBackdrop, @NonNull TextView lblCourseandcredit,
      @NonNull TextView lblCreditHour, @NonNull TextView lblCreditHour2,
      @NonNull TextView lblTermsConditions, @NonNull TextView lblToGraduate,
      @NonNull TextView lblTotalTaken, @NonNull LinearLayout linearLayout3,
      @NonNull RelativeLayout studCourseChargesLayout,
      @NonNull RelativeLayout studCoursePaymentLayout, @NonNull RelativeLayout titleWrapper,
      @NonNull TextView txtTotalTakenVal, @NonNull TextView txtTotalToGrad) {
    this.rootView = rootView;
    this.courseArrowUp = courseArrowUp;
    this.courseBackdrop = courseBackdrop;
    this.lblCourseandcredit = lblCourseandcredit;
    this.lblCreditHour = lblCreditHour;
    this.lblCreditHour2 = lblCreditHour2;
    this.lblTermsConditions = lblTermsConditions;
    this.lblToGraduate = lblToGraduate;
    this.lblTotalTaken = lblTotalTaken;
    this.linearLayout3 = linearLayout3;
    this.studCourseChargesLayout = studCourseChargesLayout;
    this.studCoursePaymentLayout = studCoursePaymentLayout;
    this.titleWrapper = titleWrapper;
    this.txtTotalTakenVal = txtTotalTakenVal;
    this.txtTotalToGrad = txtTotalToGrad;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach set to false so the root receives layout params for the given parent,
   * then adds it if asked; true for attachToParent requires a non-null parent because addView is
   * called on it.
   */
  @NonNull
  public static CourseSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.course_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each of the fourteen ids is checked in the same order as the constructor arguments, and the
   * walk stops at the first one not found.
   */
  @NonNull
  public static CourseSummaryBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    // Because id is overwritten before each lookup, it always holds the id that just failed when
    // the block is left; if lbl_to_graduate is missing, the exception names it and the six lookups
    // after it are skipped.
    missingId: {
      id = R.id.course_arrow_up;
      ImageView courseArrowUp = ViewBindings.findChildViewById(rootView, id);
      if (courseArrowUp == null) {
        break missingId;
      }

      id = R.id.course_backdrop;
      ImageView courseBackdrop = ViewBindings.findChildViewById(rootView, id);
      if (courseBackdrop == null) {
        break missingId;
      }

      id = R.id.lbl_courseandcredit;
      TextView lblCourseandcredit = ViewBindings.findChildViewById(rootView, id);
      if (lblCourseandcredit == null) {
        break missingId;
      }

      id = R.id.lbl_credit_hour;
      TextView lblCreditHour = ViewBindings.findChildViewById(rootView, id);
      if (lblCreditHour == null) {
        break missingId;
      }

      id = R.id.lbl_credit_hour2;
      TextView lblCreditHour2 = ViewBindings.findChildViewById(rootView, id);
      if (lblCreditHour2 == null) {
        break missingId;
      }

      id = R.id.lbl_terms_conditions;
      TextView lblTermsConditions = ViewBindings.findChildViewById(rootView, id);
      if (lblTermsConditions == null) {
        break missingId;
      }

      id = R.id.lbl_to_graduate;
      TextView lblToGraduate = ViewBindings.findChildViewById(rootView, id);
      if (lblToGraduate == null) {
        break missingId;
      }

      id = R.id.lbl_total_taken;
      TextView lblTotalTaken = ViewBindings.findChildViewById(rootView, id);
      if (lblTotalTaken == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.stud_course_charges_layout;
      RelativeLayout studCourseChargesLayout = ViewBindings.findChildViewById(rootView, id);
      if (studCourseChargesLayout == null) {
        break missingId;
      }

      id = R.id.stud_course_payment_layout;
      RelativeLayout studCoursePaymentLayout = ViewBindings.findChildViewById(rootView, id);
      if (studCoursePaymentLayout == null) {
        break missingId;
      }

      id = R.id.title_wrapper;
      RelativeLayout titleWrapper = ViewBindings.findChildViewById(rootView, id);
      if (titleWrapper == null) {
        break missingId;
      }

      id = R.id.txt_total_taken_val;
      TextView txtTotalTakenVal = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalTakenVal == null) {
        break missingId;
      }

      id = R.id.txt_total_to_grad;
      TextView txtTotalToGrad = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalToGrad == null) {
        break missingId;
      }

      // The final cast throws ClassCastException if the root is not a FrameLayout, even after
      // every child was found.
      return new CourseSummaryBinding((FrameLayout) rootView, courseArrowUp, courseBackdrop,
          lblCourseandcredit, lblCreditHour, lblCreditHour2, lblTermsConditions, lblToGraduate,
          lblTotalTaken, linearLayout3, studCourseChargesLayout, studCoursePaymentLayout,
          titleWrapper, txtTotalTakenVal, txtTotalToGrad);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
