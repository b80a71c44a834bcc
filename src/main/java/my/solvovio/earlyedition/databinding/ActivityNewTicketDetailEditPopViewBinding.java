/*
 * Inflates or wraps the layout activity_new_ticket_detail_edit_pop_view and holds typed references
 * to its root LinearLayout and four views below it: two text views, a ConstraintLayout frame and
 * an editable text field. Both inflate overloads end in bind, which looks each child up once, so
 * callers can read the public fields instead of searching the view tree again. bind either returns
 * a fully populated instance or throws, so no field is null after construction.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.solvovio.earlyedition.R;

public final class ActivityNewTicketDetailEditPopViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView supportPopupLabel;

  @NonNull
  public final ConstraintLayout supportViewFrame;

  @NonNull
  public final EditText txtSupportPopupDetailContent;

  @NonNull
  public final TextView txtSupportPopupDone;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private ActivityNewTicketDetailEditPopViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView supportPopupLabel, @NonNull ConstraintLayout supportViewFrame,
      @NonNull EditText txtSupportPopupDetailContent, @NonNull TextView txtSupportPopupDone) {
    this.rootView = rootView;
    this.supportPopupLabel = supportPopupLabel;
    this.supportViewFrame = supportViewFrame;
    this.txtSupportPopupDetailContent = txtSupportPopupDetailContent;
    this.txtSupportPopupDone = txtSupportPopupDone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewTicketDetailEditPopViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the layout_* attributes on the XML root have nothing to resolve against, so
    // the root's own layout parameters are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewTicketDetailEditPopViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes resolve against it, and attach is
    // always false here. Attaching by hand below keeps the returned view the inflated root, where
    // inflating with attach true would return the parent. If attachToParent is true, parent must
    // be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_new_ticket_detail_edit_pop_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewTicketDetailEditPopViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.support_popup_label;
      TextView supportPopupLabel = ViewBindings.findChildViewById(rootView, id);
      if (supportPopupLabel == null) {
        break missingId;
      }

      id = R.id.support_view_frame;
      ConstraintLayout supportViewFrame = ViewBindings.findChildViewById(rootView, id);
      if (supportViewFrame == null) {
        break missingId;
      }

      id = R.id.txt_support_popup_detail_content;
      // The lookup is generic, so a view with this id that is not an EditText fails with
      // ClassCastException at this assignment, not with the missing-view message.
      EditText txtSupportPopupDetailContent = ViewBindings.findChildViewById(rootView, id);
      if (txtSupportPopupDetailContent == null) {
        break missingId;
      }

      id = R.id.txt_support_popup_done;
      TextView txtSupportPopupDone = ViewBindings.findChildViewById(rootView, id);
      if (txtSupportPopupDone == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; any other type fails here
      // with ClassCastException.
      return new ActivityNewTicketDetailEditPopViewBinding((LinearLayout) rootView,
          supportPopupLabel, supportViewFrame, txtSupportPopupDetailContent, txtSupportPopupDone);
    }
    // Reached only through a break, so id holds the lookup that came back null. For example, if
    // only txt_support_popup_done is absent, the first three lookups succeed and the message ends
    // in id/txt_support_popup_done.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
