/*
 * Gives typed access to the frag_notification layout: a CoordinatorLayout root holding seven
 * required views. These are two TextViews, an ImageView, a Toolbar, a SwipeRefreshLayout, a
 * RecyclerView and a SpinKitView. inflate builds the tree from R.layout.frag_notification and
 * passes it to bind. bind checks the seven IDs in a fixed order and returns one instance with all
 * of them, or throws, naming the first missing ID. The constructor is private, so each instance
 * comes from bind with every field non-null.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;

import my.solvovio.earlyedition.R;

public final class FragNotificationBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView imgRead;

  @NonNull
  public final RecyclerView justinRecyclerview;

  @NonNull
  public final TextView lblNoData;

  @NonNull
  public final Toolbar notiToolbar;

  @NonNull
  public final SwipeRefreshLayout notificationSwipelayout;

  @NonNull
  public final SpinKitView progressbarJustIn;

  @NonNull
  public final TextView toolbarTitle;

  private FragNotificationBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView imgRead,
      @NonNull RecyclerView justinRecyclerview, @NonNull TextView lblNoData,
      @NonNull Toolbar notiToolbar, @NonNull SwipeRefreshLayout notificationSwipelayout,
      @NonNull SpinKitView progressbarJustIn, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.imgRead = imgRead;
    this.justinRecyclerview = justinRecyclerview;
    this.lblNoData = lblNoData;
    this.notiToolbar = notiToolbar;
    this.notificationSwipelayout = notificationSwipelayout;
    this.progressbarJustIn = progressbarJustIn;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root; nothing is added to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take layout params from it while
    // inflate still returns the root. With attachToParent true, parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.frag_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragNotificationBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that a break leaves the last tried ID in it. With
    // img_read present and justin_recyclerview missing, the lookups stop at the second step and
    // report justin_recyclerview.
    missingId: {
      id = R.id.img_read;
      // The generic return type means a view with the right ID but another type throws
      // ClassCastException here, not the missing-view error.
      ImageView imgRead = ViewBindings.findChildViewById(rootView, id);
      if (imgRead == null) {
        break missingId;
      }

      id = R.id.justin_recyclerview;
      RecyclerView justinRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (justinRecyclerview == null) {
        break missingId;
      }

      id = R.id.lbl_no_data;
      TextView lblNoData = ViewBindings.findChildViewById(rootView, id);
      if (lblNoData == null) {
        break missingId;
      }

      id = R.id.noti_toolbar;
      Toolbar notiToolbar = ViewBindings.findChildViewById(rootView, id);
      if (notiToolbar == null) {
        break missingId;
      }

      id = R.id.notification_swipelayout;
      SwipeRefreshLayout notificationSwipelayout = ViewBindings.findChildViewById(rootView, id);
      if (notificationSwipelayout == null) {
        break missingId;
      }

      id = R.id.progressbar_just_in;
      SpinKitView progressbarJustIn = ViewBindings.findChildViewById(rootView, id);
      if (progressbarJustIn == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups succeed.
      return new FragNotificationBinding((CoordinatorLayout) rootView, imgRead, justinRecyclerview,
          lblNoData, notiToolbar, notificationSwipelayout, progressbarJustIn, toolbarTitle);
    }
    // For example, my.solvovio.earlyedition:id/lbl_no_data if that label is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The message text is fixed, followed by the full resource name of the missing ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
