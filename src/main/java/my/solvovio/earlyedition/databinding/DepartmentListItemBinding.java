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

/**
 * A view binding for a layout resource with its corresponding root class.
 * This class holds references to each View declared with an ID inside of the layout and also provides
 * a convenience method to inflate the layout into a hierarchy.
 */
public final class DepartmentListItemBinding implements ViewBinding {
  /**
   * Root of department_list_item. bind() casts the view it is given to LinearLayout, so a root of
   * any other type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deptTextTitle;

  @NonNull
  public final View separatorLine;

  private DepartmentListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView deptTextTitle, @NonNull View separatorLine) {
    this.rootView = rootView;
    this.deptTextTitle = deptTextTitle;
    this.separatorLine = separatorLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout file into Java objects. including binding data from resources and themes.
   */
  @NonNull
  public static DepartmentListItemBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static DepartmentListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it. Attaching is done by
    // addView below, so the layout root, not the parent, is what gets bound. When attachToParent
    // is true, parent must not be null.
    View root = inflater.inflate(R.layout.department_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the View from {@code rootView} with the matching layout.
   *
   * @param rootView The view hierarchy root to bind. All IDs and names of the hierarchy are matched to variables of the DepartmentListItemBinding class after ViewBinding is inflated.
   * @throws NullPointerException if <var>rootView</var> does not match the views expected in the layout.
   */
  @NonNull
  public static DepartmentListItemBinding bind(@NonNull View rootView) {
    // The ID of the first missing view stays in id for the error message.
    int id;
    // A null lookup breaks out to the throw with id still holding that view's ID. So the first
    // missing view, in this order, is the one reported.
    missingId: {
      id = R.id.dept_text_title;
      TextView deptTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (deptTextTitle == null) {
        break missingId;
      }

      id = R.id.separator_line;
      View separatorLine = ViewBindings.findChildViewById(rootView, id);
      if (separatorLine == null) {
        break missingId;
      }

      return new DepartmentListItemBinding((LinearLayout) rootView, deptTextTitle, separatorLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
