/*
 * Binds the views of invert_item_message: a RelativeLayout root holding a message text, a username
 * text and a CircleImageView. inflate builds the layout and passes its root to bind. bind looks up
 * the three children in order and either returns an instance holding them or throws an exception
 * naming the first absent id.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import my.solvovio.earlyedition.R;

public final class InvertItemMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView message;

  @NonNull
  public final CircleImageView userRoundedImage;

  @NonNull
  public final TextView username;

  /**
   * Private, so instances exist only after bind has found all three children.
   */
  private InvertItemMessageBinding(@NonNull RelativeLayout rootView, @NonNull TextView message,
      @NonNull CircleImageView userRoundedImage, @NonNull TextView username) {
    this.rootView = rootView;
    this.message = message;
    this.userRoundedImage = userRoundedImage;
    this.username = username;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvertItemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvertItemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.invert_item_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvertItemMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If user_rounded_image is absent, message was already found, the break leaves id at
    // R.id.user_rounded_image, and the exception names that view.
    missingId: {
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.user_rounded_image;
      CircleImageView userRoundedImage = ViewBindings.findChildViewById(rootView, id);
      if (userRoundedImage == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a RelativeLayout throws
      // ClassCastException.
      return new InvertItemMessageBinding((RelativeLayout) rootView, message, userRoundedImage,
          username);
    }
    // Converts the id left by the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
