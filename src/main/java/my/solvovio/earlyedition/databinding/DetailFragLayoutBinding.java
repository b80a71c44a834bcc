/*
 * Wraps the inflated detail_frag_layout view tree and exposes each of its ID'd child views as a
 * typed, non-null field. Callers either inflate, which inflates the layout, optionally adds it to
 * a parent and then binds, or call bind directly on an existing root. The bind method looks up
 * every ID in a fixed order and hands the results to the private constructor only when all lookups
 * succeed. A single missing view aborts the whole binding with a NullPointerException that names
 * that view's resource, so a half-filled instance never exists.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.github.ybq.android.spinkit.SpinKitView;

import my.solvovio.earlyedition.R;

/**
 * A view binding for a layout resource with its corresponding root class.
 * This class holds references to each View declared with an ID inside of the layout and also provides
 * a convenience method to inflate the layout into a hierarchy.
 */
public final class DetailFragLayoutBinding implements ViewBinding {
  /**
   * Holds the same object bind received, cast to ConstraintLayout, so getRoot returns the layout's
   * top view and not a wrapper.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public view field is final and assigned once in the constructor, and bind reaches the
   * constructor only after each lookup returned non-null, so these fields never hold null.
   */
  @NonNull
  public final TextView attachment;

  /**
   * The five attachment buttons are separate IDs, each checked on its own, so the layout must
   * define all five even if some stay hidden at runtime.
   */
  @NonNull
  public final Button attachmentButt;

  @NonNull
  public final Button attachmentButt2;

  @NonNull
  public final Button attachmentButt3;

  @NonNull
  public final Button attachmentButt4;

  @NonNull
  public final Button attachmentButt5;

  @NonNull
  public final ImageView calButton;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout customDetailToolbar;

  @NonNull
  public final CardView cvDetail;

  @NonNull
  public final TextView dayToGoLabel;

  @NonNull
  public final TextView detailCategoryTitle;

  /**
   * The typed local in bind is assigned from a generic lookup, so a view that has this ID but a
   * different class would fail with a ClassCastException at that assignment.
   */
  @NonNull
  public final SpinKitView detailProgressbar;

  @NonNull
  public final TextView endDate;

  @NonNull
  public final TextView enddatelabel;

  /**
   * Both FloatingActionButton fields and fabMenu use the com.github.clans.fab types imported
   * above, so the layout must use those same classes.
   */
  @NonNull
  public final FloatingActionButton fabDetailAddCal;

  @NonNull
  public final FloatingActionButton fabDetailShare;

  @NonNull
  public final FloatingActionMenu fabMenu;

  @NonNull
  public final ScrollView generalDetailScroll;

