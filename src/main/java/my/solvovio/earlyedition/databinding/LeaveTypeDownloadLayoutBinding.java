/*
 * Binds the SpinKitView spinner and progress label of the leave_type_download_layout to final
 * fields under a LinearLayout root. The inflate overloads inflate the layout and pass it to bind.
 * bind looks up both views by ID and builds the instance only when both are present. Otherwise it
 * throws, naming the missing ID.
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

import com.github.ybq.android.spinkit.SpinKitView;

import my.solvovio.earlyedition.R;

public final class LeaveTypeDownloadLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A view class from the SpinKit library, required by bind like the label below.
   */
  @NonNull
  public final SpinKitView spinkitLeaveTypeDwnld;

  @NonNull
  public final TextView txtProgressLabel;

  private LeaveTypeDownloadLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull SpinKitView spinkitLeaveTypeDwnld, @NonNull TextView txtProgressLabel) {
    this.rootView = rootView;
    this.spinkitLeaveTypeDwnld = spinkitLeaveTypeDwnld;
    this.txtProgressLabel = txtProgressLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeaveTypeDownloadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeaveTypeDownloadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the optional addView below does, and it requires parent to be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.leave_type_download_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeaveTypeDownloadLayoutBinding bind(@NonNull View rootView) {
    int id;
    // If the spinner is missing, the label is never looked up, so the error always names the first
    // missing view in this order.
    missingId: {
      id = R.id.spinkit_leave_type_dwnld;
      SpinKitView spinkitLeaveTypeDwnld = ViewBindings.findChildViewById(rootView, id);
      if (spinkitLeaveTypeDwnld == null) {
        break missingId;
      }

      id = R.id.txt_progress_label;
      TextView txtProgressLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtProgressLabel == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root of any other type fails here with a
      // ClassCastException.
      return new LeaveTypeDownloadLayoutBinding((LinearLayout) rootView, spinkitLeaveTypeDwnld,
          txtProgressLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
