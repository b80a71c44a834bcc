/*
 * Gives typed access to the ticket conversation layout, whose root is a CoordinatorLayout. inflate
 * builds the view tree and hands its root to bind, which looks up seven children one after
 * another. Binding stops at the first missing child with a NullPointerException naming it.
 * supportConversationWrapper is not looked up but taken from the root, so that field and getRoot
 * return the same object.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;

import my.solvovio.earlyedition.R;

public final class FragmentSupportTixConversationBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout conversationNotifyWrapper;

  @NonNull
  public final View lineConversationRetry;

  @NonNull
  public final SpinKitView progressConverseLoadMore;

  @NonNull
  public final RecyclerView supportConversationRv;

  /**
   * The same object as rootView, so changes made through either reference act on one view.
   */
  @NonNull
  public final CoordinatorLayout supportConversationWrapper;

  @NonNull
  public final SpinKitView supportDetailConversationProgress;

  @NonNull
  public final TextView txtConversationNotify;

  @NonNull
  public final TextView txtConversationRetry;

  /**
   * Parameters follow the order of bind's lookups. Because two are SpinKitView and two are
   * TextView, swapping a pair of the same type would still compile, so bind's final call must keep
   * this order.
   */
  private FragmentSupportTixConversationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout conversationNotifyWrapper, @NonNull View lineConversationRetry,
      @NonNull SpinKitView progressConverseLoadMore, @NonNull RecyclerView supportConversationRv,
      @NonNull CoordinatorLayout supportConversationWrapper,
      @NonNull SpinKitView supportDetailConversationProgress,
      @NonNull TextView txtConversationNotify, @NonNull TextView txtConversationRetry) {
    this.rootView = rootView;
    this.conversationNotifyWrapper = conversationNotifyWrapper;
    this.lineConversationRetry = lineConversationRetry;
    this.progressConverseLoadMore = progressConverseLoadMore;
    this.supportConversationRv = supportConversationRv;
    this.supportConversationWrapper = supportConversationWrapper;
    this.supportDetailConversationProgress = supportDetailConversationProgress;
    this.txtConversationNotify = txtConversationNotify;
    this.txtConversationRetry = txtConversationRetry;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSupportTixConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSupportTixConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching yields layout params fitted to the parent
    // while returning the layout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_support_tix_conversation, parent, false);
    // A true flag with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSupportTixConversationBinding bind(@NonNull View rootView) {
    // Kept outside the block so the throw after a break can name the id that failed.
    int id;
    missingId: {
      id = R.id.conversation_notify_wrapper;
      // findChildViewById searches only below rootView, never rootView itself, which is why the
      // wrapper further down is obtained by casting the root rather than by lookup.
      LinearLayout conversationNotifyWrapper = ViewBindings.findChildViewById(rootView, id);
      if (conversationNotifyWrapper == null) {
        break missingId;
      }

      id = R.id.line_conversation_retry;
      View lineConversationRetry = ViewBindings.findChildViewById(rootView, id);
      if (lineConversationRetry == null) {
        break missingId;
      }

      id = R.id.progress_converse_load_more;
      SpinKitView progressConverseLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (progressConverseLoadMore == null) {
        break missingId;
      }

      id = R.id.support_conversation_rv;
      RecyclerView supportConversationRv = ViewBindings.findChildViewById(rootView, id);
      if (supportConversationRv == null) {
        break missingId;
      }

      // The wrapper is the root view itself.
      CoordinatorLayout supportConversationWrapper = (CoordinatorLayout) rootView;

      // The root cast just above happens mid-sequence. A root that is not a CoordinatorLayout
      // therefore throws ClassCastException after the first four lookups pass and before the last
      // three are tried.
      id = R.id.support_detail_conversation_progress;
      SpinKitView supportDetailConversationProgress = ViewBindings.findChildViewById(rootView, id);
      if (supportDetailConversationProgress == null) {
        break missingId;
      }

      id = R.id.txt_conversation_notify;
      TextView txtConversationNotify = ViewBindings.findChildViewById(rootView, id);
      if (txtConversationNotify == null) {
        break missingId;
      }

      id = R.id.txt_conversation_retry;
      TextView txtConversationRetry = ViewBindings.findChildViewById(rootView, id);
      if (txtConversationRetry == null) {
        break missingId;
      }

      // This cast repeats the one already made on the same reference, so it cannot fail at this
      // point.
      return new FragmentSupportTixConversationBinding((CoordinatorLayout) rootView,
          conversationNotifyWrapper, lineConversationRetry, progressConverseLoadMore,
          supportConversationRv, supportConversationWrapper, supportDetailConversationProgress,
          txtConversationNotify, txtConversationRetry);
    }
    // Reached only when a lookup broke out of the block; the message carries the full resource
    // name of that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
