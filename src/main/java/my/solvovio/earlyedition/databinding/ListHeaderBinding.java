/*
 * Binds the list_header layout, whose LinearLayout root is exposed both through getRoot and as
 * listHeader, and whose noData child is a MyButtonView. inflate inflates the layout and hands it
 * to bind. bind casts the root and looks up noData, throwing when it is absent.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.solvovio.earlyedition.R;
import my.solvovio.earlyedition.util.MyButtonView;

public final class ListHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, since bind derives both from one cast of the root.
   */
  @NonNull
  public final LinearLayout listHeader;

  @NonNull
  public final MyButtonView noData;

  private ListHeaderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout listHeader,
      @NonNull MyButtonView noData) {
    this.rootView = rootView;
    this.listHeader = listHeader;
    this.noData = noData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the addView below attaches, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListHeaderBinding bind(@NonNull View rootView) {
    // The cast runs before the lookup, so a root of the wrong type fails with ClassCastException
    // before the noData check.
    LinearLayout listHeader = (LinearLayout) rootView;

    // Only one lookup, so the ID is passed directly both here and to getResourceName on failure.
    MyButtonView noData = ViewBindings.findChildViewById(rootView, R.id.noData);
    if (noData == null) {
      String missingId = rootView.getResources().getResourceName(R.id.noData);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ListHeaderBinding((LinearLayout) rootView, listHeader, noData);
  }
}
