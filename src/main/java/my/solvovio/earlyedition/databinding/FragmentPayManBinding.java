/*
 * Binds the pay screen layout with a ConstraintLayout root to typed references for four views.
 * inflate builds the tree from R.layout.fragment_pay_man and passes its root to bind, which looks
 * up each view by id and constructs the object only when all four exist. A missing view raises a
 * NullPointerException naming its id.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.solvovio.earlyedition.R;

public final class FragmentPayManBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnPayV3;

  @NonNull
  public final ImageView imgSwipeUpArrow;

  @NonNull
  public final TextView lblEnquire;

  @NonNull
  public final TextView txtPayTitleV3;

  private FragmentPayManBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnPayV3,
      @NonNull ImageView imgSwipeUpArrow, @NonNull TextView lblEnquire,
      @NonNull TextView txtPayTitleV3) {
    this.rootView = rootView;
    this.btnPayV3 = btnPayV3;
    this.imgSwipeUpArrow = imgSwipeUpArrow;
    this.lblEnquire = lblEnquire;
    this.txtPayTitleV3 = txtPayTitleV3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPayManBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPayManBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; attaching is left to the addView step below, so
    // bind gets the layout root.
    View root = inflater.inflate(R.layout.fragment_pay_man, parent, false);
    // When attachToParent is true, parent is dereferenced, so it must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPayManBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id that was not found.
    int id;
    // Lookups run in field order and stop at the first miss. Example: if img_swipe_up_arrow is
    // absent, btn_pay_v3 is found, id becomes R.id.img_swipe_up_arrow, and lbl_enquire and
    // txt_pay_title_v3 are never checked.
    missingId: {
      id = R.id.btn_pay_v3;
      Button btnPayV3 = ViewBindings.findChildViewById(rootView, id);
      if (btnPayV3 == null) {
        break missingId;
      }

      id = R.id.img_swipe_up_arrow;
      ImageView imgSwipeUpArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgSwipeUpArrow == null) {
        break missingId;
      }

      id = R.id.lbl_enquire;
      TextView lblEnquire = ViewBindings.findChildViewById(rootView, id);
      if (lblEnquire == null) {
        break missingId;
      }

      id = R.id.txt_pay_title_v3;
      TextView txtPayTitleV3 = ViewBindings.findChildViewById(rootView, id);
      if (txtPayTitleV3 == null) {
        break missingId;
      }

      // The root cast happens only here, so a non-ConstraintLayout root passes all lookups and
      // then fails with ClassCastException.
      return new FragmentPayManBinding((ConstraintLayout) rootView, btnPayV3, imgSwipeUpArrow,
          lblEnquire, txtPayTitleV3);
    }
    // The exception message carries the resource name, not the number, of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
