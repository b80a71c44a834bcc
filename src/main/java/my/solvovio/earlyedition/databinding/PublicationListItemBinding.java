/*
 * Wraps an inflated list-item card and exposes its title and type text views as public fields, so
 * callers can read them without repeated lookups. Either inflate overload loads the layout and
 * passes the root to bind. bind finds each child by ID in a fixed order and stops at the first one
 * absent, throwing with its resource name. bind can also be called directly on a view that is
 * already inflated.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.solvovio.earlyedition.R;
import my.solvovio.earlyedition.util.FontView;

/**
 * View Binding class of the layout
 */
public final class PublicationListItemBinding implements ViewBinding {
  /**
   * Root card kept privately and returned by getRoot, for adding to a hierarchy or holding in a
   * list row.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FontView expertPublicationTitle;

  @NonNull
  public final FontView expertPublicationType;

  private PublicationListItemBinding(@NonNull CardView rootView,
      @NonNull FontView expertPublicationTitle, @NonNull FontView expertPublicationType) {
    this.rootView = rootView;
    this.expertPublicationTitle = expertPublicationTitle;
    this.expertPublicationType = expertPublicationType;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicationListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicationListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout parameters and is told not to attach, so it returns
    // the card itself rather than the parent; attaching happens by hand below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.publication_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicationListItemBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID just looked up, so breaking out of this block leaves the missing
    // child's ID for the error message below.
    missingId: {
      id = R.id.expert_publication_title;
      FontView expertPublicationTitle = ViewBindings.findChildViewById(rootView, id);
      if (expertPublicationTitle == null) {
        break missingId;
      }

      id = R.id.expert_publication_type;
      FontView expertPublicationType = ViewBindings.findChildViewById(rootView, id);
      if (expertPublicationType == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a CardView.
      return new PublicationListItemBinding((CardView) rootView, expertPublicationTitle,
          expertPublicationType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
