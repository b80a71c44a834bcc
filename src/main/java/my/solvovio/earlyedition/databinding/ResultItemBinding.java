/*
 * Binds a one-line result row whose LinearLayout root is also exposed as suggestionItemLayout,
 * with a single TextView child. bind casts the root, finds the text view by ID, and throws a
 * NullPointerException with its resource name if it is absent.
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

/**
 * View Binding class of the layout
 */
public final class ResultItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root view, exposed publicly because the root itself carries this ID;
   * getRoot and this field return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout suggestionItemLayout;

  @NonNull
  public final TextView txtviewSuggestionItem;

  private ResultItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout suggestionItemLayout, @NonNull TextView txtviewSuggestionItem) {
    this.rootView = rootView;
    this.suggestionItemLayout = suggestionItemLayout;
    this.txtviewSuggestionItem = txtviewSuggestionItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.result_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResultItemBinding bind(@NonNull View rootView) {
    // The root is taken as this field directly, with no lookup, because findChildViewById searches
    // only below the root; the cast throws ClassCastException before any lookup if the root is not
    // a LinearLayout.
    LinearLayout suggestionItemLayout = (LinearLayout) rootView;

    int id;
    // There is only one lookup, so a break here always reports txtview_suggestion_item.
    missingId: {
      id = R.id.txtview_suggestion_item;
      TextView txtviewSuggestionItem = ViewBindings.findChildViewById(rootView, id);
      if (txtviewSuggestionItem == null) {
        break missingId;
      }

      return new ResultItemBinding((LinearLayout) rootView, suggestionItemLayout,
          txtviewSuggestionItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
