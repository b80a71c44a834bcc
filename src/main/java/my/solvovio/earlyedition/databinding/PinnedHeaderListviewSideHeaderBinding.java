/*
 * Wraps a pinned_header_listview_side_header layout whose root is itself a TextView, so binding
 * does no id lookups and cannot report a missing child.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import my.solvovio.earlyedition.R;

public final class PinnedHeaderListviewSideHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as rootView; bind takes it from the root rather than from a child.
   */
  @NonNull
  public final TextView headerText;

  private PinnedHeaderListviewSideHeaderBinding(@NonNull TextView rootView,
      @NonNull TextView headerText) {
    this.rootView = rootView;
    this.headerText = headerText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PinnedHeaderListviewSideHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PinnedHeaderListviewSideHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below, so attachToParent set to
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.pinned_header_listview_side_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PinnedHeaderListviewSideHeaderBinding bind(@NonNull View rootView) {
    // With no lookup that could fail first, this check is what turns a null root into a
    // NullPointerException that names rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a TextView.
    TextView headerText = (TextView) rootView;

    return new PinnedHeaderListviewSideHeaderBinding((TextView) rootView, headerText);
  }
}
