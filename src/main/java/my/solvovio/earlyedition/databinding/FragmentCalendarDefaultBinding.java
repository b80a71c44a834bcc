/*
 * Collects the progress spinner, recycler view and warning text of the default calendar layout
 * into typed fields on one object whose root is a FrameLayout. inflate builds the view tree and
 * forwards it to bind. bind looks up the three children in order and throws on the first absent
 * one, so a constructed instance always holds all three.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;

import my.solvovio.earlyedition.R;

public final class FragmentCalendarDefaultBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SpinKitView calendarsProgressbar;

  @NonNull
  public final RecyclerView calendarsRecyclerview;

  @NonNull
  public final TextView txtCalWarning;

  private FragmentCalendarDefaultBinding(@NonNull FrameLayout rootView,
      @NonNull SpinKitView calendarsProgressbar, @NonNull RecyclerView calendarsRecyclerview,
      @NonNull TextView txtCalWarning) {
    this.rootView = rootView;
    this.calendarsProgressbar = calendarsProgressbar;
    this.calendarsRecyclerview = calendarsRecyclerview;
    this.txtCalWarning = txtCalWarning;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root rather than the parent, which bind
    // needs. Attaching is then done by hand when asked.
    View root = inflater.inflate(R.layout.fragment_calendar_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarDefaultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.calendars_progressbar;
      // findChildViewById is generic, so the result is cast to SpinKitView on assignment. A view
      // with this id but another class fails with ClassCastException rather than returning null.
      SpinKitView calendarsProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (calendarsProgressbar == null) {
        break missingId;
      }

      id = R.id.calendars_recyclerview;
      RecyclerView calendarsRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (calendarsRecyclerview == null) {
        break missingId;
      }

      id = R.id.txt_cal_warning;
      TextView txtCalWarning = ViewBindings.findChildViewById(rootView, id);
      if (txtCalWarning == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a FrameLayout. The object holds references into
      // this one view tree.
      return new FragmentCalendarDefaultBinding((FrameLayout) rootView, calendarsProgressbar,
          calendarsRecyclerview, txtCalWarning);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
