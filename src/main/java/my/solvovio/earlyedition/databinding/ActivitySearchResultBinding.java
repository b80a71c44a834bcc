/*
 * Holds typed references to the views of the activity_search_result layout: a LinearLayout root
 * and seven children. The children are a Button, a RecyclerView, a ProgressBar, a nested
 * LinearLayout and three TextViews. inflate builds the tree and delegates to bind. bind finds each
 * child by ID and constructs the binding only when all seven exist; otherwise it throws, naming
 * the first absent ID. The fields are final and set once, so the binding keeps the same view
 * objects for its whole life.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.solvovio.earlyedition.R;

public final class ActivitySearchResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRetrySearch;

  @NonNull
  public final RecyclerView foodResultRecyclerview;

  @NonNull
  public final TextView lblSearchError;

  @NonNull
  public final ProgressBar progressbarSearch;

  @NonNull
  public final LinearLayout retryWrapperSearch;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView txtNoResult;

  /**
   * Reachable only from bind, so every argument has already been found. The constructor only
   * stores them.
   */
  private ActivitySearchResultBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnRetrySearch, @NonNull RecyclerView foodResultRecyclerview,
      @NonNull TextView lblSearchError, @NonNull ProgressBar progressbarSearch,
      @NonNull LinearLayout retryWrapperSearch, @NonNull TextView textView5,
      @NonNull TextView txtNoResult) {
    this.rootView = rootView;
    this.btnRetrySearch = btnRetrySearch;
    this.foodResultRecyclerview = foodResultRecyclerview;
    this.lblSearchError = lblSearchError;
    this.progressbarSearch = progressbarSearch;
    this.retryWrapperSearch = retryWrapperSearch;
    this.textView5 = textView5;
    this.txtNoResult = txtNoResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the returned root carries no parent
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches by itself; addView does that when attachToParent is true. parent must
   * be non-null in that case.
   */
  @NonNull
  public static ActivitySearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break it holds the ID that came back null. A full
    // pass falls through to the return.
    missingId: {
      id = R.id.btn_retry_search;
      Button btnRetrySearch = ViewBindings.findChildViewById(rootView, id);
      if (btnRetrySearch == null) {
        break missingId;
      }

      id = R.id.food_result_recyclerview;
      RecyclerView foodResultRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (foodResultRecyclerview == null) {
        break missingId;
      }

      id = R.id.lbl_search_error;
      TextView lblSearchError = ViewBindings.findChildViewById(rootView, id);
      if (lblSearchError == null) {
        break missingId;
      }

      id = R.id.progressbar_search;
      ProgressBar progressbarSearch = ViewBindings.findChildViewById(rootView, id);
      if (progressbarSearch == null) {
        break missingId;
      }

      id = R.id.retry_wrapper_search;
      LinearLayout retryWrapperSearch = ViewBindings.findChildViewById(rootView, id);
      if (retryWrapperSearch == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.txt_no_result;
      TextView txtNoResult = ViewBindings.findChildViewById(rootView, id);
      if (txtNoResult == null) {
        break missingId;
      }

      // This cast requires a LinearLayout root. It happens only after all seven lookups pass, so a
      // wrong root type throws ClassCastException rather than the missing-view error.
      return new ActivitySearchResultBinding((LinearLayout) rootView, btnRetrySearch,
          foodResultRecyclerview, lblSearchError, progressbarSearch, retryWrapperSearch, textView5,
          txtNoResult);
    }
    // For example, if progressbar_search is absent, id still holds R.id.progressbar_search, and
    // the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
