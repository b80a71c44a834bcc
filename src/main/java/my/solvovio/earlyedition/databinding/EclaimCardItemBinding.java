package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.solvovio.earlyedition.R;

/**
 * A view binding for a layout resource with its corresponding root class.
 * This class holds references to each View declared with an ID inside of the layout and also provides
 * a convenience method to inflate the layout into a hierarchy.
 */
public final class EclaimCardItemBinding implements ViewBinding {
  /**
   * bind() casts the view it is given to RelativeLayout, so an eclaim_card_item root of another
   * type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView categoryIcon;

  /**
   * Holds the same object as rootView, because bind() fills it from the root rather than from a
   * lookup.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final View line;

  @NonNull
  public final TextView postDate;

  @NonNull
  public final TextView rmClaim;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView statusClaim;

  @NonNull
  public final View statusLegend;

  @NonNull
  public final ImageView threedots;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView totalClaim;

  /**
   * Private, so only bind() builds instances, once every looked-up view is non-null.
   */
  private EclaimCardItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView categoryIcon, @NonNull RelativeLayout container, @NonNull View line,
      @NonNull TextView postDate, @NonNull TextView rmClaim, @NonNull TextView status,
      @NonNull TextView statusClaim, @NonNull View statusLegend, @NonNull ImageView threedots,
      @NonNull TextView title, @NonNull TextView totalClaim) {
    this.rootView = rootView;
    this.categoryIcon = categoryIcon;
    this.container = container;
    this.line = line;
    this.postDate = postDate;
    this.rmClaim = rmClaim;
    this.status = status;
    this.statusClaim = statusClaim;
    this.statusLegend = statusLegend;
    this.threedots = threedots;
    this.title = title;
    this.totalClaim = totalClaim;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout file into Java objects. including binding data from resources and themes.
   */
  @NonNull
  public static EclaimCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout file into Java objects. including binding data from resources and themes.
   *
   * @param inflater The LayoutInflater used to inflate the views.
   * @param parent The parent views that will be the parent of this views hierarchy, if attachToParent is true.
   * @param attachToParent Whether this layout should be attached to the parent.
   */
  @NonNull
  public static EclaimCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added manually, so bind() always gets the layout root.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.eclaim_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the View from {@code rootView} with the matching layout.
   *
   * @param rootView The view hierarchy root to bind. All IDs and names of the hierarchy are matched to variables of the EclaimCardItemBinding class after ViewBinding is inflated.
   * @throws NullPointerException if <var>rootView</var> does not match the views expected in the layout.
   */
  @NonNull
  public static EclaimCardItemBinding bind(@NonNull View rootView) {
    // The ID of the first missing view stays in id for the error message.
    int id;
    // Checks run in field order, and the first missing ID is the one reported. container is the
    // exception, since it is never looked up and so can never be the missing ID.
    missingId: {
      id = R.id.categoryIcon;
      ImageView categoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (categoryIcon == null) {
        break missingId;
      }

      // container is the root view itself, so there is no lookup and no null check for it.
      // getRoot() and container return the same object.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.postDate;
      TextView postDate = ViewBindings.findChildViewById(rootView, id);
      if (postDate == null) {
        break missingId;
      }

      id = R.id.rmClaim;
      TextView rmClaim = ViewBindings.findChildViewById(rootView, id);
      if (rmClaim == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.statusClaim;
      TextView statusClaim = ViewBindings.findChildViewById(rootView, id);
      if (statusClaim == null) {
        break missingId;
      }

      id = R.id.statusLegend;
      View statusLegend = ViewBindings.findChildViewById(rootView, id);
      if (statusLegend == null) {
        break missingId;
      }

      id = R.id.threedots;
      ImageView threedots = ViewBindings.findChildViewById(rootView, id);
      if (threedots == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.totalClaim;
      TextView totalClaim = ViewBindings.findChildViewById(rootView, id);
      if (totalClaim == null) {
        break missingId;
      }

      // The root is cast again here, which gives the same instance already held in container.
      // Argument order must match the constructor, because several TextViews share a type and a
      // swap would still compile.
      return new EclaimCardItemBinding((RelativeLayout) rootView, categoryIcon, container, line,
          postDate, rmClaim, status, statusClaim, statusLegend, threedots, title, totalClaim);
    }
    // Builds the message from the resource name, e.g. my.solvovio.earlyedition:id/totalClaim, rather
    // than the raw integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
