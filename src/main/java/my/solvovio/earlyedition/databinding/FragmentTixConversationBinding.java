/*
 * Binds a layout whose root is a LinearLayout to its message EditText, chat RecyclerView and send
 * ImageButton. Both inflate overloads end in bind, which resolves the three children by id in
 * order and builds the binding only after all three are found. The first child it cannot find
 * stops the lookup and is named in a NullPointerException.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.solvovio.earlyedition.R;

public final class FragmentTixConversationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText messageInput;

  @NonNull
  public final RecyclerView rvChatItem;

  @NonNull
  public final ImageButton sendButton;

  private FragmentTixConversationBinding(@NonNull LinearLayout rootView,
      @NonNull EditText messageInput, @NonNull RecyclerView rvChatItem,
      @NonNull ImageButton sendButton) {
    this.rootView = rootView;
    this.messageInput = messageInput;
    this.rvChatItem = rvChatItem;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTixConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTixConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the returned view is the layout root and not parent;
    // attaching follows only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_tix_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTixConversationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error message.
    int id;
    missingId: {
      // The order matters only for the report: if message_input exists but rv_chat_item does not,
      // the exception names rv_chat_item and send_button is never looked up.
      id = R.id.message_input;
      EditText messageInput = ViewBindings.findChildViewById(rootView, id);
      if (messageInput == null) {
        break missingId;
      }

      id = R.id.rv_chat_item;
      RecyclerView rvChatItem = ViewBindings.findChildViewById(rootView, id);
      if (rvChatItem == null) {
        break missingId;
      }

      id = R.id.send_button;
      ImageButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      // The layout root must itself be a LinearLayout for this cast to succeed.
      return new FragmentTixConversationBinding((LinearLayout) rootView, messageInput, rvChatItem,
          sendButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
