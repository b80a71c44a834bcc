/*
 * Binds the agent_tix_fragment layout: a ConstraintLayout root with two RecyclerViews, a search
 * field, two SpinKitViews, texts and several containers, each exposed as a final public field.
 * inflate inflates the layout without attaching, optionally adds the root to the parent, and
 * passes the root to bind. bind takes agentTicket from the root itself, then looks up sixteen
 * children by id in a fixed order. The first one that is absent stops the lookups, and its id is
 * named in a NullPointerException. Otherwise the private constructor stores every view as given.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;

import my.solvovio.earlyedition.R;

public final class AgentTixFragmentBinding implements ViewBinding {
  /**
   * Same object as agentTicket. getRoot returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the root, not a child, so it and getRoot() are interchangeable.
   */
  @NonNull
  public final ConstraintLayout agentTicket;

  @NonNull
  public final RecyclerView categorizedSupportListRv;

  @NonNull
  public final EditText edtxtSearchQuery;

  @NonNull
  public final ImageView imgDirectorySearch;

  /**
   * Typed as a plain View, so the layout may use any view class under this id without affecting
   * bind.
   */
  @NonNull
  public final View lineConversationRetry;

  @NonNull
  public final LinearLayout openTixErrorWrapper;

  /**
   * Shares its type with supportOpenTixListProgress. If the two are swapped in the constructor
   * call, the code still compiles, but each field gets the other's widget.
   */
  @NonNull
  public final SpinKitView progressLoadMore;

  @NonNull
  public final RecyclerView rvOpenTixSearchResult;

  @NonNull
  public final CardView supportCategorySearchCard;

  @NonNull
  public final FrameLayout supportFrame;

  @NonNull
  public final ConstraintLayout supportOpenTixDefaultWrapper;

  @NonNull
  public final SpinKitView supportOpenTixListProgress;

  @NonNull
  public final LinearLayout supportTabWrapper;

  @NonNull
  public final TextView txtNOEmptyList;

  @NonNull
  public final TextView txtOpenProgressError;

  @NonNull
  public final TextView txtOpenProgressRetry;

  @NonNull
  public final TextView txtTitle;

  /**
   * Parameters are positional, and many share a type: four TextViews, three ConstraintLayouts, and
   * two each of RecyclerView, SpinKitView and LinearLayout. The call in bind must match this order
   * exactly, because a swap compiles and binds the wrong view.
   */
  private AgentTixFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout agentTicket, @NonNull RecyclerView categorizedSupportListRv,
      @NonNull EditText edtxtSearchQuery, @NonNull ImageView imgDirectorySearch,
      @NonNull View lineConversationRetry, @NonNull LinearLayout openTixErrorWrapper,
      @NonNull SpinKitView progressLoadMore, @NonNull RecyclerView rvOpenTixSearchResult,
      @NonNull CardView supportCategorySearchCard, @NonNull FrameLayout supportFrame,
      @NonNull ConstraintLayout supportOpenTixDefaultWrapper,
      @NonNull SpinKitView supportOpenTixListProgress, @NonNull LinearLayout supportTabWrapper,
      @NonNull TextView txtNOEmptyList, @NonNull TextView txtOpenProgressError,
      @NonNull TextView txtOpenProgressRetry, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.agentTicket = agentTicket;
    this.categorizedSupportListRv = categorizedSupportListRv;
    this.edtxtSearchQuery = edtxtSearchQuery;
    this.imgDirectorySearch = imgDirectorySearch;
    this.lineConversationRetry = lineConversationRetry;
    this.openTixErrorWrapper = openTixErrorWrapper;
    this.progressLoadMore = progressLoadMore;
    this.rvOpenTixSearchResult = rvOpenTixSearchResult;
    this.supportCategorySearchCard = supportCategorySearchCard;
    this.supportFrame = supportFrame;
    this.supportOpenTixDefaultWrapper = supportOpenTixDefaultWrapper;
    this.supportOpenTixListProgress = supportOpenTixListProgress;
    this.supportTabWrapper = supportTabWrapper;
    this.txtNOEmptyList = txtNOEmptyList;
    this.txtOpenProgressError = txtOpenProgressError;
    this.txtOpenProgressRetry = txtOpenProgressRetry;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgentTixFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent there are no layout params to build, so the root element's layout_
    // attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgentTixFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because inflate would otherwise return parent
    // instead of the layout root. The manual addView below attaches the root while bind still
    // receives it.
    View root = inflater.inflate(R.layout.agent_tix_fragment, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, and all sixteen ids must be present somewhere below it.
   */
  @NonNull
  public static AgentTixFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Done first and outside the lookups: findChildViewById never returns the root itself, and a
      // root of another type throws a ClassCastException here, before any child is checked.
      ConstraintLayout agentTicket = (ConstraintLayout) rootView;

      id = R.id.categorized_support_list_rv;
      // Each step assigns id before searching, so that after a break id names the lookup that
      // failed.
      RecyclerView categorizedSupportListRv = ViewBindings.findChildViewById(rootView, id);
      if (categorizedSupportListRv == null) {
        break missingId;
      }

      id = R.id.edtxt_search_query;
      EditText edtxtSearchQuery = ViewBindings.findChildViewById(rootView, id);
      if (edtxtSearchQuery == null) {
        break missingId;
      }

      id = R.id.img_directory_search;
      ImageView imgDirectorySearch = ViewBindings.findChildViewById(rootView, id);
      if (imgDirectorySearch == null) {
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

      id = R.id.support_category_search_card;
      CardView supportCategorySearchCard = ViewBindings.findChildViewById(rootView, id);
      if (supportCategorySearchCard == null) {
        break missingId;
      }

      id = R.id.support_frame;
      FrameLayout supportFrame = ViewBindings.findChildViewById(rootView, id);
      if (supportFrame == null) {
        break missingId;
      }

      id = R.id.support_open_tix_default_wrapper;
      // Lookups search the whole subtree, so this wrapper and the views inside it can sit at any
      // depth without changing bind.
      ConstraintLayout supportOpenTixDefaultWrapper = ViewBindings.findChildViewById(rootView, id);
      if (supportOpenTixDefaultWrapper == null) {
        break missingId;
      }

      id = R.id.support_open_tix_list_progress;
      SpinKitView supportOpenTixListProgress = ViewBindings.findChildViewById(rootView, id);
      if (supportOpenTixListProgress == null) {
        break missingId;
      }

      id = R.id.support_tab_wrapper;
      LinearLayout supportTabWrapper = ViewBindings.findChildViewById(rootView, id);
      if (supportTabWrapper == null) {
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

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as agentTicket.
      return new AgentTixFragmentBinding((ConstraintLayout) rootView, agentTicket,
          categorizedSupportListRv, edtxtSearchQuery, imgDirectorySearch, lineConversationRetry,
          openTixErrorWrapper, progressLoadMore, rvOpenTixSearchResult, supportCategorySearchCard,
          supportFrame, supportOpenTixDefaultWrapper, supportOpenTixListProgress,
          supportTabWrapper, txtNOEmptyList, txtOpenProgressError, txtOpenProgressRetry, txtTitle);
    }
    // Names the first missing id in lookup order, e.g. "Missing required view with ID:
    // my.solvovio.earlyedition:id/support_frame". Views later in the order are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
