/*
 * Collects typed references to the views of the academic calendar card item layout. Callers get an
 * instance from either inflate overload, which inflates the layout and passes its root to bind, or
 * by calling bind on a view already inflated from that layout. bind looks up each child by
 * resource id and stops at the first one it cannot find. Otherwise it builds the object through
 * the private constructor, so every public field is set and non-null once an instance exists.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.solvovio.earlyedition.R;

public final class AcademicCalendarCardItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as cardviewCalendarList, because bind uses the root
   * view itself for that field.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardviewCalendarList;

  @NonNull
  public final ImageView categoryIcon;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView dayToGo;

  @NonNull
  public final TextView dayToGoLabel;

  @NonNull
  public final ImageView imgEventFeatured;

  @NonNull
  public final TextView postDate;

  @NonNull
  public final TextView startDay;

  @NonNull
  public final TextView startMonth;

  @NonNull
  public final TextView status;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View statusLegend;

  @NonNull
  public final TextView title;

  private AcademicCalendarCardItemBinding(@NonNull CardView rootView,
      @NonNull CardView cardviewCalendarList, @NonNull ImageView categoryIcon,
      @NonNull ConstraintLayout container, @NonNull TextView dayToGo,
      @NonNull TextView dayToGoLabel, @NonNull ImageView imgEventFeatured,
      @NonNull TextView postDate, @NonNull TextView startDay, @NonNull TextView startMonth,
      @NonNull TextView status, @NonNull View statusLegend, @NonNull TextView title) {
    this.rootView = rootView;
    this.cardviewCalendarList = cardviewCalendarList;
    this.categoryIcon = categoryIcon;
    this.container = container;
    this.dayToGo = dayToGo;
    this.dayToGoLabel = dayToGoLabel;
    this.imgEventFeatured = imgEventFeatured;
    this.postDate = postDate;
    this.startDay = startDay;
    this.startMonth = startMonth;
    this.status = status;
    this.statusLegend = statusLegend;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AcademicCalendarCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout parameters from a container and stays detached
    // until the caller adds it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcademicCalendarCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent, and bind receives the card view it expects; a non-null parent still supplies
    // layout parameters.
    View root = inflater.inflate(R.layout.academic_calendar_card_item, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws a NullPointerException before
      // any binding happens.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcademicCalendarCardItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so after a break it holds the first id not found. For
    // example, if categoryIcon and container exist but dayToGo does not, the message names dayToGo
    // and the remaining views are never searched.
    missingId: {
      // Runs before any lookup and throws ClassCastException if the view passed in is not a
      // CardView.
      CardView cardviewCalendarList = (CardView) rootView;

      id = R.id.categoryIcon;
      // The search covers descendants of rootView; the assignment fails with ClassCastException if
      // the view with this id is not an ImageView.
      ImageView categoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (categoryIcon == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.dayToGo;
      TextView dayToGo = ViewBindings.findChildViewById(rootView, id);
      if (dayToGo == null) {
        break missingId;
      }

      id = R.id.dayToGoLabel;
      TextView dayToGoLabel = ViewBindings.findChildViewById(rootView, id);
      if (dayToGoLabel == null) {
        break missingId;
      }

      id = R.id.img_event_featured;
      ImageView imgEventFeatured = ViewBindings.findChildViewById(rootView, id);
      if (imgEventFeatured == null) {
        break missingId;
      }

      id = R.id.postDate;
      TextView postDate = ViewBindings.findChildViewById(rootView, id);
      if (postDate == null) {
        break missingId;
      }

      id = R.id.startDay;
      TextView startDay = ViewBindings.findChildViewById(rootView, id);
      if (startDay == null) {
        break missingId;
      }

      id = R.id.startMonth;
      TextView startMonth = ViewBindings.findChildViewById(rootView, id);
      if (startMonth == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.statusLegend;
      View statusLegend = ViewBindings.findChildViewById(rootView, id);
      if (statusLegend == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned a view.
      return new AcademicCalendarCardItemBinding((CardView) rootView, cardviewCalendarList,
          categoryIcon, container, dayToGo, dayToGoLabel, imgEventFeatured, postDate, startDay,
          startMonth, status, statusLegend, title);
    }
    // Reached only through a break; it turns the numeric id into its resource name so the
    // exception message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
