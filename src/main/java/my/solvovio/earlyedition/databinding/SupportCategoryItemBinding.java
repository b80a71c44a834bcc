/*
 * Gives typed access to the one TextView in the support_category_item layout. bind finds that
 * TextView by id and throws if it is absent, and both inflate paths funnel into bind.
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

public final class SupportCategoryItemBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtSupportCategoryName;

  private SupportCategoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtSupportCategoryName) {
    this.rootView = rootView;
    this.txtSupportCategoryName = txtSupportCategoryName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupportCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupportCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from the parent but is added only when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.support_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupportCategoryItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A single required lookup; a null result jumps to the error path with id still set.
      id = R.id.txt_support_category_name;
      TextView txtSupportCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (txtSupportCategoryName == null) {
        break missingId;
      }

      // Requires the layout's root to be a LinearLayout, or the cast throws ClassCastException.
      return new SupportCategoryItemBinding((LinearLayout) rootView, txtSupportCategoryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
