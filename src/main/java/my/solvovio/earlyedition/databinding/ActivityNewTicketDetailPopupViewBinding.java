/*
 * Inflates or wraps the layout activity_new_ticket_detail_popup_view and keeps typed references to
 * its root FrameLayout and three views below it. Unlike the edit popup binding, the detail content
 * is bound as a plain TextView and there is no done view. inflate always routes through bind,
 * which fails on the first required view it cannot find.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.solvovio.earlyedition.R;

public final class ActivityNewTicketDetailPopupViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView supportPopupLabel;

  @NonNull
  public final ConstraintLayout supportViewFrame;

  @NonNull
  public final TextView txtSupportPopupDetailContent;

  /**
   * Private; bind is the only caller, and it passes only views it has already found.
   */
  private ActivityNewTicketDetailPopupViewBinding(@NonNull FrameLayout rootView,
      @NonNull TextView supportPopupLabel, @NonNull ConstraintLayout supportViewFrame,
      @NonNull TextView txtSupportPopupDetailContent) {
    this.rootView = rootView;
    this.supportPopupLabel = supportPopupLabel;
    this.supportViewFrame = supportViewFrame;
    this.txtSupportPopupDetailContent = txtSupportPopupDetailContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewTicketDetailPopupViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewTicketDetailPopupViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below so the returned view is the inflated root and not the
    // parent. A null parent with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_new_ticket_detail_popup_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewTicketDetailPopupViewBinding bind(@NonNull View rootView) {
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

      // This id is also used by the edit popup binding, but here it is bound as a TextView, so a
      // view of any TextView subclass under this id is accepted.
      id = R.id.txt_support_popup_detail_content;
      TextView txtSupportPopupDetailContent = ViewBindings.findChildViewById(rootView, id);
      if (txtSupportPopupDetailContent == null) {
        break missingId;
      }

      // If the layout's top element is not a FrameLayout, this cast throws ClassCastException.
      return new ActivityNewTicketDetailPopupViewBinding((FrameLayout) rootView, supportPopupLabel,
          supportViewFrame, txtSupportPopupDetailContent);
    }
    // id still holds the failed lookup; for instance, a layout without support_view_frame stops
    // there and reports id/support_view_frame without checking the content view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
