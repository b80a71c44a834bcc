/*
 * Gives typed access to attendance_list_item, a LinearLayout root holding two ConstraintLayout
 * wrappers, eight TextViews and one plain View. The inflate overloads create the tree from the
 * resource and pass its root to bind. bind requires all eleven children and exposes them as public
 * final fields. Nothing here sets text, visibility or listeners; the holder only finds views and
 * keeps references to them.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.solvovio.earlyedition.R;

public final class AttendanceListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout ciWrapper;

  @NonNull
  public final ConstraintLayout cicoWrapper;

  @NonNull
  public final TextView lblCheckin;

  @NonNull
  public final TextView lblCheckout;

  @NonNull
  public final TextView lblSingleCheckin;

  @NonNull
  public final TextView txtCheckinTime;

  @NonNull
  public final TextView txtCheckoutTime;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtEventName;

  @NonNull
  public final TextView txtSingleCheckinTime;

  /**
   * Declared as a plain View, so the lookup for view3 accepts a view of any widget type with that
   * ID.
   */
  @NonNull
  public final View view3;

  /**
   * The constructor is private and called only from bind after every lookup succeeds, so any
   * instance that exists has all twelve fields non-null.
   */
  private AttendanceListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout ciWrapper, @NonNull ConstraintLayout cicoWrapper,
      @NonNull TextView lblCheckin, @NonNull TextView lblCheckout,
      @NonNull TextView lblSingleCheckin, @NonNull TextView txtCheckinTime,
      @NonNull TextView txtCheckoutTime, @NonNull TextView txtDate, @NonNull TextView txtEventName,
      @NonNull TextView txtSingleCheckinTime, @NonNull View view3) {
    this.rootView = rootView;
    this.ciWrapper = ciWrapper;
    this.cicoWrapper = cicoWrapper;
    this.lblCheckin = lblCheckin;
    this.lblCheckout = lblCheckout;
    this.lblSingleCheckin = lblSingleCheckin;
    this.txtCheckinTime = txtCheckinTime;
    this.txtCheckoutTime = txtCheckoutTime;
    this.txtDate = txtDate;
    this.txtEventName = txtEventName;
    this.txtSingleCheckinTime = txtSingleCheckinTime;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttendanceListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the row root is created without parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttendanceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the row root itself. Passing a parent with
    // attachToParent false still gives layout params matched to that parent without adding the
    // view; attachToParent true with a null parent throws in addView.
    View root = inflater.inflate(R.layout.attendance_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttendanceListItemBinding bind(@NonNull View rootView) {
    int id;
    // The eleven lookups run in field order. The first null breaks out with id left on that view's
    // ID, so a layout lacking both lbl_checkout and txt_date is reported as missing lbl_checkout
    // only.
    missingId: {
      id = R.id.ci_wrapper;
      ConstraintLayout ciWrapper = ViewBindings.findChildViewById(rootView, id);
      if (ciWrapper == null) {
        break missingId;
      }

      id = R.id.cico_wrapper;
      ConstraintLayout cicoWrapper = ViewBindings.findChildViewById(rootView, id);
      if (cicoWrapper == null) {
        break missingId;
      }

      id = R.id.lbl_checkin;
      TextView lblCheckin = ViewBindings.findChildViewById(rootView, id);
      if (lblCheckin == null) {
        break missingId;
      }

      id = R.id.lbl_checkout;
      TextView lblCheckout = ViewBindings.findChildViewById(rootView, id);
      if (lblCheckout == null) {
        break missingId;
      }

      id = R.id.lbl_single_checkin;
      TextView lblSingleCheckin = ViewBindings.findChildViewById(rootView, id);
      if (lblSingleCheckin == null) {
        break missingId;
      }

      id = R.id.txt_checkin_time;
      TextView txtCheckinTime = ViewBindings.findChildViewById(rootView, id);
      if (txtCheckinTime == null) {
        break missingId;
      }

      id = R.id.txt_checkout_time;
      TextView txtCheckoutTime = ViewBindings.findChildViewById(rootView, id);
      if (txtCheckoutTime == null) {
        break missingId;
      }

      id = R.id.txt_date;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txt_event_name;
      TextView txtEventName = ViewBindings.findChildViewById(rootView, id);
      if (txtEventName == null) {
        break missingId;
      }

      id = R.id.txt_single_checkin_time;
      TextView txtSingleCheckinTime = ViewBindings.findChildViewById(rootView, id);
      if (txtSingleCheckinTime == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all eleven children are found, so a root of another
      // type fails here with ClassCastException rather than the missing-view error.
      return new AttendanceListItemBinding((LinearLayout) rootView, ciWrapper, cicoWrapper,
          lblCheckin, lblCheckout, lblSingleCheckin, txtCheckinTime, txtCheckoutTime, txtDate,
          txtEventName, txtSingleCheckinTime, view3);
    }
    // Reached only by a break. getResourceName turns the stored ID into its resource name, and the
    // NullPointerException carries that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
