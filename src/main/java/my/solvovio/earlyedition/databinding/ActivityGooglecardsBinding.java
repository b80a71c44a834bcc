/*
 * Wraps the activity_googlecards layout, whose root is itself a ListView, so no child lookup is
 * needed. bind casts the given view and stores that same object in both the private root and the
 * public list field. inflate builds the layout, optionally adds it to a parent, and then delegates
 * to bind.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import my.solvovio.earlyedition.R;

public final class ActivityGooglecardsBinding implements ViewBinding {
  @NonNull
  private final ListView rootView;

  @NonNull
  public final ListView activityGooglecardsListview;

  private ActivityGooglecardsBinding(@NonNull ListView rootView,
      @NonNull ListView activityGooglecardsListview) {
    this.rootView = rootView;
    this.activityGooglecardsListview = activityGooglecardsListview;
  }

  @Override
  @NonNull
  public ListView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGooglecardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGooglecardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_googlecards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGooglecardsBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException with the message rootView instead of failing
    // later. A non-null view that is not a ListView raises ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ListView activityGooglecardsListview = (ListView) rootView;

    return new ActivityGooglecardsBinding((ListView) rootView, activityGooglecardsListview);
  }
}
