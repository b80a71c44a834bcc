/*
 * Binds the attended-list screen layout to typed view references. Both inflate overloads build the
 * view tree from R.layout.activity_attended_list and hand its root to bind. bind looks up each
 * required child by ID and passes them all to the private constructor. The result holds the root
 * plus twelve public fields, and none of them is null once construction succeeds. If a required
 * view is absent, bind stops at the first one and throws with that view's resource name.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import my.solvovio.earlyedition.R;

public final class ActivityAttendedListBinding implements ViewBinding {
  /**
   * Kept private so callers reach the root through getRoot, which returns the same object that the
   * main field holds.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout actionBar;

  @NonNull
  public final SpinKitView attendListProgressbar;

  @NonNull
  public final RecyclerView attendListRv;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final LinearLayout errorWrapper;

  @NonNull
  public final FloatingActionButton fabScan;

  @NonNull
  public final ImageView imgScan;

  @NonNull
  public final TextView lblAttendance;

  /**
   * This is the root view itself, not a child found by ID, and bind fills it by casting rootView.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView txtErrorMessage;

  @NonNull
  public final TextView txtNoAttendance;

  /**
   * Only bind calls this, after every lookup has returned a view, so no argument is null here.
   */
  private ActivityAttendedListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actionBar, @NonNull SpinKitView attendListProgressbar,
      @NonNull RecyclerView attendListRv, @NonNull Button btnRetry,
      @NonNull LinearLayout errorWrapper, @NonNull FloatingActionButton fabScan,
      @NonNull ImageView imgScan, @NonNull TextView lblAttendance, @NonNull ConstraintLayout main,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull TextView txtErrorMessage,
      @NonNull TextView txtNoAttendance) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.attendListProgressbar = attendListProgressbar;
    this.attendListRv = attendListRv;
    this.btnRetry = btnRetry;
    this.errorWrapper = errorWrapper;
    this.fabScan = fabScan;
    this.imgScan = imgScan;
    this.lblAttendance = lblAttendance;
    this.main = main;
    this.refreshLayout = refreshLayout;
    this.txtErrorMessage = txtErrorMessage;
    this.txtNoAttendance = txtNoAttendance;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAttendedListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAttendedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent but always false for attaching, so parent only supplies layout params and bind
    // receives the layout's own root; when attachToParent is true, parent must be non-null for the
    // addView call below.
    View root = inflater.inflate(R.layout.activity_attended_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAttendedListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the ID in id before its lookup, so on any break id names the view that was
    // missing and the later lookups are skipped; the order of steps decides which missing view
    // gets reported.
    missingId: {
      id = R.id.actionBar;
      ConstraintLayout actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.attend_list_progressbar;
      SpinKitView attendListProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (attendListProgressbar == null) {
        break missingId;
      }

      id = R.id.attend_list_rv;
      RecyclerView attendListRv = ViewBindings.findChildViewById(rootView, id);
      if (attendListRv == null) {
        break missingId;
      }

      id = R.id.btn_retry;
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.error_wrapper;
      LinearLayout errorWrapper = ViewBindings.findChildViewById(rootView, id);
      if (errorWrapper == null) {
        break missingId;
      }

      id = R.id.fab_scan;
      FloatingActionButton fabScan = ViewBindings.findChildViewById(rootView, id);
      if (fabScan == null) {
        break missingId;
      }

      id = R.id.img_scan;
      ImageView imgScan = ViewBindings.findChildViewById(rootView, id);
      if (imgScan == null) {
        break missingId;
      }

      id = R.id.lbl_attendance;
      TextView lblAttendance = ViewBindings.findChildViewById(rootView, id);
      if (lblAttendance == null) {
        break missingId;
      }

      // The root doubles as main without a lookup; the cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.txt_error_message;
      TextView txtErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtErrorMessage == null) {
        break missingId;
      }

      id = R.id.txt_no_attendance;
      TextView txtNoAttendance = ViewBindings.findChildViewById(rootView, id);
      if (txtNoAttendance == null) {
        break missingId;
      }

      return new ActivityAttendedListBinding((ConstraintLayout) rootView, actionBar,
          attendListProgressbar, attendListRv, btnRetry, errorWrapper, fabScan, imgScan,
          lblAttendance, main, refreshLayout, txtErrorMessage, txtNoAttendance);
    }
    // Reached only through a break; getResourceName turns the stored numeric ID back into its
    // resource name, so a missing retry button yields a message ending in id/btn_retry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
