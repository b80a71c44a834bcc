/*
 * Binds a layout whose LinearLayout root holds a search field with an icon, a card, two
 * RecyclerViews, an empty-list label and a title, each reachable through a final field. Both
 * inflate overloads build the tree and pass it to bind. Bind finds the seven children once, in a
 * fixed order, and constructs the binding only when all are present. Otherwise it throws an
 * exception that names the first id in that order whose view is missing.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.solvovio.earlyedition.R;

public final class FragmentLeavePersonSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtxtSearchQuery;

  @NonNull
  public final ImageView imgDirectorySearch;

  /**
   * rvRelatedStaffList and rvSearchList share the RecyclerView type; only the ids used in bind
   * keep them apart.
   */
  @NonNull
  public final RecyclerView rvRelatedStaffList;

  @NonNull
  public final RecyclerView rvSearchList;

  @NonNull
  public final CardView supportCategorySearchCard;

  @NonNull
  public final TextView txtLeaveSearchEmptyList;

  @NonNull
  public final TextView txtSearchTitle;

  private FragmentLeavePersonSearchBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edtxtSearchQuery, @NonNull ImageView imgDirectorySearch,
      @NonNull RecyclerView rvRelatedStaffList, @NonNull RecyclerView rvSearchList,
      @NonNull CardView supportCategorySearchCard, @NonNull TextView txtLeaveSearchEmptyList,
      @NonNull TextView txtSearchTitle) {
    this.rootView = rootView;
    this.edtxtSearchQuery = edtxtSearchQuery;
    this.imgDirectorySearch = imgDirectorySearch;
    this.rvRelatedStaffList = rvRelatedStaffList;
    this.rvSearchList = rvSearchList;
    this.supportCategorySearchCard = supportCategorySearchCard;
    this.txtLeaveSearchEmptyList = txtLeaveSearchEmptyList;
    this.txtSearchTitle = txtSearchTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLeavePersonSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLeavePersonSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate hands back the layout root, with layout params from parent,
    // rather than parent itself. The optional addView below performs the attachment.
    View root = inflater.inflate(R.layout.fragment_leave_person_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLeavePersonSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The block has one exit for failure. Each failed lookup breaks out with id still set to its
    // own id. For example, if rv_search_list is missing, the four earlier lookups have already set
    // and passed, and the message names rv_search_list.
    missingId: {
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

      id = R.id.rv_related_staff_list;
      RecyclerView rvRelatedStaffList = ViewBindings.findChildViewById(rootView, id);
      if (rvRelatedStaffList == null) {
        break missingId;
      }

      id = R.id.rv_search_list;
      RecyclerView rvSearchList = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchList == null) {
        break missingId;
      }

      id = R.id.support_category_search_card;
      // Any null from a lookup, whether the id is absent or the root is not a ViewGroup, goes to
      // the same missing-id exception.
      CardView supportCategorySearchCard = ViewBindings.findChildViewById(rootView, id);
      if (supportCategorySearchCard == null) {
        break missingId;
      }

      id = R.id.txt_leave_search_empty_list;
      TextView txtLeaveSearchEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (txtLeaveSearchEmptyList == null) {
        break missingId;
      }

      id = R.id.txt_search_title;
      TextView txtSearchTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSearchTitle == null) {
        break missingId;
      }

      // Two RecyclerViews and two TextViews have matching types, so swapped arguments would
      // compile and bind views to the wrong fields. The argument order must follow the
      // constructor. The cast requires a LinearLayout root.
      return new FragmentLeavePersonSearchBinding((LinearLayout) rootView, edtxtSearchQuery,
          imgDirectorySearch, rvRelatedStaffList, rvSearchList, supportCategorySearchCard,
          txtLeaveSearchEmptyList, txtSearchTitle);
    }
    // getResourceName turns the failed id into a readable name so the exception identifies which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
