/*
 * Gives typed access to the views of the activity_support_tix_detail_v2 layout, so callers avoid
 * repeated findViewById calls and casts. Both inflate overloads build the view tree and pass its
 * root to bind. bind finds twenty views by id beneath that root in a fixed order, and it uses the
 * root itself as the main content container. It stops at the first view it cannot find and throws,
 * so a binding object exists only when every field refers to a real view. The instance holds no
 * other state: its fields are final and are set once by the private constructor.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import my.solvovio.earlyedition.R;

/**
 * The class is final and all its fields are final, so a binding cannot change once bind returns it
 * and stays tied to one inflated view tree.
 */
public final class ActivitySupportTixDetailV2Binding implements ViewBinding {
  /**
   * The inflated layout root returned by getRoot(); bind assigns this same object to
   * supportDetailMainContent.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CollapsingToolbarLayout ctblContent;

  @NonNull
  public final ImageView imgConverseSend;

  @NonNull
  public final CardView supportCardviewResponseWrapper;

  @NonNull
  public final ImageView supportConversAdd;

  @NonNull
  public final EditText supportConversResponseBox;

  @NonNull
  public final ConstraintLayout supportConversResponseWrapper;

  @NonNull
  public final AppBarLayout supportDetailAppbar;

  @NonNull
  public final ConstraintLayout supportDetailAppbarContent;

  @NonNull
  public final ConstraintLayout supportDetailDateWrapper;

  /**
   * Not found by id: bind stores the root LinearLayout here, so this field and getRoot() return
   * the same view.
   */
  @NonNull
  public final LinearLayout supportDetailMainContent;

  @NonNull
  public final TabLayout supportDetailTablayout;

  @NonNull
  public final Toolbar supportDetailToolbar;

  @NonNull
  public final ViewPager supportDetailViewpager;

  @NonNull
  public final CoordinatorLayout tixDetailWrapper;

  @NonNull
  public final TextView txtSupportDetailDay;

  @NonNull
  public final TextView txtSupportDetailHeaderTitle;

  @NonNull
  public final TextView txtSupportDetailMonth;

  @NonNull
  public final TextView txtSupportDetailTime;

  @NonNull
  public final TextView txtSupportDetailTitle;

  @NonNull
  public final TextView txtSupportDetailTixNum;

  @NonNull
  public final TextView txtSupportViewLocation;

