/*
 * Binds the activity_join_us layout, a RelativeLayout root with one LinearLayout and three
 * TextViews. bind searches for them in the fixed order circle, startDate, summary, title. It stops
 * at the first view it cannot find and throws a NullPointerException with that view's resource
 * name. Otherwise all four are stored together with the cast root.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.solvovio.earlyedition.R;

public final class ActivityJoinUsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout circle;

  @NonNull
  public final TextView startDate;

  @NonNull
  public final TextView summary;

  @NonNull
  public final TextView title;

  private ActivityJoinUsBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout circle,
      @NonNull TextView startDate, @NonNull TextView summary, @NonNull TextView title) {
    this.rootView = rootView;
    this.circle = circle;
    this.startDate = startDate;
    this.summary = summary;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJoinUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJoinUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the RelativeLayout root itself. Attaching is done by hand
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_join_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJoinUsBinding bind(@NonNull View rootView) {
    // Tracks the current lookup. If summary is missing, for example, id is R.id.summary at the
    // break, the message names summary, and title is never searched.
    int id;
    missingId: {
      id = R.id.circle;
      LinearLayout circle = ViewBindings.findChildViewById(rootView, id);
      if (circle == null) {
        break missingId;
      }

      id = R.id.startDate;
      TextView startDate = ViewBindings.findChildViewById(rootView, id);
      if (startDate == null) {
        break missingId;
      }

      id = R.id.summary;
      TextView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a different root type throws ClassCastException.
      return new ActivityJoinUsBinding((RelativeLayout) rootView, circle, startDate, summary,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
