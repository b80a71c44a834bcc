/*
 * Gives typed access to the single text view of the leave_history_year_section resource, whose
 * root is a ConstraintLayout. Both inflate overloads pass the inflated root to bind, which returns
 * a binding only if that text view is found.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.solvovio.earlyedition.R;

public final class LeaveHistoryYearSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtHistoryYearSection;

  private LeaveHistoryYearSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView txtHistoryYearSection) {
    this.rootView = rootView;
    this.txtHistoryYearSection = txtHistoryYearSection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeaveHistoryYearSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeaveHistoryYearSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by addView below rather than by the inflater, so bind always receives
    // the layout root.
    View root = inflater.inflate(R.layout.leave_history_year_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeaveHistoryYearSectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only lookup here, so any failure reports this ID.
      id = R.id.txt_history_year_section;
      TextView txtHistoryYearSection = ViewBindings.findChildViewById(rootView, id);
      if (txtHistoryYearSection == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other type throws
      // ClassCastException.
      return new LeaveHistoryYearSectionBinding((ConstraintLayout) rootView, txtHistoryYearSection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