  /**
   * Private, so every instance comes from bind after all twenty lookups have succeeded; it only
   * stores the references it is given.
   */
  private ActivitySupportTixDetailV2Binding(@NonNull LinearLayout rootView,
      @NonNull CollapsingToolbarLayout ctblContent, @NonNull ImageView imgConverseSend,
      @NonNull CardView supportCardviewResponseWrapper, @NonNull ImageView supportConversAdd,
      @NonNull EditText supportConversResponseBox,
      @NonNull ConstraintLayout supportConversResponseWrapper,
      @NonNull AppBarLayout supportDetailAppbar,
      @NonNull ConstraintLayout supportDetailAppbarContent,
      @NonNull ConstraintLayout supportDetailDateWrapper,
      @NonNull LinearLayout supportDetailMainContent, @NonNull TabLayout supportDetailTablayout,
      @NonNull Toolbar supportDetailToolbar, @NonNull ViewPager supportDetailViewpager,
      @NonNull CoordinatorLayout tixDetailWrapper, @NonNull TextView txtSupportDetailDay,
      @NonNull TextView txtSupportDetailHeaderTitle, @NonNull TextView txtSupportDetailMonth,
      @NonNull TextView txtSupportDetailTime, @NonNull TextView txtSupportDetailTitle,
      @NonNull TextView txtSupportDetailTixNum, @NonNull TextView txtSupportViewLocation) {
    this.rootView = rootView;
    this.ctblContent = ctblContent;
    this.imgConverseSend = imgConverseSend;
    this.supportCardviewResponseWrapper = supportCardviewResponseWrapper;
    this.supportConversAdd = supportConversAdd;
    this.supportConversResponseBox = supportConversResponseBox;
    this.supportConversResponseWrapper = supportConversResponseWrapper;
    this.supportDetailAppbar = supportDetailAppbar;
    this.supportDetailAppbarContent = supportDetailAppbarContent;
    this.supportDetailDateWrapper = supportDetailDateWrapper;
    this.supportDetailMainContent = supportDetailMainContent;
    this.supportDetailTablayout = supportDetailTablayout;
    this.supportDetailToolbar = supportDetailToolbar;
    this.supportDetailViewpager = supportDetailViewpager;
    this.tixDetailWrapper = tixDetailWrapper;
    this.txtSupportDetailDay = txtSupportDetailDay;
    this.txtSupportDetailHeaderTitle = txtSupportDetailHeaderTitle;
    this.txtSupportDetailMonth = txtSupportDetailMonth;
    this.txtSupportDetailTime = txtSupportDetailTime;
    this.txtSupportDetailTitle = txtSupportDetailTitle;
    this.txtSupportDetailTixNum = txtSupportDetailTixNum;
    this.txtSupportViewLocation = txtSupportViewLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attaching, so the root is created without layout parameters from
   * any container and the caller decides where it goes.
   */
  @NonNull
  public static ActivitySupportTixDetailV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, because inflating with attach true would return the
   * parent rather than the layout root that bind needs. The parent is still passed so the root
   * gets its layout parameters. When attachToParent is true the root is added by hand, so parent
   * must then be non-null or addView throws NullPointerException.
   */
  @NonNull
  public static ActivitySupportTixDetailV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_support_tix_detail_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only if every required view is present under rootView. Otherwise it throws
   * NullPointerException naming the first missing view in lookup order, so only one absent view is
   * reported per call even if several are missing.
   */
  @NonNull
  public static ActivitySupportTixDetailV2Binding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the throw below,
    // with id still holding the view that was not found. For example, if ctbl_content is found but
    // img_converse_send is not, the block exits with id equal to R.id.img_converse_send, and the
    // message names that view.
    missingId: {
      id = R.id.ctbl_content;
      CollapsingToolbarLayout ctblContent = ViewBindings.findChildViewById(rootView, id);
      if (ctblContent == null) {
        break missingId;
      }

      id = R.id.img_converse_send;
      ImageView imgConverseSend = ViewBindings.findChildViewById(rootView, id);
      if (imgConverseSend == null) {
        break missingId;
      }

      id = R.id.support_cardview_response_wrapper;
      CardView supportCardviewResponseWrapper = ViewBindings.findChildViewById(rootView, id);
      if (supportCardviewResponseWrapper == null) {
        break missingId;
      }

      id = R.id.support_convers_add;
      ImageView supportConversAdd = ViewBindings.findChildViewById(rootView, id);
      if (supportConversAdd == null) {
        break missingId;
      }

      id = R.id.support_convers_response_box;
      EditText supportConversResponseBox = ViewBindings.findChildViewById(rootView, id);
      if (supportConversResponseBox == null) {
        break missingId;
      }

      id = R.id.support_convers_response_wrapper;
      ConstraintLayout supportConversResponseWrapper = ViewBindings.findChildViewById(rootView, id);
      if (supportConversResponseWrapper == null) {
        break missingId;
      }

      id = R.id.support_detail_appbar;
      AppBarLayout supportDetailAppbar = ViewBindings.findChildViewById(rootView, id);
      if (supportDetailAppbar == null) {
        break missingId;
      }

      id = R.id.support_detail_appbar_content;
      ConstraintLayout supportDetailAppbarContent = ViewBindings.findChildViewById(rootView, id);
      if (supportDetailAppbarContent == null) {
        break missingId;
      }

      id = R.id.support_detail_date_wrapper;
      ConstraintLayout supportDetailDateWrapper = ViewBindings.findChildViewById(rootView, id);
      if (supportDetailDateWrapper == null) {
        break missingId;
      }

      // The root is used directly rather than searched for. This cast throws ClassCastException if
      // the layout root is not a LinearLayout, and it is reached only after the nine lookups above
      // succeed.
      LinearLayout supportDetailMainContent = (LinearLayout) rootView;

      id = R.id.support_detail_tablayout;
      TabLayout supportDetailTablayout = ViewBindings.findChildViewById(rootView, id);
      if (supportDetailTablayout == null) {
        break missingId;
      }

      id = R.id.support_detail_toolbar;
      Toolbar supportDetailToolbar = ViewBindings.findChildViewById(rootView, id);
      if (supportDetailToolbar == null) {
        break missingId;
      }

      id = R.id.support_detail_viewpager;
      ViewPager supportDetailViewpager = ViewBindings.findChildViewById(rootView, id);
      if (supportDetailViewpager == null) {
        break missingId;
      }

      id = R.id.tix_detail_wrapper;
      CoordinatorLayout tixDetailWrapper = ViewBindings.findChildViewById(rootView, id);
      if (tixDetailWrapper == null) {
        break missingId;
      }

      id = R.id.txt_support_detail_day;
      TextView txtSupportDetailDay = ViewBindings.findChildViewById(rootView, id);
      if (txtSupportDetailDay == null) {
        break missingId;
      }

      id = R.id.txt_support_detail_header_title;
      TextView txtSupportDetailHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSupportDetailHeaderTitle == null) {
        break missingId;
      }

      id = R.id.txt_support_detail_month;
      TextView txtSupportDetailMonth = ViewBindings.findChildViewById(rootView, id);
      if (txtSupportDetailMonth == null) {
        break missingId;
      }

      id = R.id.txt_support_detail_time;
      TextView txtSupportDetailTime = ViewBindings.findChildViewById(rootView, id);
      if (txtSupportDetailTime == null) {
        break missingId;
      }

      id = R.id.txt_support_detail_title;
      TextView txtSupportDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSupportDetailTitle == null) {
        break missingId;
      }

      id = R.id.txt_support_detail_tix_num;
      TextView txtSupportDetailTixNum = ViewBindings.findChildViewById(rootView, id);
      if (txtSupportDetailTixNum == null) {
        break missingId;
      }

      id = R.id.txt_support_view_location;
      TextView txtSupportViewLocation = ViewBindings.findChildViewById(rootView, id);
      if (txtSupportViewLocation == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded; the root cast here yields the same object
      // that is passed as supportDetailMainContent.
      return new ActivitySupportTixDetailV2Binding((LinearLayout) rootView, ctblContent,
          imgConverseSend, supportCardviewResponseWrapper, supportConversAdd,
          supportConversResponseBox, supportConversResponseWrapper, supportDetailAppbar,
          supportDetailAppbarContent, supportDetailDateWrapper, supportDetailMainContent,
          supportDetailTablayout, supportDetailToolbar, supportDetailViewpager, tixDetailWrapper,
          txtSupportDetailDay, txtSupportDetailHeaderTitle, txtSupportDetailMonth,
          txtSupportDetailTime, txtSupportDetailTitle, txtSupportDetailTixNum,
          txtSupportViewLocation);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the error
    // shows which layout entry is absent rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
