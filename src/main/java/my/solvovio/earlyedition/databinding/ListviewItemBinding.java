/*
 * Binds the listview_item layout's two text views and one image view to final fields under a
 * LinearLayout root. The inflate overloads inflate the layout and pass the root to bind. bind
 * looks up the department text, name text and photo in that order. It builds the instance only
 * when all three exist, and otherwise throws with the first missing ID.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.solvovio.earlyedition.R;

public final class ListviewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from the ID listview_item__friendDeptTextView; the double underscore in the ID does not
   * appear in the field name.
   */
  @NonNull
  public final TextView listviewItemFriendDeptTextView;

  @NonNull
  public final TextView listviewItemFriendNameTextView;

  /**
   * An ImageView, unlike the two text fields, so the layout's view with this ID must be an
   * ImageView or a subclass.
   */
  @NonNull
  public final ImageView listviewItemFriendPhotoImageView;

  /**
   * Private; bind is the only caller and passes only non-null views.
   */
  private ListviewItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView listviewItemFriendDeptTextView,
      @NonNull TextView listviewItemFriendNameTextView,
      @NonNull ImageView listviewItemFriendPhotoImageView) {
    this.rootView = rootView;
    this.listviewItemFriendDeptTextView = listviewItemFriendDeptTextView;
    this.listviewItemFriendNameTextView = listviewItemFriendNameTextView;
    this.listviewItemFriendPhotoImageView = listviewItemFriendPhotoImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; addView below does, and with attachToParent true it
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.listview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewItemBinding bind(@NonNull View rootView) {
    // Tracks the ID being searched for, so a break out of the labeled block leaves the failed ID
    // for the error message.
    int id;
    missingId: {
      // Lookups run department, name, then photo, so with several views missing the error reports
      // the department view first.
      id = R.id.listview_item__friendDeptTextView;
      TextView listviewItemFriendDeptTextView = ViewBindings.findChildViewById(rootView, id);
      if (listviewItemFriendDeptTextView == null) {
        break missingId;
      }

      id = R.id.listview_item__friendNameTextView;
      TextView listviewItemFriendNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (listviewItemFriendNameTextView == null) {
        break missingId;
      }

      id = R.id.listview_item__friendPhotoImageView;
      ImageView listviewItemFriendPhotoImageView = ViewBindings.findChildViewById(rootView, id);
      if (listviewItemFriendPhotoImageView == null) {
        break missingId;
      }

      // The root is cast here, after all lookups, so a root that is not a LinearLayout throws
      // ClassCastException only once the three children have been found.
      return new ListviewItemBinding((LinearLayout) rootView, listviewItemFriendDeptTextView,
          listviewItemFriendNameTextView, listviewItemFriendPhotoImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
