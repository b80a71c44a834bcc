/*
 * Holds typed references to the views of the generic_card_item_v3 layout, whose root is a
 * CardView. Either inflate overload inflates that layout and hands the root to bind. bind looks up
 * each child by id, stops at the first one it cannot find, and otherwise passes every reference to
 * the private constructor. The root is stored twice: as rootView, which getRoot returns, and as
 * cardviewGen2, because bind casts the root itself instead of searching for it. An instance keeps
 * no other state.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.solvovio.earlyedition.R;

public final class GenericCardItemV3Binding implements ViewBinding {
  /**
   * Same object as cardviewGen2; it is kept private and exposed only through getRoot.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardviewGen2;

  @NonNull
  public final ImageView categoryIcon;

  @NonNull
  public final TextView dayToGo;

  @NonNull
  public final TextView dayToGoLabel;

  @NonNull
  public final TextView endDay;

  @NonNull
  public final TextView endMonth;

  @NonNull
  public final ImageView imgFeatured;

  @NonNull
  public final TextView postDate;

  @NonNull
  public final TextView startDay;

  @NonNull
  public final TextView startMonth;

  @NonNull
  public final TextView status;

  @NonNull
  public final View statusLegend;

  @NonNull
  public final TextView title;

  @NonNull
  public final View view7;

  /**
   * Private, so instances come only from bind, which has already checked that each argument was
   * found.
   */
  private GenericCardItemV3Binding(@NonNull CardView rootView, @NonNull CardView cardviewGen2,
      @NonNull ImageView categoryIcon, @NonNull TextView dayToGo, @NonNull TextView dayToGoLabel,
      @NonNull TextView endDay, @NonNull TextView endMonth, @NonNull ImageView imgFeatured,
      @NonNull TextView postDate, @NonNull TextView startDay, @NonNull TextView startMonth,
      @NonNull TextView status, @NonNull View statusLegend, @NonNull TextView title,
      @NonNull View view7) {
    this.rootView = rootView;
    this.cardviewGen2 = cardviewGen2;
    this.categoryIcon = categoryIcon;
    this.dayToGo = dayToGo;
    this.dayToGoLabel = dayToGoLabel;
    this.endDay = endDay;
    this.endMonth = endMonth;
    this.imgFeatured = imgFeatured;
    this.postDate = postDate;
    this.startDay = startDay;
    this.startMonth = startMonth;
    this.status = status;
    this.statusLegend = statusLegend;
    this.title = title;
    this.view7 = view7;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static GenericCardItemV3Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenericCardItemV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always false here and is done below with addView, so a true attachToParent needs a non-null
    // parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.generic_card_item_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws if any required child is absent, so a layout edit that drops one of these ids
    // fails here, at inflation time.
    return bind(root);
  }

  @NonNull
  public static GenericCardItemV3Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup sets id before it searches, so when a break leaves the block, id names the view
    // that was not found. For example, if title is absent, every earlier lookup succeeded and id
    // holds R.id.title when the exception is built.
    missingId: {
      // The root is the card itself, so it is cast rather than searched for; findChildViewById
      // looks only below the root. A root that is not a CardView throws ClassCastException here.
      CardView cardviewGen2 = (CardView) rootView;

      id = R.id.categoryIcon;
      // findChildViewById returns null when no descendant has the id. The result type is inferred
      // from the variable, so a view of another class with this id throws ClassCastException on
      // assignment.
      ImageView categoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (categoryIcon == null) {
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

      id = R.id.endDay;
      TextView endDay = ViewBindings.findChildViewById(rootView, id);
      if (endDay == null) {
        break missingId;
      }

      id = R.id.endMonth;
      TextView endMonth = ViewBindings.findChildViewById(rootView, id);
      if (endMonth == null) {
        break missingId;
      }

      id = R.id.img_featured;
      ImageView imgFeatured = ViewBindings.findChildViewById(rootView, id);
      if (imgFeatured == null) {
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

      id = R.id.view7;
      View view7 = ViewBindings.findChildViewById(rootView, id);
      if (view7 == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups found a view; the root is passed twice, once as
      // rootView and once as cardviewGen2.
      return new GenericCardItemV3Binding((CardView) rootView, cardviewGen2, categoryIcon, dayToGo,
          dayToGoLabel, endDay, endMonth, imgFeatured, postDate, startDay, startMonth, status,
          statusLegend, title, view7);
    }
    // Turns the numeric id into its full resource name, so the exception message says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
