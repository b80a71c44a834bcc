/*
 * Holds typed references to the views of the activity_detail_calendar layout, so callers need not
 * look each one up. A caller gets an instance from inflate, which builds the layout and hands its
 * root to bind, or calls bind directly on a root it already has. bind looks up each required child
 * by id in a fixed order. It throws a NullPointerException naming the first id it cannot find, so
 * a returned object has every field set. The root must be a ConstraintLayout, because bind casts
 * it.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import my.solvovio.earlyedition.R;

public final class ActivityDetailCalendarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout calDetailWrapper;

  @NonNull
  public final FloatingActionButton fabAddToCal;

  @NonNull
  public final ImageView imgAcadcalBg;

  @NonNull
  public final TextView lblDaysToGo;

  @NonNull
  public final TextView lblFrom;

  @NonNull
  public final TextView lblUntil;

  @NonNull
  public final TextView txtCalTitle;

  @NonNull
  public final TextView txtDateFrom;

  @NonNull
  public final TextView txtDateUntil;

  @NonNull
  public final TextView txtDaysToGo;

  @NonNull
  public final TextView txtPostedOn;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ActivityDetailCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout calDetailWrapper, @NonNull FloatingActionButton fabAddToCal,
      @NonNull ImageView imgAcadcalBg, @NonNull TextView lblDaysToGo, @NonNull TextView lblFrom,
      @NonNull TextView lblUntil, @NonNull TextView txtCalTitle, @NonNull TextView txtDateFrom,
      @NonNull TextView txtDateUntil, @NonNull TextView txtDaysToGo, @NonNull TextView txtPostedOn) {
    this.rootView = rootView;
    this.calDetailWrapper = calDetailWrapper;
    this.fabAddToCal = fabAddToCal;
    this.imgAcadcalBg = imgAcadcalBg;
    this.lblDaysToGo = lblDaysToGo;
    this.lblFrom = lblFrom;
    this.lblUntil = lblUntil;
    this.txtCalTitle = txtCalTitle;
    this.txtDateFrom = txtDateFrom;
    this.txtDateUntil = txtDateUntil;
    this.txtDaysToGo = txtDaysToGo;
    this.txtPostedOn = txtPostedOn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true. parent still supplies layout
    // parameters, but inflate returns the new root itself rather than parent, which is what bind
    // needs. Adding the root to parent is done by hand below, so with attachToParent true, parent
    // must not be null or addView fails.
    View root = inflater.inflate(R.layout.activity_detail_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailCalendarBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break the message below names exactly the
    // view that was not found.
    int id;
    // Each break leaves this labeled block early, skips the constructor and goes to the error
    // path. Reaching the return means all eleven children were found.
    missingId: {
      id = R.id.cal_detail_wrapper;
      ConstraintLayout calDetailWrapper = ViewBindings.findChildViewById(rootView, id);
      if (calDetailWrapper == null) {
        break missingId;
      }

      id = R.id.fab_add_to_cal;
      FloatingActionButton fabAddToCal = ViewBindings.findChildViewById(rootView, id);
      if (fabAddToCal == null) {
        break missingId;
      }

      id = R.id.img_acadcal_bg;
      ImageView imgAcadcalBg = ViewBindings.findChildViewById(rootView, id);
      if (imgAcadcalBg == null) {
        break missingId;
      }

      id = R.id.lbl_days_to_go;
      TextView lblDaysToGo = ViewBindings.findChildViewById(rootView, id);
      if (lblDaysToGo == null) {
        break missingId;
      }

      id = R.id.lbl_from;
      TextView lblFrom = ViewBindings.findChildViewById(rootView, id);
      if (lblFrom == null) {
        break missingId;
      }

      id = R.id.lbl_until;
      TextView lblUntil = ViewBindings.findChildViewById(rootView, id);
      if (lblUntil == null) {
        break missingId;
      }

      id = R.id.txt_cal_title;
      TextView txtCalTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtCalTitle == null) {
        break missingId;
      }

      id = R.id.txt_date_from;
      TextView txtDateFrom = ViewBindings.findChildViewById(rootView, id);
      if (txtDateFrom == null) {
        break missingId;
      }

      id = R.id.txt_date_until;
      TextView txtDateUntil = ViewBindings.findChildViewById(rootView, id);
      if (txtDateUntil == null) {
        break missingId;
      }

      id = R.id.txt_days_to_go;
      TextView txtDaysToGo = ViewBindings.findChildViewById(rootView, id);
      if (txtDaysToGo == null) {
        break missingId;
      }

      id = R.id.txt_posted_on;
      TextView txtPostedOn = ViewBindings.findChildViewById(rootView, id);
      if (txtPostedOn == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root of another type raises
      // ClassCastException here even when every child was found.
      return new ActivityDetailCalendarBinding((ConstraintLayout) rootView, calDetailWrapper,
          fabAddToCal, imgAcadcalBg, lblDaysToGo, lblFrom, lblUntil, txtCalTitle, txtDateFrom,
          txtDateUntil, txtDaysToGo, txtPostedOn);
    }
    // getResourceName turns the numeric id into its full resource name (package, type and entry),
    // so the message is readable instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
