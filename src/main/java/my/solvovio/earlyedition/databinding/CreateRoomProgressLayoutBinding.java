/*
 * Binds the create_room_progress_layout view tree, a LinearLayout root holding a SpinKitView
 * spinner and a description TextView. Inflation hands the new root to bind, which finds both
 * children by id and builds the binding, or throws naming the first one absent.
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

public final class CreateRoomProgressLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SpinKitView spinkitCreateRoom;

  @NonNull
  public final TextView txtProcessDesc;

  private CreateRoomProgressLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull SpinKitView spinkitCreateRoom, @NonNull TextView txtProcessDesc) {
    this.rootView = rootView;
    this.spinkitCreateRoom = spinkitCreateRoom;
    this.txtProcessDesc = txtProcessDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateRoomProgressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the root takes layout params from parent, then attaches it only
   * on request; requesting attachment needs a non-null parent, as addView is called on it.
   */
  @NonNull
  public static CreateRoomProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.create_room_progress_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateRoomProgressLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    // The spinner is looked up first, so when both views are missing only spinkit_create_room is
    // named in the message.
    missingId: {
      id = R.id.spinkit_create_room;
      SpinKitView spinkitCreateRoom = ViewBindings.findChildViewById(rootView, id);
      if (spinkitCreateRoom == null) {
        break missingId;
      }

      id = R.id.txt_process_desc;
      TextView txtProcessDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtProcessDesc == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a root of another type throws ClassCastException
      // after both lookups succeed.
      return new CreateRoomProgressLayoutBinding((LinearLayout) rootView, spinkitCreateRoom,
          txtProcessDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
