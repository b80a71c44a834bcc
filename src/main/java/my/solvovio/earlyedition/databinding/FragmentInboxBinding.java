/*
 * Binds a layout whose LinearLayout root holds a toolbar with a title, an image, a
 * swipe-to-refresh layout, a RecyclerView, an empty-data label and a SpinKitView, and exposes each
 * through a final field. Bind looks up seven children in a fixed order. It also exposes the root
 * itself as mainFrame, so mainFrame and getRoot return the same object. Both inflate overloads
 * feed bind, and any missing child stops construction with an exception naming its id.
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
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;

import my.solvovio.earlyedition.R;

public final class FragmentInboxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgRead;

  @NonNull
  public final RecyclerView justinRecyclerview;

  @NonNull
  public final TextView lblNoData;

  @NonNull
  public final LinearLayout mainFrame;

  @NonNull
  public final Toolbar notiToolbar;

  @NonNull
  public final SwipeRefreshLayout notificationSwipelayout;

  @NonNull
  public final SpinKitView progressbarJustIn;

  @NonNull
  public final TextView toolbarTitle;

  private FragmentInboxBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgRead,
      @NonNull RecyclerView justinRecyclerview, @NonNull TextView lblNoData,
      @NonNull LinearLayout mainFrame, @NonNull Toolbar notiToolbar,
      @NonNull SwipeRefreshLayout notificationSwipelayout,
      @NonNull SpinKitView progressbarJustIn, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.imgRead = imgRead;
    this.justinRecyclerview = justinRecyclerview;
    this.lblNoData = lblNoData;
    this.mainFrame = mainFrame;
    this.notiToolbar = notiToolbar;
    this.notificationSwipelayout = notificationSwipelayout;
    this.progressbarJustIn = progressbarJustIn;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the layout root rather than parent while still applying
    // the parent's layout params. The branch below then attaches the root when asked.
    View root = inflater.inflate(R.layout.fragment_inbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInboxBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in this fixed order, so when several views are missing the exception names the
    // first. For example, if both lbl_no_data and toolbar_title are absent, id is left at
    // lbl_no_data and only that name is reported.
    missingId: {
      id = R.id.img_read;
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

      // The root carries this id itself, and findChildViewById searches only the root's
      // descendants, not the root. So the root is taken by cast instead of by lookup. A root that
      // is not a LinearLayout throws ClassCastException here, before the remaining lookups run.
      LinearLayout mainFrame = (LinearLayout) rootView;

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

      // rootView and mainFrame are passed the same object, so both fields name the root; the cast
      // here repeats the earlier one.
      return new FragmentInboxBinding((LinearLayout) rootView, imgRead, justinRecyclerview,
          lblNoData, mainFrame, notiToolbar, notificationSwipelayout, progressbarJustIn,
          toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
