/*
 * Binds the fragment_support_closed_tix layout, whose root must be a FrameLayout, to typed fields
 * for its ten required child views. The inflate methods inflate the layout and pass the root to
 * bind. bind looks each id up in field order and throws naming the first one missing; otherwise it
 * calls the private constructor, so any returned instance has every field non-null.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;

import my.solvovio.earlyedition.R;

public final class FragmentSupportClosedTixBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SpinKitView ccProgressLoadMore;

  /**
   * ccSupportListRv and rvClosedTixSearchResult are two separate RecyclerView fields bound to
   * different ids, so each refers to its own view.
   */
  @NonNull
  public final RecyclerView ccSupportListRv;

  @NonNull
  public final LinearLayout closedTixErrorWrapper;

  /**
   * Plain View type, so the lookup for line_conversation_retry accepts a widget of any class.
   */
  @NonNull
  public final View lineConversationRetry;

  @NonNull
  public final RecyclerView rvClosedTixSearchResult;

  @NonNull
  public final SpinKitView supportCcTixListProgress;

  @NonNull
  public final ConstraintLayout supportClosedTixDefaultWrapper;

  @NonNull
  public final TextView txtCCEmptyList;

  @NonNull
  public final TextView txtClosedProgressError;

  @NonNull
  public final TextView txtClosedProgressRetry;

  private FragmentSupportClosedTixBinding(@NonNull FrameLayout rootView,
      @NonNull SpinKitView ccProgressLoadMore, @NonNull RecyclerView ccSupportListRv,
      @NonNull LinearLayout closedTixErrorWrapper, @NonNull View lineConversationRetry,
      @NonNull RecyclerView rvClosedTixSearchResult,
      @NonNull SpinKitView supportCcTixListProgress,
      @NonNull ConstraintLayout supportClosedTixDefaultWrapper, @NonNull TextView txtCCEmptyList,
      @NonNull TextView txtClosedProgressError, @NonNull TextView txtClosedProgressRetry) {
    this.rootView = rootView;
    this.ccProgressLoadMore = ccProgressLoadMore;
    this.ccSupportListRv = ccSupportListRv;
    this.closedTixErrorWrapper = closedTixErrorWrapper;
    this.lineConversationRetry = lineConversationRetry;
    this.rvClosedTixSearchResult = rvClosedTixSearchResult;
    this.supportCcTixListProgress = supportCcTixListProgress;
    this.supportClosedTixDefaultWrapper = supportClosedTixDefaultWrapper;
    this.txtCCEmptyList = txtCCEmptyList;
    this.txtClosedProgressError = txtClosedProgressError;
    this.txtClosedProgressRetry = txtClosedProgressRetry;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSupportClosedTixBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSupportClosedTixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so layout params come from the XML while the
    // returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_support_closed_tix, parent, false);
    // A true attachToParent needs a non-null parent; the one-argument inflate always passes false,
    // so it never reaches addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSupportClosedTixBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Any break jumps past the return to the throw below with id naming the absent view; the first
    // missing id in lookup order is the one reported.
    missingId: {
      id = R.id.cc_progress_load_more;
      SpinKitView ccProgressLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (ccProgressLoadMore == null) {
        break missingId;
      }

      id = R.id.cc_support_list_rv;
      RecyclerView ccSupportListRv = ViewBindings.findChildViewById(rootView, id);
      if (ccSupportListRv == null) {
        break missingId;
      }

      id = R.id.closed_tix_error_wrapper;
      LinearLayout closedTixErrorWrapper = ViewBindings.findChildViewById(rootView, id);
      if (closedTixErrorWrapper == null) {
        break missingId;
      }

      id = R.id.line_conversation_retry;
      View lineConversationRetry = ViewBindings.findChildViewById(rootView, id);
      if (lineConversationRetry == null) {
        break missingId;
      }

      id = R.id.rv_closed_tix_search_result;
      RecyclerView rvClosedTixSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (rvClosedTixSearchResult == null) {
        break missingId;
      }

      id = R.id.support_cc_tix_list_progress;
      SpinKitView supportCcTixListProgress = ViewBindings.findChildViewById(rootView, id);
      if (supportCcTixListProgress == null) {
        break missingId;
      }

      id = R.id.support_closed_tix_default_wrapper;
      ConstraintLayout supportClosedTixDefaultWrapper = ViewBindings.findChildViewById(rootView, id);
      if (supportClosedTixDefaultWrapper == null) {
        break missingId;
      }

      // The id txt_c_c_empty_list maps to the field txtCCEmptyList, and a missing view here is
      // reported by the resource name, not the field name.
      id = R.id.txt_c_c_empty_list;
      TextView txtCCEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (txtCCEmptyList == null) {
        break missingId;
      }

      id = R.id.txt_closed_progress_error;
      TextView txtClosedProgressError = ViewBindings.findChildViewById(rootView, id);
      if (txtClosedProgressError == null) {
        break missingId;
      }

      id = R.id.txt_closed_progress_retry;
      TextView txtClosedProgressRetry = ViewBindings.findChildViewById(rootView, id);
      if (txtClosedProgressRetry == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the root cast throws ClassCastException if
      // the layout root is not a FrameLayout.
      return new FragmentSupportClosedTixBinding((FrameLayout) rootView, ccProgressLoadMore,
          ccSupportListRv, closedTixErrorWrapper, lineConversationRetry, rvClosedTixSearchResult,
          supportCcTixListProgress, supportClosedTixDefaultWrapper, txtCCEmptyList,
          txtClosedProgressError, txtClosedProgressRetry);
    }
    // Resolves the failed id to its resource name for the message; an id unknown to these
    // resources makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