  /**
   * Held as a plain View because only a lookup by ID is needed, with no widget-specific API.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView postedBy;

  @NonNull
  public final TextView startDate;

  @NonNull
  public final TextView startdatelabel;

  @NonNull
  public final TextView titleDetail;

  @NonNull
  public final TextView txtNoId;

  @NonNull
  public final WebView webDetail;

  /**
   * Only bind calls this constructor. Many parameters share the type TextView, so a swapped
   * argument in the call in bind would still compile and quietly bind the wrong view.
   */
  private DetailFragLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView attachment, @NonNull Button attachmentButt,
      @NonNull Button attachmentButt2, @NonNull Button attachmentButt3,
      @NonNull Button attachmentButt4, @NonNull Button attachmentButt5,
      @NonNull ImageView calButton, @NonNull ConstraintLayout container,
      @NonNull ConstraintLayout customDetailToolbar, @NonNull CardView cvDetail,
      @NonNull TextView dayToGoLabel, @NonNull TextView detailCategoryTitle,
      @NonNull SpinKitView detailProgressbar, @NonNull TextView endDate,
      @NonNull TextView enddatelabel, @NonNull FloatingActionButton fabDetailAddCal,
      @NonNull FloatingActionButton fabDetailShare, @NonNull FloatingActionMenu fabMenu,
      @NonNull ScrollView generalDetailScroll, @NonNull View line, @NonNull TextView postedBy,
      @NonNull TextView startDate, @NonNull TextView startdatelabel, @NonNull TextView titleDetail,
      @NonNull TextView txtNoId, @NonNull WebView webDetail) {
    this.rootView = rootView;
    this.attachment = attachment;
    this.attachmentButt = attachmentButt;
    this.attachmentButt2 = attachmentButt2;
    this.attachmentButt3 = attachmentButt3;
    this.attachmentButt4 = attachmentButt4;
    this.attachmentButt5 = attachmentButt5;
    this.calButton = calButton;
    this.container = container;
    this.customDetailToolbar = customDetailToolbar;
    this.cvDetail = cvDetail;
    this.dayToGoLabel = dayToGoLabel;
    this.detailCategoryTitle = detailCategoryTitle;
    this.detailProgressbar = detailProgressbar;
    this.endDate = endDate;
    this.enddatelabel = enddatelabel;
    this.fabDetailAddCal = fabDetailAddCal;
    this.fabDetailShare = fabDetailShare;
    this.fabMenu = fabMenu;
    this.generalDetailScroll = generalDetailScroll;
    this.line = line;
    this.postedBy = postedBy;
    this.startDate = startDate;
    this.startdatelabel = startdatelabel;
    this.titleDetail = titleDetail;
    this.txtNoId = txtNoId;
    this.webDetail = webDetail;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers can use it without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout file into Java objects. including binding data from resources and themes.
   */
  @NonNull
  public static DetailFragLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no LayoutParams from its layout_
    // attributes until some container adds it.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout file into Java objects. including binding data from resources and themes.
   *
   * @param inflater The LayoutInflater used to inflate the views.
   * @param parent The parent views that will be the parent of this views hierarchy, if attachToParent is true.
   * @param attachToParent Whether this layout should be attached to the parent.
   */
  @NonNull
  public static DetailFragLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so inflate returns the new root rather than the parent; the parent is
    // still used to build the root's LayoutParams.
    View root = inflater.inflate(R.layout.detail_frag_layout, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional addView, so if a required view is missing, the exception
    // comes after the root has already been added to parent.
    return bind(root);
  }

  /**
   * Binds the View from {@code rootView} with the matching layout.
   *
   * @param rootView The view hierarchy root to bind. All IDs and names of the hierarchy are matched to variables of the DetailFragLayoutBinding class after ViewBinding is inflated.
   * @throws NullPointerException if <var>rootView</var> does not match the views expected in the layout.
   */
  @NonNull
  public static DetailFragLayoutBinding bind(@NonNull View rootView) {
    // The ID of the first missing view stays in id for the error message.
    int id;
    // Each failed lookup breaks out of this labeled block past the return, to the shared error
    // path below. Checks follow the constructor's argument order, so only the first missing ID is
    // reported. For example, if both calButton and web_detail are absent, the message names
    // calButton because it is checked seventh.
    missingId: {
      id = R.id.attachment;
      TextView attachment = ViewBindings.findChildViewById(rootView, id);
      if (attachment == null) {
        break missingId;
      }

      id = R.id.attachmentButt;
      Button attachmentButt = ViewBindings.findChildViewById(rootView, id);
      if (attachmentButt == null) {
        break missingId;
      }

      id = R.id.attachmentButt2;
      Button attachmentButt2 = ViewBindings.findChildViewById(rootView, id);
      if (attachmentButt2 == null) {
        break missingId;
      }

      id = R.id.attachmentButt3;
      Button attachmentButt3 = ViewBindings.findChildViewById(rootView, id);
      if (attachmentButt3 == null) {
        break missingId;
      }

      id = R.id.attachmentButt4;
      Button attachmentButt4 = ViewBindings.findChildViewById(rootView, id);
      if (attachmentButt4 == null) {
        break missingId;
      }

      id = R.id.attachmentButt5;
      Button attachmentButt5 = ViewBindings.findChildViewById(rootView, id);
      if (attachmentButt5 == null) {
        break missingId;
      }

      id = R.id.calButton;
      ImageView calButton = ViewBindings.findChildViewById(rootView, id);
      if (calButton == null) {
        break missingId;
      }

      // Unlike the root, container is found by lookup, so it must be a separate ConstraintLayout
      // nested inside rootView.
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.custom_detail_toolbar;
      ConstraintLayout customDetailToolbar = ViewBindings.findChildViewById(rootView, id);
      if (customDetailToolbar == null) {
        break missingId;
      }

      id = R.id.cv_detail;
      CardView cvDetail = ViewBindings.findChildViewById(rootView, id);
      if (cvDetail == null) {
        break missingId;
      }

      id = R.id.dayToGoLabel;
      TextView dayToGoLabel = ViewBindings.findChildViewById(rootView, id);
      if (dayToGoLabel == null) {
        break missingId;
      }

      id = R.id.detail_category_title;
      TextView detailCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (detailCategoryTitle == null) {
        break missingId;
      }

      id = R.id.detail_progressbar;
      SpinKitView detailProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (detailProgressbar == null) {
        break missingId;
      }

      id = R.id.endDate;
      TextView endDate = ViewBindings.findChildViewById(rootView, id);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.enddatelabel;
      TextView enddatelabel = ViewBindings.findChildViewById(rootView, id);
      if (enddatelabel == null) {
        break missingId;
      }

      id = R.id.fab_detail_add_cal;
      FloatingActionButton fabDetailAddCal = ViewBindings.findChildViewById(rootView, id);
      if (fabDetailAddCal == null) {
        break missingId;
      }

      id = R.id.fab_detail_share;
      FloatingActionButton fabDetailShare = ViewBindings.findChildViewById(rootView, id);
      if (fabDetailShare == null) {
        break missingId;
      }

      id = R.id.fab_menu;
      FloatingActionMenu fabMenu = ViewBindings.findChildViewById(rootView, id);
      if (fabMenu == null) {
        break missingId;
      }

      id = R.id.general_detail_scroll;
      ScrollView generalDetailScroll = ViewBindings.findChildViewById(rootView, id);
      if (generalDetailScroll == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.postedBy;
      TextView postedBy = ViewBindings.findChildViewById(rootView, id);
      if (postedBy == null) {
        break missingId;
      }

      id = R.id.startDate;
      TextView startDate = ViewBindings.findChildViewById(rootView, id);
      if (startDate == null) {
        break missingId;
      }

      id = R.id.startdatelabel;
      TextView startdatelabel = ViewBindings.findChildViewById(rootView, id);
      if (startdatelabel == null) {
        break missingId;
      }

      id = R.id.title_detail;
      TextView titleDetail = ViewBindings.findChildViewById(rootView, id);
      if (titleDetail == null) {
        break missingId;
      }

      id = R.id.txt_no_id;
      TextView txtNoId = ViewBindings.findChildViewById(rootView, id);
      if (txtNoId == null) {
        break missingId;
      }

      // This is the last lookup; reaching past it means all 26 views were found.
      id = R.id.web_detail;
      WebView webDetail = ViewBindings.findChildViewById(rootView, id);
      if (webDetail == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the layout's top element is not a
      // ConstraintLayout.
      return new DetailFragLayoutBinding((ConstraintLayout) rootView, attachment, attachmentButt,
          attachmentButt2, attachmentButt3, attachmentButt4, attachmentButt5, calButton, container,
          customDetailToolbar, cvDetail, dayToGoLabel, detailCategoryTitle, detailProgressbar,
          endDate, enddatelabel, fabDetailAddCal, fabDetailShare, fabMenu, generalDetailScroll, line,
          postedBy, startDate, startdatelabel, titleDetail, txtNoId, webDetail);
    }
    // Turns the numeric ID into its resource name for the message, e.g.
    // my.solvovio.earlyedition:id/web_detail.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails loudly rather than returning null, so callers can use every field without null checks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
