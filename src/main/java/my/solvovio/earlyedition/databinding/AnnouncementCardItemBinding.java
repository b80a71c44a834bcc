/*
 * Binds the announcement_card_item layout, a CardView root with ten required children: two
 * ImageViews, a RelativeLayout, six TextViews and a plain View. inflate inflates the layout,
 * attaches it only when asked, and hands the root to bind. bind finds each child by id in a fixed
 * order and either builds the binding or throws a NullPointerException naming the first id it
 * could not find.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.solvovio.earlyedition.R;

public final class AnnouncementCardItemBinding implements ViewBinding {
  /**
   * Reached only through getRoot, which returns it as a CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView categoryIcon;

  /**
   * A descendant found by id, unlike the container of AgentSupportTixActivityBinding, which is the
   * root itself.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView imgAnncFeatured;

  @NonNull
  public final TextView postDate;

  @NonNull
  public final TextView postDateLabel;

  @NonNull
  public final TextView postedBy;

  /**
   * Typed as TextView, so the view under id space must be a TextView, or its assignment in bind
   * throws a ClassCastException.
   */
  @NonNull
  public final TextView space;

  @NonNull
  public final TextView status;

  /**
   * A plain View, so any view class is accepted under this id.
   */
  @NonNull
  public final View statusLegend;

  @NonNull
  public final TextView title;

  /**
   * The six TextView parameters are positional. The call in bind must keep this exact order, since
   * swapping two of them still compiles and binds the wrong text.
   */
  private AnnouncementCardItemBinding(@NonNull CardView rootView,
      @NonNull ImageView categoryIcon, @NonNull RelativeLayout container,
      @NonNull ImageView imgAnncFeatured, @NonNull TextView postDate,
      @NonNull TextView postDateLabel, @NonNull TextView postedBy, @NonNull TextView space,
      @NonNull TextView status, @NonNull View statusLegend, @NonNull TextView title) {
    this.rootView = rootView;
    this.categoryIcon = categoryIcon;
    this.container = container;
    this.imgAnncFeatured = imgAnncFeatured;
    this.postDate = postDate;
    this.postDateLabel = postDateLabel;
    this.postedBy = postedBy;
    this.space = space;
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
  public static AnnouncementCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the card's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnnouncementCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the card itself rather than parent, and bind
    // always receives the CardView.
    View root = inflater.inflate(R.layout.announcement_card_item, parent, false);
    // Requires a non-null parent; otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose descendants include all ten ids. The root must also be a CardView, or
   * the final cast fails.
   */
  @NonNull
  public static AnnouncementCardItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.categoryIcon;
      // Only descendants of rootView are searched, so an id placed on the card itself would not be
      // found here.
      ImageView categoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (categoryIcon == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.img_annc_featured;
      ImageView imgAnncFeatured = ViewBindings.findChildViewById(rootView, id);
      if (imgAnncFeatured == null) {
        break missingId;
      }

      id = R.id.postDate;
      TextView postDate = ViewBindings.findChildViewById(rootView, id);
      if (postDate == null) {
        break missingId;
      }

      id = R.id.postDateLabel;
      TextView postDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (postDateLabel == null) {
        break missingId;
      }

      id = R.id.postedBy;
      TextView postedBy = ViewBindings.findChildViewById(rootView, id);
      if (postedBy == null) {
        break missingId;
      }

      id = R.id.space;
      TextView space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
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

      // Runs only when all ten lookups returned non-null. The CardView cast throws a
      // ClassCastException if the layout's root element is changed to another type.
      return new AnnouncementCardItemBinding((CardView) rootView, categoryIcon, container,
          imgAnncFeatured, postDate, postDateLabel, postedBy, space, status, statusLegend, title);
    }
    // Reports only the first missing id in lookup order, e.g. "Missing required view with ID:
    // my.solvovio.earlyedition:id/postDate".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
