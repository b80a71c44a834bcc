/*
 * Binds the upcoming_item layout, a CardView root holding date-range, countdown, category, title
 * and posted-time text plus two plain views, to typed public fields. inflate builds the tree and
 * hands it to bind, which first takes the root as cardviewUp and then looks up eleven children by
 * ID in a fixed order. Any lookup that returns null ends binding with a NullPointerException
 * naming that ID. A returned instance therefore has all twelve view fields non-null.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.solvovio.earlyedition.R;

public final class UpcomingItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Refers to the same CardView as rootView; it is not found by ID.
   */
  @NonNull
  public final CardView cardviewUp;

  @NonNull
  public final TextView dayToGo;

  @NonNull
  public final TextView dayToGoLabel;

  @NonNull
  public final TextView endDay;

  @NonNull
  public final TextView endMonth;

  /**
   * Typed only as View, so callers can change its visibility or background but need a cast for
   * anything specific to a subtype.
   */
  @NonNull
  public final View readStatus;

  @NonNull
  public final TextView startDay;

  @NonNull
  public final TextView startMonth;

  @NonNull
  public final TextView txtCategoryUp;

  @NonNull
  public final TextView txtEventTitleUp;

  @NonNull
  public final TextView txtPostedTimeUp;

  @NonNull
  public final View view2;

  private UpcomingItemBinding(@NonNull CardView rootView, @NonNull CardView cardviewUp,
      @NonNull TextView dayToGo, @NonNull TextView dayToGoLabel, @NonNull TextView endDay,
      @NonNull TextView endMonth, @NonNull View readStatus, @NonNull TextView startDay,
      @NonNull TextView startMonth, @NonNull TextView txtCategoryUp,
      @NonNull TextView txtEventTitleUp, @NonNull TextView txtPostedTimeUp, @NonNull View view2) {
    this.rootView = rootView;
    this.cardviewUp = cardviewUp;
    this.dayToGo = dayToGo;
    this.dayToGoLabel = dayToGoLabel;
    this.endDay = endDay;
    this.endMonth = endMonth;
    this.readStatus = readStatus;
    this.startDay = startDay;
    this.startMonth = startMonth;
    this.txtCategoryUp = txtCategoryUp;
    this.txtEventTitleUp = txtEventTitleUp;
    this.txtPostedTimeUp = txtPostedTimeUp;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static UpcomingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment, so the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpcomingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while the false flag
    // keeps the inflater from attaching it. Attaching happens below only when asked, and a null
    // parent with true throws at addView.
    View root = inflater.inflate(R.layout.upcoming_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpcomingItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast happens before id is set. If the root is not a CardView this throws
      // ClassCastException and the missing-ID path is never used.
      CardView cardviewUp = (CardView) rootView;

      // From here on, each ID is stored in id before its lookup, so a break carries the first
      // absent ID out of the block.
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

      id = R.id.read_status;
      View readStatus = ViewBindings.findChildViewById(rootView, id);
      if (readStatus == null) {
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

      id = R.id.txt_category_up;
      TextView txtCategoryUp = ViewBindings.findChildViewById(rootView, id);
      if (txtCategoryUp == null) {
        break missingId;
      }

      id = R.id.txt_event_title_up;
      TextView txtEventTitleUp = ViewBindings.findChildViewById(rootView, id);
      if (txtEventTitleUp == null) {
        break missingId;
      }

      id = R.id.txt_posted_time_up;
      TextView txtPostedTimeUp = ViewBindings.findChildViewById(rootView, id);
      if (txtPostedTimeUp == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      return new UpcomingItemBinding((CardView) rootView, cardviewUp, dayToGo, dayToGoLabel, endDay,
          endMonth, readStatus, startDay, startMonth, txtCategoryUp, txtEventTitleUp,
          txtPostedTimeUp, view2);
    }
    // Example: if endDay is missing, the breaks stop at that check and id holds R.id.endDay. The
    // message then ends with its resource name, even if later views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
