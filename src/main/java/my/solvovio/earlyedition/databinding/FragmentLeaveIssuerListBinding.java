/*
 * Binds a layout whose LinearLayout root holds a search field with an icon, a card, two
 * RecyclerViews, an empty-list label and a title, and gives each a typed final field. Both inflate
 * overloads produce the tree and call bind. Bind resolves all seven children once, in a fixed
 * order, and builds the instance. If any child is missing, construction ends with an exception
 * naming the first missing id, so no partly filled binding is ever returned.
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

public final class FragmentLeaveIssuerListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtxtSearchQuery;

  @NonNull
  public final ImageView imgDirectorySearch;

  @NonNull
  public final CardView leaveClinicSearchCard;

  /**
   * rvClinicList and rvClinicSearchList are separate RecyclerViews of the same type. Each one is
   * tied to its own id in bind.
   */
  @NonNull
  public final RecyclerView rvClinicList;

  @NonNull
  public final RecyclerView rvClinicSearchList;

  @NonNull
  public final TextView txtLeaveClinicSearchEmptyList;

  @NonNull
  public final TextView txtSearchTitle;

  private FragmentLeaveIssuerListBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edtxtSearchQuery, @NonNull ImageView imgDirectorySearch,
      @NonNull CardView leaveClinicSearchCard, @NonNull RecyclerView rvClinicList,
      @NonNull RecyclerView rvClinicSearchList, @NonNull TextView txtLeaveClinicSearchEmptyList,
      @NonNull TextView txtSearchTitle) {
    this.rootView = rootView;
    this.edtxtSearchQuery = edtxtSearchQuery;
    this.imgDirectorySearch = imgDirectorySearch;
    this.leaveClinicSearchCard = leaveClinicSearchCard;
    this.rvClinicList = rvClinicList;
    this.rvClinicSearchList = rvClinicSearchList;
    this.txtLeaveClinicSearchEmptyList = txtLeaveClinicSearchEmptyList;
    this.txtSearchTitle = txtSearchTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLeaveIssuerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLeaveIssuerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root proper layout params and
    // returns the root itself for bind. Attaching happens only in the branch below.
    View root = inflater.inflate(R.layout.fragment_leave_issuer_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLeaveIssuerListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every lookup writes id before it searches. When a search returns null, the break leaves id
    // holding that search's id, which the code after the block reports. Because the order is
    // fixed, the first absent view in this sequence is the one named.
    missingId: {
      id = R.id.edtxt_search_query;
      // findChildViewById returns null both when the id is absent below the root and when the root
      // is not a ViewGroup; both cases end in the missing-id exception.
      EditText edtxtSearchQuery = ViewBindings.findChildViewById(rootView, id);
      if (edtxtSearchQuery == null) {
        break missingId;
      }

      id = R.id.img_directory_search;
      ImageView imgDirectorySearch = ViewBindings.findChildViewById(rootView, id);
      if (imgDirectorySearch == null) {
        break missingId;
      }

      id = R.id.leave_clinic_search_card;
      CardView leaveClinicSearchCard = ViewBindings.findChildViewById(rootView, id);
      if (leaveClinicSearchCard == null) {
        break missingId;
      }

      id = R.id.rv_clinic_list;
      RecyclerView rvClinicList = ViewBindings.findChildViewById(rootView, id);
      if (rvClinicList == null) {
        break missingId;
      }

      id = R.id.rv_clinic_search_list;
      RecyclerView rvClinicSearchList = ViewBindings.findChildViewById(rootView, id);
      if (rvClinicSearchList == null) {
        break missingId;
      }

      id = R.id.txt_leave_clinic_search_empty_list;
      TextView txtLeaveClinicSearchEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (txtLeaveClinicSearchEmptyList == null) {
        break missingId;
      }

      id = R.id.txt_search_title;
      TextView txtSearchTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSearchTitle == null) {
        break missingId;
      }

      // The two RecyclerViews share a type, as do the two TextViews, so the compiler cannot catch
      // swapped arguments. The order here must match the constructor's parameters exactly. The
      // cast requires a LinearLayout root.
      return new FragmentLeaveIssuerListBinding((LinearLayout) rootView, edtxtSearchQuery,
          imgDirectorySearch, leaveClinicSearchCard, rvClinicList, rvClinicSearchList,
          txtLeaveClinicSearchEmptyList, txtSearchTitle);
    }
    // The name comes from the id of the failed lookup. If the third lookup fails, the message
    // names leave_clinic_search_card.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
