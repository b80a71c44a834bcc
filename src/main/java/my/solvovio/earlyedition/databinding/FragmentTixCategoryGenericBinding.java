/*
 * Binds a layout whose root is a FrameLayout to ten child views: two RecyclerViews, two
 * SpinKitView progress indicators, a LinearLayout, a ConstraintLayout, three TextViews and one
 * plain View. Callers either use an inflate overload, which creates the layout and passes its root
 * to bind, or call bind on a root they already hold. bind looks up each child by id in a fixed
 * order and builds the binding only after all ten are found. The first child that is missing ends
 * the lookup with a NullPointerException that names its resource.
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

/**
 * Holds the root and direct references to its children, so callers avoid repeated id lookups; the
 * constructor is private, so instances come only from bind.
 */
public final class FragmentTixCategoryGenericBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView categorizedSupportListRv;

  @NonNull
  public final View lineConversationRetry;

  @NonNull
  public final LinearLayout openTixErrorWrapper;

  @NonNull
  public final SpinKitView progressLoadMore;

  @NonNull
  public final RecyclerView rvOpenTixSearchResult;

  @NonNull
  public final ConstraintLayout supportOpenTixDefaultWrapper;

  @NonNull
  public final SpinKitView supportOpenTixListProgress;

  @NonNull
  public final TextView txtNOEmptyList;

  @NonNull
  public final TextView txtOpenProgressError;

  @NonNull
  public final TextView txtOpenProgressRetry;

  private FragmentTixCategoryGenericBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView categorizedSupportListRv, @NonNull View lineConversationRetry,
      @NonNull LinearLayout openTixErrorWrapper, @NonNull SpinKitView progressLoadMore,
      @NonNull RecyclerView rvOpenTixSearchResult,
      @NonNull ConstraintLayout supportOpenTixDefaultWrapper,
      @NonNull SpinKitView supportOpenTixListProgress, @NonNull TextView txtNOEmptyList,
      @NonNull TextView txtOpenProgressError, @NonNull TextView txtOpenProgressRetry) {
    this.rootView = rootView;
    this.categorizedSupportListRv = categorizedSupportListRv;
    this.lineConversationRetry = lineConversationRetry;
    this.openTixErrorWrapper = openTixErrorWrapper;
    this.progressLoadMore = progressLoadMore;
    this.rvOpenTixSearchResult = rvOpenTixSearchResult;
    this.supportOpenTixDefaultWrapper = supportOpenTixDefaultWrapper;
    this.supportOpenTixListProgress = supportOpenTixListProgress;
    this.txtNOEmptyList = txtNOEmptyList;
    this.txtOpenProgressError = txtOpenProgressError;
    this.txtOpenProgressRetry = txtOpenProgressRetry;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTixCategoryGenericBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes have no container to resolve against, and the
    // root is left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTixCategoryGenericBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so layout params are built for the root, but never attaches here, because
    // inflating with attach set to true returns the parent instead of the layout root that bind
    // needs.
    View root = inflater.inflate(R.layout.fragment_tix_category_generic, parent, false);
    // Attaching after inflation puts the same root into parent; attachToParent true requires a
    // non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTixCategoryGenericBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error message.
    int id;
    missingId: {
      // Only the first missing view is reported: if categorized_support_list_rv is found but
      // line_conversation_retry is not, id still holds R.id.line_conversation_retry when the block
      // is left, and the later eight are never searched.
      id = R.id.categorized_support_list_rv;
      // The lookup searches the views under the root, and the result is cast to the declared type,
      // so a view with this id but of another class throws ClassCastException.
      RecyclerView categorizedSupportListRv = ViewBindings.findChildViewById(rootView, id);
      if (categorizedSupportListRv == null) {
        break missingId;
      }

      id = R.id.line_conversation_retry;
      View lineConversationRetry = ViewBindings.findChildViewById(rootView, id);
      if (lineConversationRetry == null) {
        break missingId;
      }

      id = R.id.open_tix_error_wrapper;
      LinearLayout openTixErrorWrapper = ViewBindings.findChildViewById(rootView, id);
      if (openTixErrorWrapper == null) {
        break missingId;
      }

      id = R.id.progress_load_more;
      SpinKitView progressLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (progressLoadMore == null) {
        break missingId;
      }

      id = R.id.rv_open_tix_search_result;
      RecyclerView rvOpenTixSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (rvOpenTixSearchResult == null) {
        break missingId;
      }

      id = R.id.support_open_tix_default_wrapper;
      ConstraintLayout supportOpenTixDefaultWrapper = ViewBindings.findChildViewById(rootView, id);
      if (supportOpenTixDefaultWrapper == null) {
        break missingId;
      }

      id = R.id.support_open_tix_list_progress;
      SpinKitView supportOpenTixListProgress = ViewBindings.findChildViewById(rootView, id);
      if (supportOpenTixListProgress == null) {
        break missingId;
      }

      id = R.id.txt_n_o_empty_list;
      TextView txtNOEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (txtNOEmptyList == null) {
        break missingId;
      }

      id = R.id.txt_open_progress_error;
      TextView txtOpenProgressError = ViewBindings.findChildViewById(rootView, id);
      if (txtOpenProgressError == null) {
        break missingId;
      }

      id = R.id.txt_open_progress_retry;
      TextView txtOpenProgressRetry = ViewBindings.findChildViewById(rootView, id);
      if (txtOpenProgressRetry == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the layout root must itself be a FrameLayout,
      // or this cast throws ClassCastException.
      return new FragmentTixCategoryGenericBinding((FrameLayout) rootView, categorizedSupportListRv,
          lineConversationRetry, openTixErrorWrapper, progressLoadMore, rvOpenTixSearchResult,
          supportOpenTixDefaultWrapper, supportOpenTixListProgress, txtNOEmptyList,
          txtOpenProgressError, txtOpenProgressRetry);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name, so the message identifies the view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
