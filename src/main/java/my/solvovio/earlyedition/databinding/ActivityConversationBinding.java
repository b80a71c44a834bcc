/*
 * Binds the views of the activity_conversation layout into final, non-null fields for one screen.
 * inflate creates the layout and passes its root to bind. bind fetches each required child by id
 * in declaration order, takes conversationParent from the root itself, and only then calls the
 * private constructor. A missing child makes bind throw, naming the first id that was not found,
 * so no instance exists with an unset field.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.appbar.AppBarLayout;

import my.solvovio.earlyedition.R;

public final class ActivityConversationBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot; bind also stores this same LinearLayout in
   * conversationParent.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout chatResponseWrapper;

  @NonNull
  public final RecyclerView chatRv;

  @NonNull
  public final ConstraintLayout chatWrapper;

  /**
   * Holds the root view, not a child, so it and getRoot refer to one object.
   */
  @NonNull
  public final LinearLayout conversationParent;

  @NonNull
  public final EditText edittextResponseBox;

  @NonNull
  public final ImageView imgConversAdd;

  @NonNull
  public final ImageView imgConverseSend;

  @NonNull
  public final ImageView imgTypeIcon;

  @NonNull
  public final SpinKitView messageProgress;

  @NonNull
  public final SpinKitView spinkitLabel;

  @NonNull
  public final AppBarLayout supportDetailAppbar;

  @NonNull
  public final Toolbar supportDetailToolbar;

  @NonNull
  public final CoordinatorLayout tixDetailWrapper;

  @NonNull
  public final TextView txtChatUsername;

  @NonNull
  public final TextView txtStreamStatus;

  @NonNull
  public final TextView txtUserActionStatus;

  /**
   * Only bind calls this, after all lookups succeed, so every field it receives is non-null.
   */
  private ActivityConversationBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout chatResponseWrapper, @NonNull RecyclerView chatRv,
      @NonNull ConstraintLayout chatWrapper, @NonNull LinearLayout conversationParent,
      @NonNull EditText edittextResponseBox, @NonNull ImageView imgConversAdd,
      @NonNull ImageView imgConverseSend, @NonNull ImageView imgTypeIcon,
      @NonNull SpinKitView messageProgress, @NonNull SpinKitView spinkitLabel,
      @NonNull AppBarLayout supportDetailAppbar, @NonNull Toolbar supportDetailToolbar,
      @NonNull CoordinatorLayout tixDetailWrapper, @NonNull TextView txtChatUsername,
      @NonNull TextView txtStreamStatus, @NonNull TextView txtUserActionStatus) {
    this.rootView = rootView;
    this.chatResponseWrapper = chatResponseWrapper;
    this.chatRv = chatRv;
    this.chatWrapper = chatWrapper;
    this.conversationParent = conversationParent;
    this.edittextResponseBox = edittextResponseBox;
    this.imgConversAdd = imgConversAdd;
    this.imgConverseSend = imgConverseSend;
    this.imgTypeIcon = imgTypeIcon;
    this.messageProgress = messageProgress;
    this.spinkitLabel = spinkitLabel;
    this.supportDetailAppbar = supportDetailAppbar;
    this.supportDetailToolbar = supportDetailToolbar;
    this.tixDetailWrapper = tixDetailWrapper;
    this.txtChatUsername = txtChatUsername;
    this.txtStreamStatus = txtStreamStatus;
    this.txtUserActionStatus = txtUserActionStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConversationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving attachment and LayoutParams to the caller, such as an
    // activity passing getRoot to setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot so that the inflated root, not the parent, comes back. The
    // parent still supplies LayoutParams, and the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_conversation, parent, false);
    // A null parent with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConversationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // Breaking out leaves id set to the view that failed. The return inside the block is the only
    // way to skip the exception below.
    missingId: {
      // Order matters for error reporting: when several ids are absent, only the first one in this
      // sequence reaches the message.
      id = R.id.chat_response_wrapper;
      // Returns null when no descendant of the root has this id. A view of another class under
      // this id instead throws ClassCastException on assignment.
      ConstraintLayout chatResponseWrapper = ViewBindings.findChildViewById(rootView, id);
      if (chatResponseWrapper == null) {
        break missingId;
      }

      id = R.id.chat_rv;
      RecyclerView chatRv = ViewBindings.findChildViewById(rootView, id);
      if (chatRv == null) {
        break missingId;
      }

      id = R.id.chat_wrapper;
      ConstraintLayout chatWrapper = ViewBindings.findChildViewById(rootView, id);
      if (chatWrapper == null) {
        break missingId;
      }

      // Taken by cast, not by lookup, because findChildViewById never matches the root itself. If
      // the layout root is not a LinearLayout, this throws ClassCastException.
      LinearLayout conversationParent = (LinearLayout) rootView;

      id = R.id.edittext_response_box;
      EditText edittextResponseBox = ViewBindings.findChildViewById(rootView, id);
      if (edittextResponseBox == null) {
        break missingId;
      }

      id = R.id.img_convers_add;
      ImageView imgConversAdd = ViewBindings.findChildViewById(rootView, id);
      if (imgConversAdd == null) {
        break missingId;
      }

      id = R.id.img_converse_send;
      ImageView imgConverseSend = ViewBindings.findChildViewById(rootView, id);
      if (imgConverseSend == null) {
        break missingId;
      }

      id = R.id.img_type_icon;
      ImageView imgTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgTypeIcon == null) {
        break missingId;
      }

      id = R.id.message_progress;
      // messageProgress and spinkitLabel both use SpinKitView, so the views under both ids must be
      // that class.
      SpinKitView messageProgress = ViewBindings.findChildViewById(rootView, id);
      if (messageProgress == null) {
        break missingId;
      }

      id = R.id.spinkit_label;
      SpinKitView spinkitLabel = ViewBindings.findChildViewById(rootView, id);
      if (spinkitLabel == null) {
        break missingId;
      }

      id = R.id.support_detail_appbar;
      AppBarLayout supportDetailAppbar = ViewBindings.findChildViewById(rootView, id);
      if (supportDetailAppbar == null) {
        break missingId;
      }

      id = R.id.support_detail_toolbar;
      Toolbar supportDetailToolbar = ViewBindings.findChildViewById(rootView, id);
      if (supportDetailToolbar == null) {
        break missingId;
      }

      id = R.id.tix_detail_wrapper;
      CoordinatorLayout tixDetailWrapper = ViewBindings.findChildViewById(rootView, id);
      if (tixDetailWrapper == null) {
        break missingId;
      }

      id = R.id.txt_chat_username;
      TextView txtChatUsername = ViewBindings.findChildViewById(rootView, id);
      if (txtChatUsername == null) {
        break missingId;
      }

      id = R.id.txt_stream_status;
      TextView txtStreamStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStreamStatus == null) {
        break missingId;
      }

      id = R.id.txt_user_action_status;
      TextView txtUserActionStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtUserActionStatus == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as conversationParent.
      return new ActivityConversationBinding((LinearLayout) rootView, chatResponseWrapper, chatRv,
          chatWrapper, conversationParent, edittextResponseBox, imgConversAdd, imgConverseSend,
          imgTypeIcon, messageProgress, spinkitLabel, supportDetailAppbar, supportDetailToolbar,
          tixDetailWrapper, txtChatUsername, txtStreamStatus, txtUserActionStatus);
    }
    // Converts the failing id to its full resource name for the message; this runs only after a
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    // Surfaces a layout without a required view as a NullPointerException from bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
