/*
 * Wraps an inflated course_log_list_item view tree, whose root is a CardView, and keeps direct
 * references to its four FontView children so callers skip repeated lookups. Both inflate
 * overloads end in bind, which resolves every child by id once and either returns a complete
 * binding or throws naming the first id it could not find. All references are final, so a binding
 * stays tied to the one tree it was built from.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.solvovio.earlyedition.R;
import my.solvovio.earlyedition.util.FontView;

public final class CourseLogListItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FontView logDatetime;

  @NonNull
  public final FontView logFlag;

  @NonNull
  public final FontView logSem;

  @NonNull
  public final FontView logTitle;

  private CourseLogListItemBinding(@NonNull CardView rootView, @NonNull FontView logDatetime,
      @NonNull FontView logFlag, @NonNull FontView logSem, @NonNull FontView logTitle) {
    this.rootView = rootView;
    this.logDatetime = logDatetime;
    this.logFlag = logFlag;
    this.logSem = logSem;
    this.logTitle = logTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseLogListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater with attach set to false so the root gets layout params suited
   * to that parent, and is then added separately; passing true for attachToParent needs a non-null
   * parent, because addView is called on it.
   */
  @NonNull
  public static CourseLogListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.course_log_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseLogListItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    // Children are checked in a fixed order and id keeps the last one tried, so only the first
    // absent view is named: if log_flag is missing, the message ends with its resource name and
    // the log_sem and log_title lookups never run.
    missingId: {
      id = R.id.log_datetime;
      FontView logDatetime = ViewBindings.findChildViewById(rootView, id);
      if (logDatetime == null) {
        break missingId;
      }

      id = R.id.log_flag;
      FontView logFlag = ViewBindings.findChildViewById(rootView, id);
      if (logFlag == null) {
        break missingId;
      }

      id = R.id.log_sem;
      FontView logSem = ViewBindings.findChildViewById(rootView, id);
      if (logSem == null) {
        break missingId;
      }

      id = R.id.log_title;
      FontView logTitle = ViewBindings.findChildViewById(rootView, id);
      if (logTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a CardView, even when all four
      // children were found.
      return new CourseLogListItemBinding((CardView) rootView, logDatetime, logFlag, logSem,
          logTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
