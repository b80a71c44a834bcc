/*
 * Gives callers typed access to the timeline_tix_item layout, whose LinearLayout root holds a tick
 * image, a Space, a line View, two ConstraintLayout containers, and four TextViews for date,
 * detail, status and time. inflate creates the view and bind resolves the nine children by ID in a
 * fixed order. The first missing one raises a NullPointerException naming it, so a returned
 * instance has no null fields. Some ID names match those in TimelineItemBinding, but each lookup
 * searches only beneath the root it is given.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.solvovio.earlyedition.R;

public final class TimelineTixItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgTimelineTick;

  /**
   * Held as a Space, so the layout can adjust its size or visibility from code even though it
   * draws nothing.
   */
  @NonNull
  public final Space supportTixItemSpace;

  /**
   * Typed only as View, so the lookup accepts any widget with this ID.
   */
  @NonNull
  public final View timelineLine;

  @NonNull
  public final ConstraintLayout timelineSecondContainer;

  @NonNull
  public final ConstraintLayout timelineTimeContainer;

  @NonNull
  public final TextView txtTimelineDate;

  @NonNull
  public final TextView txtTimelineDetail;

  @NonNull
  public final TextView txtTimelineStatus;

  @NonNull
  public final TextView txtTimelineTime;

  private TimelineTixItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgTimelineTick, @NonNull Space supportTixItemSpace,
      @NonNull View timelineLine, @NonNull ConstraintLayout timelineSecondContainer,
      @NonNull ConstraintLayout timelineTimeContainer, @NonNull TextView txtTimelineDate,
      @NonNull TextView txtTimelineDetail, @NonNull TextView txtTimelineStatus,
      @NonNull TextView txtTimelineTime) {
    this.rootView = rootView;
    this.imgTimelineTick = imgTimelineTick;
    this.supportTixItemSpace = supportTixItemSpace;
    this.timelineLine = timelineLine;
    this.timelineSecondContainer = timelineSecondContainer;
    this.timelineTimeContainer = timelineTimeContainer;
    this.txtTimelineDate = txtTimelineDate;
    this.txtTimelineDetail = txtTimelineDetail;
    this.txtTimelineStatus = txtTimelineStatus;
    this.txtTimelineTime = txtTimelineTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimelineTixItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so no LayoutParams come from a parent and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimelineTixItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the explicit addView below does it only
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.timeline_tix_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimelineTixItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the order of the fields; a break at any of them leaves id pointing at the
    // failed ID, and the later views are not searched.
    missingId: {
      // R.id.img_timeline_tick is also used by TimelineItemBinding, which is fine because the
      // search is limited to this rootView's children.
      id = R.id.img_timeline_tick;
      ImageView imgTimelineTick = ViewBindings.findChildViewById(rootView, id);
      if (imgTimelineTick == null) {
        break missingId;
      }

      id = R.id.support_tix_item_space;
      Space supportTixItemSpace = ViewBindings.findChildViewById(rootView, id);
      if (supportTixItemSpace == null) {
        break missingId;
      }

      id = R.id.timeline_line;
      View timelineLine = ViewBindings.findChildViewById(rootView, id);
      if (timelineLine == null) {
        break missingId;
      }

      id = R.id.timeline_second_container;
      // The generic result is cast to ConstraintLayout on assignment; a view of another type here
      // throws ClassCastException, not the missing-view error.
      ConstraintLayout timelineSecondContainer = ViewBindings.findChildViewById(rootView, id);
      if (timelineSecondContainer == null) {
        break missingId;
      }

      id = R.id.timeline_time_container;
      ConstraintLayout timelineTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (timelineTimeContainer == null) {
        break missingId;
      }

      id = R.id.txt_timeline_date;
      TextView txtTimelineDate = ViewBindings.findChildViewById(rootView, id);
      if (txtTimelineDate == null) {
        break missingId;
      }

      id = R.id.txt_timeline_detail;
      TextView txtTimelineDetail = ViewBindings.findChildViewById(rootView, id);
      if (txtTimelineDetail == null) {
        break missingId;
      }

      id = R.id.txt_timeline_status;
      TextView txtTimelineStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtTimelineStatus == null) {
        break missingId;
      }

      // If only txt_timeline_time is missing, the other eight lookups succeed and the exception
      // names txt_timeline_time.
      id = R.id.txt_timeline_time;
      TextView txtTimelineTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTimelineTime == null) {
        break missingId;
      }

      // The root cast to LinearLayout happens only after all nine children are found, so a missing
      // child is reported before a wrong root type.
      return new TimelineTixItemBinding((LinearLayout) rootView, imgTimelineTick,
          supportTixItemSpace, timelineLine, timelineSecondContainer, timelineTimeContainer,
          txtTimelineDate, txtTimelineDetail, txtTimelineStatus, txtTimelineTime);
    }
    // This is reached only by a break, and id then holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
