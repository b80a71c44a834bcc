/*
 * Binds the event_grid layout: a GridView plus two MyButtonView controls under a LinearLayout
 * root. inflate builds the layout and calls bind, which finds the three children by id and wraps
 * them together with the root. gridContainer is the root LinearLayout itself, not a separate
 * child.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.solvovio.earlyedition.R;
import my.solvovio.earlyedition.util.MyButtonView;

public final class EventGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout gridContainer;

  @NonNull
  public final MyButtonView loadMore;

  @NonNull
  public final MyButtonView noData;

  @NonNull
  public final GridView theGrided;

  private EventGridBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout gridContainer,
      @NonNull MyButtonView loadMore, @NonNull MyButtonView noData, @NonNull GridView theGrided) {
    this.rootView = rootView;
    this.gridContainer = gridContainer;
    this.loadMore = loadMore;
    this.noData = noData;
    this.theGrided = theGrided;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.event_grid, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException;
    // inflate(inflater) avoids this by passing false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventGridBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error below.
    int id;
    missingId: {
      // The root doubles as gridContainer, so a root that is not a LinearLayout fails here with
      // ClassCastException.
      LinearLayout gridContainer = (LinearLayout) rootView;

      // Lookups run in the order loadMore, noData, theGrided. The first one that is absent sets id
      // and leaves the block, so the later ones are never searched.
      id = R.id.loadMore;
      MyButtonView loadMore = ViewBindings.findChildViewById(rootView, id);
      if (loadMore == null) {
        break missingId;
      }

      id = R.id.noData;
      MyButtonView noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.theGrided;
      GridView theGrided = ViewBindings.findChildViewById(rootView, id);
      if (theGrided == null) {
        break missingId;
      }

      return new EventGridBinding((LinearLayout) rootView, gridContainer, loadMore, noData,
          theGrided);
    }
    // Reports the missing child by its resource name, so the message shows the id as written in
    // the layout, for example ending in id/theGrided.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
