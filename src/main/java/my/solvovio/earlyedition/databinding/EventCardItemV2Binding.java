/*
 * Holds direct references to the views of the event_card_item_v2 layout, so a card can be filled
 * without repeated lookups. Both inflate overloads create the layout and hand its root to bind.
 * bind finds each child by id and passes them all to the private constructor, and it can also be
 * called on a view inflated elsewhere. The root CardView is returned by getRoot and is also
 * exposed as cardviewEventV2, so both fields point at the same object. A missing child stops
 * binding with a NullPointerException that names that id.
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

public final class EventCardItemV2Binding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardviewEventV2;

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
   * Typed as plain View, so whatever view class the layout uses for statusLegend is accepted
   * without a narrower cast.
   */
  @NonNull
  public final View statusLegend;

  @NonNull
  public final TextView title;

  private EventCardItemV2Binding(@NonNull CardView rootView, @NonNull CardView cardviewEventV2,
      @NonNull ImageView categoryIcon, @NonNull ConstraintLayout container,
      @NonNull TextView dayToGo, @NonNull TextView dayToGoLabel, @NonNull ImageView imgEventFeatured,
      @NonNull TextView postDate, @NonNull TextView startDay, @NonNull TextView startMonth,
      @NonNull TextView status, @NonNull View statusLegend, @NonNull TextView title) {
    this.rootView = rootView;
    this.cardviewEventV2 = cardviewEventV2;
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
  public static EventCardItemV2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no parent to build layout params for the root, so
    // layout_ attributes on the root are not applied here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventCardItemV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so matching layout params are built, while attaching stays a
    // separate step. When attachToParent is true, parent must be non-null or the addView call
    // fails.
    View root = inflater.inflate(R.layout.event_card_item_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventCardItemV2Binding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error below.
    int id;
    missingId: {
      // The root itself is the card, so it is cast instead of looked up. A root of any other type
      // throws ClassCastException before any child is checked.
      CardView cardviewEventV2 = (CardView) rootView;

      // Children are checked in this fixed order, so when several are missing the error names only
      // the first, for example categoryIcon before container.
      id = R.id.categoryIcon;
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

      return new EventCardItemV2Binding((CardView) rootView, cardviewEventV2, categoryIcon,
          container, dayToGo, dayToGoLabel, imgEventFeatured, postDate, startDay, startMonth, status,
          statusLegend, title);
    }
    // Reached only through a break, with id holding the first missing view. getResourceName turns
    // that id into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
