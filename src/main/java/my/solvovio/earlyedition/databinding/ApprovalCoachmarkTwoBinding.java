/*
 * Wraps the approval_coachmark_two layout, whose LinearLayout root also serves as the
 * approvalCoachmarkTwo field. The inflate overloads create the view tree and pass its root to
 * bind. bind resolves five required children in a fixed order. It either returns a holder with all
 * of them or throws on the first one absent.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.solvovio.earlyedition.R;

public final class ApprovalCoachmarkTwoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same view as rootView, because bind passes the root for both arguments.
   */
  @NonNull
  public final LinearLayout approvalCoachmarkTwo;

  @NonNull
  public final TextView btnCoachmarkApprovalClose;

  @NonNull
  public final ImageView imageView16;

  @NonNull
  public final ImageView imgReject;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView txtReject;

  private ApprovalCoachmarkTwoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout approvalCoachmarkTwo,
      @NonNull TextView btnCoachmarkApprovalClose, @NonNull ImageView imageView16,
      @NonNull ImageView imgReject, @NonNull TextView textView13, @NonNull TextView txtReject) {
    this.rootView = rootView;
    this.approvalCoachmarkTwo = approvalCoachmarkTwo;
    this.btnCoachmarkApprovalClose = btnCoachmarkApprovalClose;
    this.imageView16 = imageView16;
    this.imgReject = imgReject;
    this.textView13 = textView13;
    this.txtReject = txtReject;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApprovalCoachmarkTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApprovalCoachmarkTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the new root itself, and addView does the attaching
    // instead; that call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.approval_coachmark_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApprovalCoachmarkTwoBinding bind(@NonNull View rootView) {
    // The cast comes before the lookups, so a root of another type throws ClassCastException
    // before any child is searched.
    LinearLayout rootView1 = (LinearLayout) rootView;

    int id;
    // id always holds the ID of the lookup in progress, so breaking out leaves it on the missing
    // view. If btn_coachmark_approval_close is absent, no later ID is searched at all.
    missingId: {
      id = R.id.btn_coachmark_approval_close;
      TextView btnCoachmarkApprovalClose = ViewBindings.findChildViewById(rootView, id);
      if (btnCoachmarkApprovalClose == null) {
        break missingId;
      }

      id = R.id.imageView16;
      ImageView imageView16 = ViewBindings.findChildViewById(rootView, id);
      if (imageView16 == null) {
        break missingId;
      }

      id = R.id.imgReject;
      ImageView imgReject = ViewBindings.findChildViewById(rootView, id);
      if (imgReject == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.txtReject;
      TextView txtReject = ViewBindings.findChildViewById(rootView, id);
      if (txtReject == null) {
        break missingId;
      }

      return new ApprovalCoachmarkTwoBinding((LinearLayout) rootView, rootView1,
          btnCoachmarkApprovalClose, imageView16, imgReject, textView13, txtReject);
    }
    // The message carries the resource name, not the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
