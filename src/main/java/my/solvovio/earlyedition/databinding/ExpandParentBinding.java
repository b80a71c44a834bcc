/*
 * Binds the expand_parent layout: two TextViews and an ImageButton found under a RelativeLayout
 * root. inflate builds the view tree and delegates to bind. bind searches for each child by id in
 * a fixed order and hands them to the private constructor, so a binding exists only when all three
 * are present.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.solvovio.earlyedition.R;

public final class ExpandParentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView parentListCredithour;

  /**
   * Typed ImageButton, so parent_list_item_expand_arrow must be an ImageButton or a subclass;
   * otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageButton parentListItemExpandArrow;

  @NonNull
  public final TextView parentListSemester;

  private ExpandParentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView parentListCredithour,
      @NonNull ImageButton parentListItemExpandArrow, @NonNull TextView parentListSemester) {
    this.rootView = rootView;
    this.parentListCredithour = parentListCredithour;
    this.parentListItemExpandArrow = parentListItemExpandArrow;
    this.parentListSemester = parentListSemester;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandParentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root is not placed in any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpandParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.expand_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandParentBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error below.
    int id;
    missingId: {
      // First of three lookups. If parent_list_credithour is missing, the other two are never
      // searched and the message names it.
      id = R.id.parent_list_credithour;
      TextView parentListCredithour = ViewBindings.findChildViewById(rootView, id);
      if (parentListCredithour == null) {
        break missingId;
      }

      id = R.id.parent_list_item_expand_arrow;
      ImageButton parentListItemExpandArrow = ViewBindings.findChildViewById(rootView, id);
      if (parentListItemExpandArrow == null) {
        break missingId;
      }

      id = R.id.parent_list_semester;
      TextView parentListSemester = ViewBindings.findChildViewById(rootView, id);
      if (parentListSemester == null) {
        break missingId;
      }

      // The root is cast only here, after every child has been found.
      return new ExpandParentBinding((RelativeLayout) rootView, parentListCredithour,
          parentListItemExpandArrow, parentListSemester);
    }
    // Turns the numeric id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
