/*
 * Binds the fragment_support_dashboard_detail layout, whose root is a ConstraintLayout, to typed
 * fields for seven child views, among them a search EditText, a TabLayout and a ViewPager. inflate
 * hands the inflated root to bind. bind looks the ids up in field order and either throws naming
 * the first missing one or builds the binding through the private constructor.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import my.solvovio.earlyedition.R;

public final class FragmentSupportDashboardDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText edtxtSearchQuery;

  /**
   * The same id name is bound in FragmentSuportDashboardBinding, but here it is looked up only
   * under this layout's root, so each inflation gets its own view object.
   */
  @NonNull
  public final ImageView imgDashboardSupportArrow;

  @NonNull
  public final ImageView imgDirectorySearch;

  @NonNull
  public final CardView supportCategorySearchCard;

  @NonNull
  public final TabLayout supportCategoryTab;

  /**
   * This is the androidx.viewpager ViewPager class; the layout must use it under this id or the
   * typed assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final ViewPager supportListCategoryViewpager;

  @NonNull
  public final LinearLayout supportTabWrapper;

  private FragmentSupportDashboardDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText edtxtSearchQuery, @NonNull ImageView imgDashboardSupportArrow,
      @NonNull ImageView imgDirectorySearch, @NonNull CardView supportCategorySearchCard,
      @NonNull TabLayout supportCategoryTab, @NonNull ViewPager supportListCategoryViewpager,
      @NonNull LinearLayout supportTabWrapper) {
    this.rootView = rootView;
    this.edtxtSearchQuery = edtxtSearchQuery;
    this.imgDashboardSupportArrow = imgDashboardSupportArrow;
    this.imgDirectorySearch = imgDirectorySearch;
    this.supportCategorySearchCard = supportCategorySearchCard;
    this.supportCategoryTab = supportCategoryTab;
    this.supportListCategoryViewpager = supportListCategoryViewpager;
    this.supportTabWrapper = supportTabWrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSupportDashboardDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSupportDashboardDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but not attaching applies the XML layout params and still returns the
    // layout root that bind needs.
    View root = inflater.inflate(R.layout.fragment_support_dashboard_detail, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSupportDashboardDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // A break leaves id set to the view that was not found, and the code after the block turns it
    // into the error.
    missingId: {
      id = R.id.edtxt_search_query;
      EditText edtxtSearchQuery = ViewBindings.findChildViewById(rootView, id);
      if (edtxtSearchQuery == null) {
        break missingId;
      }

      id = R.id.img_dashboard_support_arrow;
      ImageView imgDashboardSupportArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgDashboardSupportArrow == null) {
        break missingId;
      }

      id = R.id.img_directory_search;
      ImageView imgDirectorySearch = ViewBindings.findChildViewById(rootView, id);
      if (imgDirectorySearch == null) {
        break missingId;
      }

      id = R.id.support_category_search_card;
      CardView supportCategorySearchCard = ViewBindings.findChildViewById(rootView, id);
      if (supportCategorySearchCard == null) {
        break missingId;
      }

      id = R.id.support_category_tab;
      TabLayout supportCategoryTab = ViewBindings.findChildViewById(rootView, id);
      if (supportCategoryTab == null) {
        break missingId;
      }

      id = R.id.support_list_category_viewpager;
      ViewPager supportListCategoryViewpager = ViewBindings.findChildViewById(rootView, id);
      if (supportListCategoryViewpager == null) {
        break missingId;
      }

      id = R.id.support_tab_wrapper;
      LinearLayout supportTabWrapper = ViewBindings.findChildViewById(rootView, id);
      if (supportTabWrapper == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; bind on a view of another class throws
      // ClassCastException even when all seven children exist.
      return new FragmentSupportDashboardDetailBinding((ConstraintLayout) rootView, edtxtSearchQuery,
          imgDashboardSupportArrow, imgDirectorySearch, supportCategorySearchCard, supportCategoryTab,
          supportListCategoryViewpager, supportTabWrapper);
    }
    // getResourceName gives the full package:type/entry name of the missing id for the message,
    // and throws Resources.NotFoundException for an id these resources don't know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
