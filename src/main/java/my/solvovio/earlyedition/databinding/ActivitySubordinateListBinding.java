/*
 * Holds typed references to the views of the activity_subordinate_list layout, so callers reach
 * them without repeated id lookups. A caller either inflates the layout through one of the two
 * inflate methods, which both finish in bind, or passes an already inflated root straight to bind.
 * bind looks up each required child by id, stops at the first one that is absent and throws with
 * that id's resource name. Otherwise it hands all seventeen views plus the root to the private
 * constructor. After construction nothing changes, and getRoot returns the CoordinatorLayout under
 * which every field was found.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;

import my.solvovio.earlyedition.R;

/**
 * One instance belongs to one inflated hierarchy; its final fields keep pointing at those exact
 * views, so a second inflation needs its own binding.
 */
public final class ActivitySubordinateListBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, whose return type narrows the ViewBinding
   * contract from View to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Like each public field below, filled from a lookup in bind that had to succeed, which is what
   * lets the annotation promise non-null.
   */
  @NonNull
  public final ImageView imgSubordinate;

  @NonNull
  public final RecyclerView rvSubordinates;

  @NonNull
  public final SpinKitView spinkitAvailableLoader;

  @NonNull
  public final SpinKitView spinkitAwayLoader;

  @NonNull
  public final SpinKitView spinkitSubordinates;

  @NonNull
  public final CardView subAvailableWrapper;

  @NonNull
  public final CardView subAwayWrapper;

  @NonNull
  public final ImageView subGreenDot;

  @NonNull
  public final ImageView subOrangeDot;

  @NonNull
  public final TextView txtAvailableSubVal;

  @NonNull
  public final TextView txtAwaySubVal;

  @NonNull
  public final TextView txtErrSubList;

  @NonNull
  public final TextView txtLblAvailableSub;

  @NonNull
  public final TextView txtLblAwaySub;

  @NonNull
  public final TextView txtSubSummaryErr;

  @NonNull
  public final View viewAvailableIndicator;

  @NonNull
  public final View viewAwayIndicator;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the body just stores the references.
   */
  private ActivitySubordinateListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView imgSubordinate, @NonNull RecyclerView rvSubordinates,
      @NonNull SpinKitView spinkitAvailableLoader, @NonNull SpinKitView spinkitAwayLoader,
      @NonNull SpinKitView spinkitSubordinates, @NonNull CardView subAvailableWrapper,
      @NonNull CardView subAwayWrapper, @NonNull ImageView subGreenDot,
      @NonNull ImageView subOrangeDot, @NonNull TextView txtAvailableSubVal,
      @NonNull TextView txtAwaySubVal, @NonNull TextView txtErrSubList,
      @NonNull TextView txtLblAvailableSub, @NonNull TextView txtLblAwaySub,
      @NonNull TextView txtSubSummaryErr, @NonNull View viewAvailableIndicator,
      @NonNull View viewAwayIndicator) {
    this.rootView = rootView;
    this.imgSubordinate = imgSubordinate;
    this.rvSubordinates = rvSubordinates;
    this.spinkitAvailableLoader = spinkitAvailableLoader;
    this.spinkitAwayLoader = spinkitAwayLoader;
    this.spinkitSubordinates = spinkitSubordinates;
    this.subAvailableWrapper = subAvailableWrapper;
    this.subAwayWrapper = subAwayWrapper;
    this.subGreenDot = subGreenDot;
    this.subOrangeDot = subOrangeDot;
    this.txtAvailableSubVal = txtAvailableSubVal;
    this.txtAwaySubVal = txtAwaySubVal;
    this.txtErrSubList = txtErrSubList;
    this.txtLblAvailableSub = txtLblAvailableSub;
    this.txtLblAwaySub = txtLblAwaySub;
    this.txtSubSummaryErr = txtSubSummaryErr;
    this.viewAvailableIndicator = viewAvailableIndicator;
    this.viewAwayIndicator = viewAwayIndicator;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubordinateListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root gets no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubordinateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attaching even when attachToParent is true: the parent still supplies
    // layout params, while addView below does the attaching, so inflate returns the layout root
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_subordinate_list, parent, false);
    // attachToParent true with a null parent makes parent.addView throw NullPointerException, so a
    // parent is required in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the ids below, including a root inflated elsewhere; the
   * root itself must be a CoordinatorLayout or the cast before the constructor call throws
   * ClassCastException.
   */
  @NonNull
  public static ActivitySubordinateListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block gives every failed lookup one shared error path; id is reassigned before
    // each lookup, so after a break it still holds the id that was not found.
    missingId: {
      // Lookups run in a fixed order, so when several views are absent only the first one in this
      // sequence is reported.
      id = R.id.img_subordinate;
      ImageView imgSubordinate = ViewBindings.findChildViewById(rootView, id);
      if (imgSubordinate == null) {
        break missingId;
      }

      id = R.id.rv_subordinates;
      RecyclerView rvSubordinates = ViewBindings.findChildViewById(rootView, id);
      if (rvSubordinates == null) {
        break missingId;
      }

      id = R.id.spinkit_available_loader;
      SpinKitView spinkitAvailableLoader = ViewBindings.findChildViewById(rootView, id);
      if (spinkitAvailableLoader == null) {
        break missingId;
      }

      id = R.id.spinkit_away_loader;
      SpinKitView spinkitAwayLoader = ViewBindings.findChildViewById(rootView, id);
      if (spinkitAwayLoader == null) {
        break missingId;
      }

      id = R.id.spinkit_subordinates;
      SpinKitView spinkitSubordinates = ViewBindings.findChildViewById(rootView, id);
      if (spinkitSubordinates == null) {
        break missingId;
      }

      id = R.id.sub_available_wrapper;
      CardView subAvailableWrapper = ViewBindings.findChildViewById(rootView, id);
      if (subAvailableWrapper == null) {
        break missingId;
      }

      id = R.id.sub_away_wrapper;
      CardView subAwayWrapper = ViewBindings.findChildViewById(rootView, id);
      if (subAwayWrapper == null) {
        break missingId;
      }

      id = R.id.sub_green_dot;
      ImageView subGreenDot = ViewBindings.findChildViewById(rootView, id);
      if (subGreenDot == null) {
        break missingId;
      }

      id = R.id.sub_orange_dot;
      ImageView subOrangeDot = ViewBindings.findChildViewById(rootView, id);
      if (subOrangeDot == null) {
        break missingId;
      }

      id = R.id.txt_available_sub_val;
      TextView txtAvailableSubVal = ViewBindings.findChildViewById(rootView, id);
      if (txtAvailableSubVal == null) {
        break missingId;
      }

      id = R.id.txt_away_sub_val;
      TextView txtAwaySubVal = ViewBindings.findChildViewById(rootView, id);
      if (txtAwaySubVal == null) {
        break missingId;
      }

      id = R.id.txt_err_sub_list;
      TextView txtErrSubList = ViewBindings.findChildViewById(rootView, id);
      if (txtErrSubList == null) {
        break missingId;
      }

      id = R.id.txt_lbl_available_sub;
      TextView txtLblAvailableSub = ViewBindings.findChildViewById(rootView, id);
      if (txtLblAvailableSub == null) {
        break missingId;
      }

      id = R.id.txt_lbl_away_sub;
      TextView txtLblAwaySub = ViewBindings.findChildViewById(rootView, id);
      if (txtLblAwaySub == null) {
        break missingId;
      }

      id = R.id.txt_sub_summary_err;
      TextView txtSubSummaryErr = ViewBindings.findChildViewById(rootView, id);
      if (txtSubSummaryErr == null) {
        break missingId;
      }

      id = R.id.view_available_indicator;
      View viewAvailableIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewAvailableIndicator == null) {
        break missingId;
      }

      id = R.id.view_away_indicator;
      View viewAwayIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewAwayIndicator == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null.
      return new ActivitySubordinateListBinding((CoordinatorLayout) rootView, imgSubordinate,
          rvSubordinates, spinkitAvailableLoader, spinkitAwayLoader, spinkitSubordinates,
          subAvailableWrapper, subAwayWrapper, subGreenDot, subOrangeDot, txtAvailableSubVal,
          txtAwaySubVal, txtErrSubList, txtLblAvailableSub, txtLblAwaySub, txtSubSummaryErr,
          viewAvailableIndicator, viewAwayIndicator);
    }
    // Turns the numeric id into its full resource name, of the form package:id/entry, so the
    // message names the view that is absent rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception: a caller that does not catch it fails during setup rather than later
    // on a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
