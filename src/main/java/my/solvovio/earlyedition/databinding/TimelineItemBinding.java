/*
 * Gives callers typed access to the timeline_item layout, whose RelativeLayout root holds a tick
 * image, date and time FontViews, a detail FontView, two wrapper layouts, and two plain Views
 * named for the line above and below. Both inflate overloads end in bind, which resolves all eight
 * children in a fixed order. If any one of them is missing, bind throws a NullPointerException
 * naming it, so a returned instance has every field set.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.solvovio.earlyedition.R;
import my.solvovio.earlyedition.util.FontView;

public final class TimelineItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgTimelineTick;

  @NonNull
  public final FontView timelineDate;

  @NonNull
  public final LinearLayout timelineDateWrapper;

  @NonNull
  public final RelativeLayout timelineImgWrapper;

  /**
   * Typed only as View, so any widget carrying the ID is accepted for this field and for
   * timelineLineBelow.
   */
  @NonNull
  public final View timelineLineAbove;

  @NonNull
  public final View timelineLineBelow;

  @NonNull
  public final FontView timelineTime;

  @NonNull
  public final FontView txtTimelineDetail;

  private TimelineItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgTimelineTick, @NonNull FontView timelineDate,
      @NonNull LinearLayout timelineDateWrapper, @NonNull RelativeLayout timelineImgWrapper,
      @NonNull View timelineLineAbove, @NonNull View timelineLineBelow,
      @NonNull FontView timelineTime, @NonNull FontView txtTimelineDetail) {
    this.rootView = rootView;
    this.imgTimelineTick = imgTimelineTick;
    this.timelineDate = timelineDate;
    this.timelineDateWrapper = timelineDateWrapper;
    this.timelineImgWrapper = timelineImgWrapper;
    this.timelineLineAbove = timelineLineAbove;
    this.timelineLineBelow = timelineLineBelow;
    this.timelineTime = timelineTime;
    this.txtTimelineDetail = txtTimelineDetail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimelineItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimelineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached with parent-derived LayoutParams; adding it to parent is
    // done only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.timeline_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimelineItemBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves this block at the first null lookup, and id then names that view; views
    // listed after it are not checked.
    missingId: {
      id = R.id.img_timeline_tick;
      ImageView imgTimelineTick = ViewBindings.findChildViewById(rootView, id);
      if (imgTimelineTick == null) {
        break missingId;
      }

      id = R.id.timeline_date;
      // The generic lookup result is cast to FontView on assignment, so a view of another type
      // with this ID throws ClassCastException instead of breaking to the error path.
      FontView timelineDate = ViewBindings.findChildViewById(rootView, id);
      if (timelineDate == null) {
        break missingId;
      }

      id = R.id.timeline_date_wrapper;
      LinearLayout timelineDateWrapper = ViewBindings.findChildViewById(rootView, id);
      if (timelineDateWrapper == null) {
        break missingId;
      }

      id = R.id.timeline_img_wrapper;
      RelativeLayout timelineImgWrapper = ViewBindings.findChildViewById(rootView, id);
      if (timelineImgWrapper == null) {
        break missingId;
      }

      id = R.id.timeline_line_above;
      // With View as the target type no cast can fail, so for this ID and timeline_line_below only
      // presence is checked.
      View timelineLineAbove = ViewBindings.findChildViewById(rootView, id);
      if (timelineLineAbove == null) {
        break missingId;
      }

      id = R.id.timeline_line_below;
      View timelineLineBelow = ViewBindings.findChildViewById(rootView, id);
      if (timelineLineBelow == null) {
        break missingId;
      }

      id = R.id.timeline_time;
      FontView timelineTime = ViewBindings.findChildViewById(rootView, id);
      if (timelineTime == null) {
        break missingId;
      }

      // This is the last lookup; once it succeeds, every required child has been found.
      id = R.id.txt_timeline_detail;
      FontView txtTimelineDetail = ViewBindings.findChildViewById(rootView, id);
      if (txtTimelineDetail == null) {
        break missingId;
      }

      // The RelativeLayout cast is applied last, so a wrong root type shows only when all eight
      // children exist.
      return new TimelineItemBinding((RelativeLayout) rootView, imgTimelineTick, timelineDate,
          timelineDateWrapper, timelineImgWrapper, timelineLineAbove, timelineLineBelow,
          timelineTime, txtTimelineDetail);
    }
    // id still holds the ID of the lookup that returned null, which gives the message its name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
