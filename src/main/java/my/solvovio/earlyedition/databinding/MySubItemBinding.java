/*
 * Binds the my_sub_item layout, whose root is itself a CardView, to five typed fields. bind takes
 * the card directly from the root and looks up the remaining four ids below it, throwing on the
 * first one missing. The inflate overloads just inflate the layout and pass the result to bind.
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

public final class MySubItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Holds the same object as rootView, so getRoot() and this field refer to one CardView.
   */
  @NonNull
  public final CardView cardviewSubordinateItem;

  @NonNull
  public final ImageView imgAvailableStatus;

  @NonNull
  public final ImageView imgSubAvatar;

  @NonNull
  public final TextView txtSubLeaveFromDate;

  @NonNull
  public final TextView txtSubName;

  private MySubItemBinding(@NonNull CardView rootView, @NonNull CardView cardviewSubordinateItem,
      @NonNull ImageView imgAvailableStatus, @NonNull ImageView imgSubAvatar,
      @NonNull TextView txtSubLeaveFromDate, @NonNull TextView txtSubName) {
    this.rootView = rootView;
    this.cardviewSubordinateItem = cardviewSubordinateItem;
    this.imgAvailableStatus = imgAvailableStatus;
    this.imgSubAvatar = imgSubAvatar;
    this.txtSubLeaveFromDate = txtSubLeaveFromDate;
    this.txtSubName = txtSubName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MySubItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MySubItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so root is the card itself. Attaching afterwards with
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.my_sub_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MySubItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      // The root is used as this view instead of being searched for, since findChildViewById looks
      // only among the root's descendants. A non-CardView root throws ClassCastException here,
      // before any id is assigned.
      CardView cardviewSubordinateItem = (CardView) rootView;

      id = R.id.img_available_status;
      ImageView imgAvailableStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgAvailableStatus == null) {
        break missingId;
      }

      id = R.id.img_sub_avatar;
      ImageView imgSubAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgSubAvatar == null) {
        break missingId;
      }

      id = R.id.txt_sub_leave_from_date;
      TextView txtSubLeaveFromDate = ViewBindings.findChildViewById(rootView, id);
      if (txtSubLeaveFromDate == null) {
        break missingId;
      }

      id = R.id.txt_sub_name;
      TextView txtSubName = ViewBindings.findChildViewById(rootView, id);
      if (txtSubName == null) {
        break missingId;
      }

      return new MySubItemBinding((CardView) rootView, cardviewSubordinateItem, imgAvailableStatus,
          imgSubAvatar, txtSubLeaveFromDate, txtSubName);
    }
    // id here always holds one of the four looked-up ids, because only those steps can break. For
    // example, a missing txt_sub_name ends the message with :id/txt_sub_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
