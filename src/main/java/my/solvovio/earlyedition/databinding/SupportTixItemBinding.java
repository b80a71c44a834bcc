/*
 * Gives callers typed access to the three TextViews of the support_tix_item layout: created-date
 * label, number and title. inflate creates the view and passes it to bind, which looks up the
 * TextViews by ID and throws a NullPointerException naming the first one that is missing.
 * tixListItemWrapper is not looked up: bind sets it to the LinearLayout root.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.solvovio.earlyedition.R;

public final class SupportTixItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView existingTixCreatedDateLabel;

  @NonNull
  public final TextView existingTixNumber;

  @NonNull
  public final TextView existingTixTitle;

  /**
   * Refers to the same LinearLayout as rootView, so a listener or style set on one is set on the
   * other.
   */
  @NonNull
  public final LinearLayout tixListItemWrapper;

  private SupportTixItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView existingTixCreatedDateLabel, @NonNull TextView existingTixNumber,
      @NonNull TextView existingTixTitle, @NonNull LinearLayout tixListItemWrapper) {
    this.rootView = rootView;
    this.existingTixCreatedDateLabel = existingTixCreatedDateLabel;
    this.existingTixNumber = existingTixNumber;
    this.existingTixTitle = existingTixTitle;
    this.tixListItemWrapper = tixListItemWrapper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupportTixItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root's layout_ attributes are not applied
    // until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupportTixItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides LayoutParams here; it receives the view only through addView below
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.support_tix_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupportTixItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so if the number view is missing while the date label
    // exists, the exception names existing_tix_number.
    missingId: {
      id = R.id.existing_tix_created_date_label;
      TextView existingTixCreatedDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (existingTixCreatedDateLabel == null) {
        break missingId;
      }

      id = R.id.existing_tix_number;
      TextView existingTixNumber = ViewBindings.findChildViewById(rootView, id);
      if (existingTixNumber == null) {
        break missingId;
      }

      id = R.id.existing_tix_title;
      TextView existingTixTitle = ViewBindings.findChildViewById(rootView, id);
      if (existingTixTitle == null) {
        break missingId;
      }

      // The root layout itself is the list item wrapper
      LinearLayout tixListItemWrapper = (LinearLayout) rootView;

      // If rootView is not a LinearLayout, the cast above throws ClassCastException after all
      // three text views have been found.
      return new SupportTixItemBinding((LinearLayout) rootView, existingTixCreatedDateLabel,
          existingTixNumber, existingTixTitle, tixListItemWrapper);
    }
    // getResourceName gives the package:id/name form of the failed ID for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
