/*
 * Gives typed access to the child views of the in-progress ticket list layout. Both inflate
 * overloads end in bind, which looks up ten required children by id in a fixed order. The private
 * constructor runs only when every lookup succeeds, so no instance ever holds a null field. The
 * first id that cannot be found ends binding with a NullPointerException naming that resource.
 * getRoot returns the FrameLayout that was inflated or passed to bind.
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

public final class FragmentSupportInProgressTixBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot; it is the same object bind received, cast to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout inProgressErrorWrapper;

  @NonNull
  public final SpinKitView inproProgressLoadMore;

  @NonNull
  public final RecyclerView inproSupportListRv;

  /**
   * Held as a plain View, so callers get only View methods unless they cast it.
   */
  @NonNull
  public final View lineConversationRetry;

  @NonNull
  public final RecyclerView rvInProgressSearchResult;

  @NonNull
  public final ConstraintLayout supportInProgressDefaultWrapper;

  @NonNull
  public final SpinKitView supportInproTixListProgress;

  @NonNull
  public final TextView txtIPEmptyList;

  @NonNull
  public final TextView txtInProgressError;

  @NonNull
  public final TextView txtInProgressRetry;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; the constructor itself only stores them.
   */
  private FragmentSupportInProgressTixBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout inProgressErrorWrapper, @NonNull SpinKitView inproProgressLoadMore,
      @NonNull RecyclerView inproSupportListRv, @NonNull View lineConversationRetry,
      @NonNull RecyclerView rvInProgressSearchResult,
      @NonNull ConstraintLayout supportInProgressDefaultWrapper,
      @NonNull SpinKitView supportInproTixListProgress, @NonNull TextView txtIPEmptyList,
      @NonNull TextView txtInProgressError, @NonNull TextView txtInProgressRetry) {
    this.rootView = rootView;
    this.inProgressErrorWrapper = inProgressErrorWrapper;
    this.inproProgressLoadMore = inproProgressLoadMore;
    this.inproSupportListRv = inproSupportListRv;
    this.lineConversationRetry = lineConversationRetry;
    this.rvInProgressSearchResult = rvInProgressSearchResult;
    this.supportInProgressDefaultWrapper = supportInProgressDefaultWrapper;
    this.supportInproTixListProgress = supportInproTixListProgress;
    this.txtIPEmptyList = txtIPEmptyList;
    this.txtInProgressError = txtInProgressError;
    this.txtInProgressRetry = txtInProgressRetry;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSupportInProgressTixBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params for the root, so params
    // declared on the root in the layout are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSupportInProgressTixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout params for the parent's type
    // while still returning the layout's own root; passing true would return the parent instead,
    // and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.fragment_support_in_progress_tix, parent, false);
    // If the flag is true and the parent is null, addView throws a NullPointerException, so a
    // parent is required whenever attachment is asked for.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSupportInProgressTixBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed.
    int id;
    // Each null lookup breaks out of this block, skipping the constructor and falling through to
    // the throw. For example, if the first two children exist but inpro_support_list_rv does not,
    // id holds that id and the remaining seven are never searched.
    missingId: {
      id = R.id.in_progress_error_wrapper;
      // findChildViewById searches below rootView but never matches rootView itself, and it
      // returns null when rootView is not a ViewGroup; such a root is therefore reported as
      // missing this first id.
      LinearLayout inProgressErrorWrapper = ViewBindings.findChildViewById(rootView, id);
      if (inProgressErrorWrapper == null) {
        break missingId;
      }

      id = R.id.inpro_progress_load_more;
      SpinKitView inproProgressLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (inproProgressLoadMore == null) {
        break missingId;
      }

      id = R.id.inpro_support_list_rv;
      RecyclerView inproSupportListRv = ViewBindings.findChildViewById(rootView, id);
      if (inproSupportListRv == null) {
        break missingId;
      }

      id = R.id.line_conversation_retry;
      View lineConversationRetry = ViewBindings.findChildViewById(rootView, id);
      if (lineConversationRetry == null) {
        break missingId;
      }

      id = R.id.rv_in_progress_search_result;
      RecyclerView rvInProgressSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (rvInProgressSearchResult == null) {
        break missingId;
      }

      id = R.id.support_in_progress_default_wrapper;
      ConstraintLayout supportInProgressDefaultWrapper = ViewBindings.findChildViewById(rootView, id);
      if (supportInProgressDefaultWrapper == null) {
        break missingId;
      }

      id = R.id.support_inpro_tix_list_progress;
      SpinKitView supportInproTixListProgress = ViewBindings.findChildViewById(rootView, id);
      if (supportInproTixListProgress == null) {
        break missingId;
      }

      id = R.id.txt_i_p_empty_list;
      TextView txtIPEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (txtIPEmptyList == null) {
        break missingId;
      }

      id = R.id.txt_in_progress_error;
      TextView txtInProgressError = ViewBindings.findChildViewById(rootView, id);
      if (txtInProgressError == null) {
        break missingId;
      }

      id = R.id.txt_in_progress_retry;
      TextView txtInProgressRetry = ViewBindings.findChildViewById(rootView, id);
      if (txtInProgressRetry == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all ten lookups pass, so a root of another group type
      // gives a ClassCastException here rather than the missing-view error.
      return new FragmentSupportInProgressTixBinding((FrameLayout) rootView, inProgressErrorWrapper,
          inproProgressLoadMore, inproSupportListRv, lineConversationRetry, rvInProgressSearchResult,
          supportInProgressDefaultWrapper, supportInproTixListProgress, txtIPEmptyList,
          txtInProgressError, txtInProgressRetry);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name so the message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
