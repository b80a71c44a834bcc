/*
 * Binds the course_main view tree, rooted in a SwipeRefreshLayout, to typed references for its
 * image, retry controls, container, progress spinner, notification text and vertical pager.
 * Inflation feeds bind, which looks up each child by id in a set order and calls the private
 * constructor only when every lookup succeeded. The root is held twice, as rootView for getRoot
 * and as swiperContainer, and both fields point at the same object.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class CourseMainBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ImageView backdrop;

  @NonNull
  public final Button btnScRetry;

  @NonNull
  public final FrameLayout cncContainer;

  @NonNull
  public final SpinKitView progressView;

  @NonNull
  public final LinearLayout scRetryLayout;

  /**
   * Holds the same object as rootView: bind assigns the root itself here rather than searching for
   * it among the children.
   */
  @NonNull
  public final SwipeRefreshLayout swiperContainer;

  @NonNull
  public final TextView txtConnectionNotification;

  @NonNull
  public final VerticalViewPager verticalviewpager;

  private CourseMainBinding(@NonNull SwipeRefreshLayout rootView, @NonNull ImageView backdrop,
      @NonNull Button btnScRetry, @NonNull FrameLayout cncContainer,
      @NonNull SpinKitView progressView, @NonNull LinearLayout scRetryLayout,
      @NonNull SwipeRefreshLayout swiperContainer, @NonNull TextView txtConnectionNotification,
      @NonNull VerticalViewPager verticalviewpager) {
    this.rootView = rootView;
    this.backdrop = backdrop;
    this.btnScRetry = btnScRetry;
    this.cncContainer = cncContainer;
    this.progressView = progressView;
    this.scRetryLayout = scRetryLayout;
    this.swiperContainer = swiperContainer;
    this.txtConnectionNotification = txtConnectionNotification;
    this.verticalviewpager = verticalviewpager;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation and is attached to afterwards; a true
   * attachToParent needs a non-null parent, since addView is called on it.
   */
  @NonNull
  public static CourseMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.course_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseMainBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    // Lookups run in the order the fields are declared and id keeps the last one tried, so the
    // error names the first missing view; if btn_sc_retry is absent, the message carries that name
    // and nothing after it is checked.
    missingId: {
      id = R.id.backdrop;
      ImageView backdrop = ViewBindings.findChildViewById(rootView, id);
      if (backdrop == null) {
        break missingId;
      }

      id = R.id.btn_sc_retry;
      Button btnScRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnScRetry == null) {
        break missingId;
      }

      id = R.id.cnc_container;
      FrameLayout cncContainer = ViewBindings.findChildViewById(rootView, id);
      if (cncContainer == null) {
        break missingId;
      }

      id = R.id.progress_view;
      SpinKitView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.sc_retry_layout;
      LinearLayout scRetryLayout = ViewBindings.findChildViewById(rootView, id);
      if (scRetryLayout == null) {
        break missingId;
      }

      // This step is no lookup, so it leaves id unchanged and cannot break out; a root of another
      // type fails here with ClassCastException instead of the missing-view message.
      SwipeRefreshLayout swiperContainer = (SwipeRefreshLayout) rootView;

      id = R.id.txt_connection_notification;
      TextView txtConnectionNotification = ViewBindings.findChildViewById(rootView, id);
      if (txtConnectionNotification == null) {
        break missingId;
      }

      id = R.id.verticalviewpager;
      VerticalViewPager verticalviewpager = ViewBindings.findChildViewById(rootView, id);
      if (verticalviewpager == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as swiperContainer, so the two fields
      // always hold the same object.
      return new CourseMainBinding((SwipeRefreshLayout) rootView, backdrop, btnScRetry,
          cncContainer, progressView, scRetryLayout, swiperContainer, txtConnectionNotification,
          verticalviewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
