/*
 * Binds the three text views of the leave_name_suggestion_item layout to final fields under a
 * LinearLayout root. The inflate overloads inflate the layout and hand the result to bind. bind
 * looks up each text view by ID and builds the instance only if all three are found. Otherwise it
 * throws, naming the missing ID.
 */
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

public final class LeaveNameSuggestionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtSggstJobDesc;

  @NonNull
  public final TextView txtSggstName;

  @NonNull
  public final TextView txtSggstSalutation;

  /**
   * Only bind calls this, after checking each argument is non-null.
   */
  private LeaveNameSuggestionItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtSggstJobDesc, @NonNull TextView txtSggstName,
      @NonNull TextView txtSggstSalutation) {
    this.rootView = rootView;
    this.txtSggstJobDesc = txtSggstJobDesc;
    this.txtSggstName = txtSggstName;
    this.txtSggstSalutation = txtSggstSalutation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeaveNameSuggestionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeaveNameSuggestionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here, and attaching is done by addView below, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.leave_name_suggestion_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeaveNameSuggestionItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, so if several views are missing, the error names the first: job
    // description, then name, then salutation.
    missingId: {
      id = R.id.txt_sggst_job_desc;
      TextView txtSggstJobDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtSggstJobDesc == null) {
        break missingId;
      }

      id = R.id.txt_sggst_name;
      TextView txtSggstName = ViewBindings.findChildViewById(rootView, id);
      if (txtSggstName == null) {
        break missingId;
      }

      id = R.id.txt_sggst_salutation;
      TextView txtSggstSalutation = ViewBindings.findChildViewById(rootView, id);
      if (txtSggstSalutation == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a layout whose root is not a LinearLayout fails here
      // with a ClassCastException after all three lookups have passed.
      return new LeaveNameSuggestionItemBinding((LinearLayout) rootView, txtSggstJobDesc,
          txtSggstName, txtSggstSalutation);
    }
    // Reached only by a break, when id still holds the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
