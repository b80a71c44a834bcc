/*
 * Binds a small item layout with a FrameLayout root and one TextView child. inflate loads the
 * layout and calls bind, which finds the text view by ID or throws a NullPointerException naming
 * the missing resource. bind then casts the root to FrameLayout.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.solvovio.earlyedition.R;

/**
 * View Binding class of the layout
 */
public final class StaffNameItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView txtLeaveItemStaffName;

  private StaffNameItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView txtLeaveItemStaffName) {
    this.rootView = rootView;
    this.txtLeaveItemStaffName = txtLeaveItemStaffName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StaffNameItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StaffNameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand below keeps the return value as the item's own root; a null parent with
    // attachToParent true would fail at addView.
    View root = inflater.inflate(R.layout.staff_name_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StaffNameItemBinding bind(@NonNull View rootView) {
    int id;
    // With one child to look up, any break leaves id at txt_leave_item_staff_name, so that is the
    // only name the error can report.
    missingId: {
      id = R.id.txt_leave_item_staff_name;
      TextView txtLeaveItemStaffName = ViewBindings.findChildViewById(rootView, id);
      if (txtLeaveItemStaffName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new StaffNameItemBinding((FrameLayout) rootView, txtLeaveItemStaffName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
