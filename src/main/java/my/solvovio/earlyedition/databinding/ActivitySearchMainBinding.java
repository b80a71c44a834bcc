/*
 * Holds typed references to the views of the activity_search_main layout: a NestedScrollView root
 * and nineteen child views found by ID. Callers get an instance in one of two ways. inflate builds
 * the tree from the layout resource and passes it to bind, or bind is called directly on a tree
 * built elsewhere. bind finds every view before the private constructor runs, so an instance
 * exists only when all nineteen were found. That is why the public final fields can be read
 * without null checks.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.solvovio.earlyedition.R;

public final class ActivitySearchMainBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which hands back the top of the tree to attach
   * to a window or parent.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final ConstraintLayout cafeSelectWrapper;

  @NonNull
  public final RecyclerView foodTypeRecyclerview;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final LinearLayout keywordWrapper;

  @NonNull
  public final TextView lblCafe;

  @NonNull
  public final TextView lblFoodType;

  @NonNull
  public final TextView lblKeyword;

  @NonNull
  public final TextView lblPriceRange;

  @NonNull
  public final TextView lblTitleSearch;

  @NonNull
  public final View line;

  @NonNull
  public final View line2;

  @NonNull
  public final View line4;

  @NonNull
  public final ConstraintLayout priceRangeWrapper;

  @NonNull
  public final SeekBar priceSeekBar;

  @NonNull
  public final TextView txtMax;

  @NonNull
  public final TextView txtMin;

  @NonNull
  public final TextView txtSelectedCafe;

  @NonNull
  public final EditText valKeyword;

  /**
   * Private, so bind is the only way in, and bind passes only views it has already found. The
   * constructor itself checks nothing and just stores the references.
   */
  private ActivitySearchMainBinding(@NonNull NestedScrollView rootView, @NonNull Button btnSearch,
      @NonNull ConstraintLayout cafeSelectWrapper, @NonNull RecyclerView foodTypeRecyclerview,
      @NonNull ImageView imageView6, @NonNull LinearLayout keywordWrapper,
      @NonNull TextView lblCafe, @NonNull TextView lblFoodType, @NonNull TextView lblKeyword,
      @NonNull TextView lblPriceRange, @NonNull TextView lblTitleSearch, @NonNull View line,
      @NonNull View line2, @NonNull View line4, @NonNull ConstraintLayout priceRangeWrapper,
      @NonNull SeekBar priceSeekBar, @NonNull TextView txtMax, @NonNull TextView txtMin,
      @NonNull TextView txtSelectedCafe, @NonNull EditText valKeyword) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.cafeSelectWrapper = cafeSelectWrapper;
    this.foodTypeRecyclerview = foodTypeRecyclerview;
    this.imageView6 = imageView6;
    this.keywordWrapper = keywordWrapper;
    this.lblCafe = lblCafe;
    this.lblFoodType = lblFoodType;
    this.lblKeyword = lblKeyword;
    this.lblPriceRange = lblPriceRange;
    this.lblTitleSearch = lblTitleSearch;
    this.line = line;
    this.line2 = line2;
    this.line4 = line4;
    this.priceRangeWrapper = priceRangeWrapper;
    this.priceSeekBar = priceSeekBar;
    this.txtMax = txtMax;
    this.txtMin = txtMin;
    this.txtSelectedCafe = txtSelectedCafe;
    this.valKeyword = valKeyword;
  }

  /**
   * Returns the same object on every call. The narrowed return type lets callers use
   * NestedScrollView methods without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the root's layout_ attributes are not turned into LayoutParams
   * until it is added somewhere. Use the three-argument form when the parent is known.
   */
  @NonNull
  public static ActivitySearchMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so it can build matching LayoutParams, and the
   * inflater is always told not to attach. The root is then added by hand when attachToParent is
   * true. parent must be non-null in that case, or addView throws NullPointerException.
   */
  @NonNull
  public static ActivitySearchMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_search_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a view is missing the exception comes with the root already
    // added to parent.
    return bind(root);
  }

  /**
   * rootView must be the top of an activity_search_main tree. Once every lookup succeeds it is
   * cast to NestedScrollView, and any other root type throws ClassCastException.
   */
  @NonNull
  public static ActivitySearchMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching. A break out of this labelled block therefore
    // leaves id naming the absent view, and the return inside is reached only when all nineteen
    // lookups succeed.
    missingId: {
      // Lookups run in field order and stop at the first miss. If both btn_search and lbl_cafe
      // were absent, only btn_search would be reported.
      id = R.id.btn_search;
      Button btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.cafe_select_wrapper;
      ConstraintLayout cafeSelectWrapper = ViewBindings.findChildViewById(rootView, id);
      if (cafeSelectWrapper == null) {
        break missingId;
      }

      id = R.id.food_type_recyclerview;
      RecyclerView foodTypeRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (foodTypeRecyclerview == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.keyword_wrapper;
      LinearLayout keywordWrapper = ViewBindings.findChildViewById(rootView, id);
      if (keywordWrapper == null) {
        break missingId;
      }

      id = R.id.lbl_cafe;
      TextView lblCafe = ViewBindings.findChildViewById(rootView, id);
      if (lblCafe == null) {
        break missingId;
      }

      id = R.id.lbl_food_type;
      TextView lblFoodType = ViewBindings.findChildViewById(rootView, id);
      if (lblFoodType == null) {
        break missingId;
      }

      id = R.id.lbl_keyword;
      TextView lblKeyword = ViewBindings.findChildViewById(rootView, id);
      if (lblKeyword == null) {
        break missingId;
      }

      id = R.id.lbl_price_range;
      TextView lblPriceRange = ViewBindings.findChildViewById(rootView, id);
      if (lblPriceRange == null) {
        break missingId;
      }

      id = R.id.lbl_title_search;
      TextView lblTitleSearch = ViewBindings.findChildViewById(rootView, id);
      if (lblTitleSearch == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line4;
      View line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.price_range_wrapper;
      ConstraintLayout priceRangeWrapper = ViewBindings.findChildViewById(rootView, id);
      if (priceRangeWrapper == null) {
        break missingId;
      }

      id = R.id.priceSeekBar;
      SeekBar priceSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (priceSeekBar == null) {
        break missingId;
      }

      id = R.id.txt_max;
      TextView txtMax = ViewBindings.findChildViewById(rootView, id);
      if (txtMax == null) {
        break missingId;
      }

      id = R.id.txt_min;
      TextView txtMin = ViewBindings.findChildViewById(rootView, id);
      if (txtMin == null) {
        break missingId;
      }

      id = R.id.txt_selected_cafe;
      TextView txtSelectedCafe = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectedCafe == null) {
        break missingId;
      }

      id = R.id.val_keyword;
      EditText valKeyword = ViewBindings.findChildViewById(rootView, id);
      if (valKeyword == null) {
        break missingId;
      }

      return new ActivitySearchMainBinding((NestedScrollView) rootView, btnSearch, cafeSelectWrapper,
          foodTypeRecyclerview, imageView6, keywordWrapper, lblCafe, lblFoodType, lblKeyword,
          lblPriceRange, lblTitleSearch, line, line2, line4, priceRangeWrapper, priceSeekBar,
          txtMax, txtMin, txtSelectedCafe, valKeyword);
    }
    // getResourceName gives the package:type/entry form. For example, a missing lbl_cafe yields a
    // message ending in ":id/lbl_cafe".
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown rather than returned as null, which keeps the @NonNull promise on
    // bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
