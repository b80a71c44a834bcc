/*
 * Maps the layout rooted in a SwipeRefreshLayout to typed references: two images, a FrameLayout
 * container, a spinner, a vertical pager, layouts for the no-record and retry states, and four
 * text views. Either inflate overload creates the tree from R.layout.activity_money_matters and
 * forwards it to bind. bind runs eleven descendant searches and casts the root once, in a fixed
 * order. It returns a complete instance, or throws a NullPointerException that names the first
 * missing ID. The root is available both from getRoot and as the swiperContainer field.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import my.solvovio.earlyedition.R;

public final class ActivityMoneyMattersBinding implements ViewBinding {
  /**
   * Same object as swiperContainer; bind passes the one root into both constructor parameters.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ImageView arrowUp;

  @NonNull
  public final ImageView backdrop;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final SpinKitView progressView;

  @NonNull
  public final LinearLayout sfNorecordLayout;

  @NonNull
  public final LinearLayout sfRetryLayout;

  /**
   * Taken from the root by a cast rather than a search, so this field and getRoot() refer to the
   * same SwipeRefreshLayout.
   */
  @NonNull
  public final SwipeRefreshLayout swiperContainer;

  @NonNull
  public final TextView txtConnectionNotification;

  @NonNull
  public final TextView txtNorecordNotification;

  @NonNull
  public final TextView txtPullToRefresh;

  @NonNull
  public final TextView txtUnimasholdingNum;

  @NonNull
  public final VerticalViewPager verticalviewpager;

  /**
   * Private; bind calls it only after every lookup and the root cast have succeeded.
   */
  private ActivityMoneyMattersBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ImageView arrowUp, @NonNull ImageView backdrop, @NonNull FrameLayout container,
      @NonNull SpinKitView progressView, @NonNull LinearLayout sfNorecordLayout,
      @NonNull LinearLayout sfRetryLayout, @NonNull SwipeRefreshLayout swiperContainer,
      @NonNull TextView txtConnectionNotification, @NonNull TextView txtNorecordNotification,
      @NonNull TextView txtPullToRefresh, @NonNull TextView txtUnimasholdingNum,
      @NonNull VerticalViewPager verticalviewpager) {
    this.rootView = rootView;
    this.arrowUp = arrowUp;
    this.backdrop = backdrop;
    this.container = container;
    this.progressView = progressView;
    this.sfNorecordLayout = sfNorecordLayout;
    this.sfRetryLayout = sfRetryLayout;
    this.swiperContainer = swiperContainer;
    this.txtConnectionNotification = txtConnectionNotification;
    this.txtNorecordNotification = txtNorecordNotification;
    this.txtPullToRefresh = txtPullToRefresh;
    this.txtUnimasholdingNum = txtUnimasholdingNum;
    this.verticalviewpager = verticalviewpager;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoneyMattersBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is not attached and has no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoneyMattersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the new view rather than parent, which bind
    // requires; attaching happens through addView, which throws NullPointerException if parent is
    // null.
    View root = inflater.inflate(R.layout.activity_money_matters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoneyMattersBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps past the return to the throw, with id holding the ID of the lookup that
    // returned null. For example, if only backdrop is absent, the message names backdrop, and
    // container and the later views are not searched.
    missingId: {
      id = R.id.arrow_up;
      ImageView arrowUp = ViewBindings.findChildViewById(rootView, id);
      if (arrowUp == null) {
        break missingId;
      }

      id = R.id.backdrop;
      ImageView backdrop = ViewBindings.findChildViewById(rootView, id);
      if (backdrop == null) {
        break missingId;
      }

      id = R.id.container;
      // A view that has this ID but is not a FrameLayout fails with ClassCastException rather than
      // null.
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.progress_view;
      SpinKitView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.sf_norecord_layout;
      LinearLayout sfNorecordLayout = ViewBindings.findChildViewById(rootView, id);
      if (sfNorecordLayout == null) {
        break missingId;
      }

      id = R.id.sf_retry_layout;
      LinearLayout sfRetryLayout = ViewBindings.findChildViewById(rootView, id);
      if (sfRetryLayout == null) {
        break missingId;
      }

      // A root that is not a SwipeRefreshLayout fails here with ClassCastException. That happens
      // after the first six lookups succeed and before the last five run, and id is left
      // unchanged.
      SwipeRefreshLayout swiperContainer = (SwipeRefreshLayout) rootView;

      id = R.id.txt_connection_notification;
      TextView txtConnectionNotification = ViewBindings.findChildViewById(rootView, id);
      if (txtConnectionNotification == null) {
        break missingId;
      }

      id = R.id.txt_norecord_notification;
      TextView txtNorecordNotification = ViewBindings.findChildViewById(rootView, id);
      if (txtNorecordNotification == null) {
        break missingId;
      }

      id = R.id.txt_pull_to_refresh;
      TextView txtPullToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (txtPullToRefresh == null) {
        break missingId;
      }

      id = R.id.txt_unimasholding_num;
      TextView txtUnimasholdingNum = ViewBindings.findChildViewById(rootView, id);
      if (txtUnimasholdingNum == null) {
        break missingId;
      }

      id = R.id.verticalviewpager;
      VerticalViewPager verticalviewpager = ViewBindings.findChildViewById(rootView, id);
      if (verticalviewpager == null) {
        break missingId;
      }

      // This second cast of rootView cannot fail, because the identical cast above has already
      // succeeded.
      return new ActivityMoneyMattersBinding((SwipeRefreshLayout) rootView, arrowUp, backdrop,
          container, progressView, sfNorecordLayout, sfRetryLayout, swiperContainer,
          txtConnectionNotification, txtNorecordNotification, txtPullToRefresh,
          txtUnimasholdingNum, verticalviewpager);
    }
    // Produces a name like "my.solvovio.earlyedition:id/backdrop" so the NullPointerException
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is NullPointerException whichever view is missing, so only its message tells
    // the cases apart.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
