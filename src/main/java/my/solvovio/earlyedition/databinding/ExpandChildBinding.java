/*
 * Holds the views of the expand_child layout: four TextViews and two wrapper containers under a
 * RelativeLayout root. inflate creates the layout and hands it to bind, which looks up all six
 * children by id and keeps the root for getRoot. Unlike the card binding, no field here is the
 * root itself, so every field is a descendant found by search. If any child is absent, binding
 * fails with a NullPointerException that names it.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.solvovio.earlyedition.R;

public final class ExpandChildBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView childListItemCourseCode;

  @NonNull
  public final TextView childListItemCredithour;

  @NonNull
  public final TextView childListItemDesc;

  @NonNull
  public final TextView childListType;

  /**
   * Typed CardView, so the layout must declare course_type_wrapper as a CardView or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CardView courseTypeWrapper;

  @NonNull
  public final FrameLayout courseTypeWrapper2;

  private ExpandChildBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView childListItemCourseCode, @NonNull TextView childListItemCredithour,
      @NonNull TextView childListItemDesc, @NonNull TextView childListType,
      @NonNull CardView courseTypeWrapper, @NonNull FrameLayout courseTypeWrapper2) {
    this.rootView = rootView;
    this.childListItemCourseCode = childListItemCourseCode;
    this.childListItemCredithour = childListItemCredithour;
    this.childListItemDesc = childListItemDesc;
    this.childListType = childListType;
    this.courseTypeWrapper = courseTypeWrapper;
    this.courseTypeWrapper2 = courseTypeWrapper2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpandChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.expand_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandChildBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error below.
    int id;
    missingId: {
      // Ids are resolved in declaration order. If both child_list_type and course_type_wrapper are
      // missing, the error names child_list_type because it is checked first.
      id = R.id.child_list_item_course_code;
      TextView childListItemCourseCode = ViewBindings.findChildViewById(rootView, id);
      if (childListItemCourseCode == null) {
        break missingId;
      }

      id = R.id.child_list_item_credithour;
      TextView childListItemCredithour = ViewBindings.findChildViewById(rootView, id);
      if (childListItemCredithour == null) {
        break missingId;
      }

      id = R.id.child_list_item_desc;
      TextView childListItemDesc = ViewBindings.findChildViewById(rootView, id);
      if (childListItemDesc == null) {
        break missingId;
      }

      id = R.id.child_list_type;
      TextView childListType = ViewBindings.findChildViewById(rootView, id);
      if (childListType == null) {
        break missingId;
      }

      id = R.id.course_type_wrapper;
      CardView courseTypeWrapper = ViewBindings.findChildViewById(rootView, id);
      if (courseTypeWrapper == null) {
        break missingId;
      }

      id = R.id.course_type_wrapper2;
      FrameLayout courseTypeWrapper2 = ViewBindings.findChildViewById(rootView, id);
      if (courseTypeWrapper2 == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed, so a missing child is reported before
      // a wrong root type would be.
      return new ExpandChildBinding((RelativeLayout) rootView, childListItemCourseCode,
          childListItemCredithour, childListItemDesc, childListType, courseTypeWrapper,
          courseTypeWrapper2);
    }
    // id still holds the value set just before the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
