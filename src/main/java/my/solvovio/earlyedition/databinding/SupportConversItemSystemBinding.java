/*
 * Binds the support_convers_item_system row, a FrameLayout root with a CardView, a message
 * TextView and a timestamp TextView. inflate hands the inflated tree to bind. bind looks up the
 * three ids in order and either returns a binding whose child fields are non-null or throws naming
 * the first missing id.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.solvovio.earlyedition.R;

public final class SupportConversItemSystemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardViewSystem;

  @NonNull
  public final TextView converseSystemText;

  @NonNull
  public final TextView txtConversationItemTimestampSystem;

  /**
   * Only bind calls this, after all three views are found. The two TextView parameters share a
   * type, so swapping them in the call would compile but send text to the wrong view.
   */
  private SupportConversItemSystemBinding(@NonNull FrameLayout rootView,
      @NonNull CardView cardViewSystem, @NonNull TextView converseSystemText,
      @NonNull TextView txtConversationItemTimestampSystem) {
    this.rootView = rootView;
    this.cardViewSystem = cardViewSystem;
    this.converseSystemText = converseSystemText;
    this.txtConversationItemTimestampSystem = txtConversationItemTimestampSystem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupportConversItemSystemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupportConversItemSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.support_convers_item_system, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupportConversItemSystemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by resource name.
    int id;
    missingId: {
      // The you-row binding looks up these same three R.id constants and also casts its root to
      // FrameLayout. So this bind also succeeds on any tree that binding accepts.
      CardView cardViewSystem = ViewBindings.findChildViewById(rootView, R.id.cardViewSystem);
      if (cardViewSystem == null) {
        id = R.id.cardViewSystem;
        break missingId;
      }

      TextView converseSystemText = ViewBindings.findChildViewById(rootView, R.id.converse_system_text);
      if (converseSystemText == null) {
        id = R.id.converse_system_text;
        break missingId;
      }

      TextView txtConversationItemTimestampSystem = ViewBindings.findChildViewById(rootView, R.id.txt_conversation_item_timestamp_system);
      if (txtConversationItemTimestampSystem == null) {
        id = R.id.txt_conversation_item_timestamp_system;
        break missingId;
      }

      return new SupportConversItemSystemBinding((FrameLayout) rootView, cardViewSystem,
          converseSystemText, txtConversationItemTimestampSystem);
    }
    // Reached only through a break. getResourceName turns the int id back into a readable name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
