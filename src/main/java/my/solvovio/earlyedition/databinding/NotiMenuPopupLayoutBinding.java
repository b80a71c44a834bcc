/*
 * Binds a noti_menu_popup_layout view tree to typed fields. inflate builds the tree from the
 * layout resource, may add it to a parent, and then hands it to bind. bind looks up each required
 * child by id and builds the holder. The root must be a FrameLayout that holds four CardView
 * children and one TextView child with the listed ids; a missing child stops binding with a
 * NullPointerException that names its id. All fields are final, so an instance stays tied to the
 * one tree it was bound from.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.solvovio.earlyedition.R;

public final class NotiMenuPopupLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardviewDismiss;

  @NonNull
  public final CardView cardviewHideallread;

  @NonNull
  public final CardView cardviewSetallread;

  @NonNull
  public final CardView parentCardview;

  @NonNull
  public final TextView txtShowOrNot;

  private NotiMenuPopupLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull CardView cardviewDismiss, @NonNull CardView cardviewHideallread,
      @NonNull CardView cardviewSetallread, @NonNull CardView parentCardview,
      @NonNull TextView txtShowOrNot) {
    this.rootView = rootView;
    this.cardviewDismiss = cardviewDismiss;
    this.cardviewHideallread = cardviewHideallread;
    this.cardviewSetallread = cardviewSetallread;
    this.parentCardview = parentCardview;
    this.txtShowOrNot = txtShowOrNot;
  }

  /**
   * Narrows ViewBinding.getRoot to FrameLayout, the type bind cast the root to, so callers need no
   * cast of their own.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotiMenuPopupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the inflater nothing to build the root's layout params from, so the root
    // comes back detached and without them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotiMenuPopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params from it.
    // Attaching is done by hand below instead, so passing attachToParent as true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.noti_menu_popup_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotiMenuPopupLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.cardview_dismiss;
      CardView cardviewDismiss = ViewBindings.findChildViewById(rootView, id);
      if (cardviewDismiss == null) {
        break missingId;
      }

      id = R.id.cardview_hideallread;
      CardView cardviewHideallread = ViewBindings.findChildViewById(rootView, id);
      if (cardviewHideallread == null) {
        break missingId;
      }

      id = R.id.cardview_setallread;
      CardView cardviewSetallread = ViewBindings.findChildViewById(rootView, id);
      if (cardviewSetallread == null) {
        break missingId;
      }

      id = R.id.parent_cardview;
      CardView parentCardview = ViewBindings.findChildViewById(rootView, id);
      if (parentCardview == null) {
        break missingId;
      }

      id = R.id.txt_show_or_not;
      TextView txtShowOrNot = ViewBindings.findChildViewById(rootView, id);
      if (txtShowOrNot == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the
      // layout's root is not a FrameLayout.
      return new NotiMenuPopupLayoutBinding((FrameLayout) rootView, cardviewDismiss,
          cardviewHideallread, cardviewSetallread, parentCardview, txtShowOrNot);
    }
    // id still holds the lookup that failed, so the message names the first missing child in
    // lookup order, in the package:type/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
