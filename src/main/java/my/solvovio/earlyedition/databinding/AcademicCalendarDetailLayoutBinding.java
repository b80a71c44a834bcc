/*
 * Collects typed references to the views of the academic calendar detail layout, whose root is a
 * ScrollView. Either inflate overload inflates that layout and hands its root to bind; bind can
 * also be called directly on a view inflated from the same layout. bind searches for twenty-three
 * children by resource id in a fixed order, stops at the first one absent, and reports it by
 * resource name in a NullPointerException. When every lookup succeeds, the private constructor
 * stores each reference, so no public field of a returned instance is null.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.solvovio.earlyedition.R;
import my.solvovio.earlyedition.util.FontView;
import my.solvovio.earlyedition.util.MyButtonView;

public final class AcademicCalendarDetailLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; unlike the card item binding, no public field aliases the root, so the
   * root is reached only through getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RelativeLayout acadtop;

  @NonNull
  public final ImageView books;

  /**
   * The view with this id must be a MyButtonView; a view of another class makes the assignment in
   * bind throw ClassCastException rather than report a missing id.
   */
  @NonNull
  public final MyButtonView calButton;

  @NonNull
  public final RelativeLayout clockLayout;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RelativeLayout datelayout;

  @NonNull
  public final ImageView daysToGoBg;

  /**
   * The same type rule applies to every FontView field: the layout's view for the id must be a
   * FontView for bind to succeed.
   */
  @NonNull
  public final FontView daysToGoLabel;

  @NonNull
  public final FontView daysToGoValue;

  @NonNull
  public final FontView duration;

  @NonNull
  public final FontView durationValue;

  @NonNull
  public final FontView endDate;

  @NonNull
  public final FontView endDate2;

  @NonNull
  public final FontView enddatelbl;

  /**
   * Declared as a plain View, so any view class in the layout satisfies this lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final ImageView pencils;

  @NonNull
  public final FontView startDate;

  @NonNull
  public final FontView startDate2;

  @NonNull
  public final FontView startdatelbl;

  @NonNull
  public final ImageView sticky;

  @NonNull
  public final FontView titleAcadcal;

  @NonNull
  public final FontView to;

  /**
   * Bound like the other children. Any content shown in it must be loaded by the caller, because
   * bind only stores the reference.
   */
  @NonNull
  public final WebView webDetail;

  private AcademicCalendarDetailLayoutBinding(@NonNull ScrollView rootView,
      @NonNull RelativeLayout acadtop, @NonNull ImageView books, @NonNull MyButtonView calButton,
      @NonNull RelativeLayout clockLayout, @NonNull RelativeLayout container,
      @NonNull RelativeLayout datelayout, @NonNull ImageView daysToGoBg,
      @NonNull FontView daysToGoLabel, @NonNull FontView daysToGoValue, @NonNull FontView duration,
      @NonNull FontView durationValue, @NonNull FontView endDate, @NonNull FontView endDate2,
      @NonNull FontView enddatelbl, @NonNull View line, @NonNull ImageView pencils,
      @NonNull FontView startDate, @NonNull FontView startDate2, @NonNull FontView startdatelbl,
      @NonNull ImageView sticky, @NonNull FontView titleAcadcal, @NonNull FontView to,
      @NonNull WebView webDetail) {
    this.rootView = rootView;
    this.acadtop = acadtop;
    this.books = books;
    this.calButton = calButton;
    this.clockLayout = clockLayout;
    this.container = container;
    this.datelayout = datelayout;
    this.daysToGoBg = daysToGoBg;
    this.daysToGoLabel = daysToGoLabel;
    this.daysToGoValue = daysToGoValue;
    this.duration = duration;
    this.durationValue = durationValue;
    this.endDate = endDate;
    this.endDate2 = endDate2;
    this.enddatelbl = enddatelbl;
    this.line = line;
    this.pencils = pencils;
    this.startDate = startDate;
    this.startDate2 = startDate2;
    this.startdatelbl = startdatelbl;
    this.sticky = sticky;
    this.titleAcadcal = titleAcadcal;
    this.to = to;
    this.webDetail = webDetail;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AcademicCalendarDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the returned root has no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcademicCalendarDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the ScrollView root rather than the
    // parent, which is what bind needs; a non-null parent still supplies layout parameters for the
    // root.
    View root = inflater.inflate(R.layout.academic_calendar_detail_layout, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws a NullPointerException here, before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcademicCalendarDetailLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its id, so a break leaves id naming the first view not found. For
    // example, if acadtop and books are present but calButton is absent, the exception names
    // calButton and the twenty later lookups are skipped.
    missingId: {
      id = R.id.acadtop;
      // findChildViewById searches the descendants of rootView for the id; a null result means the
      // layout lacks that view.
      RelativeLayout acadtop = ViewBindings.findChildViewById(rootView, id);
      if (acadtop == null) {
        break missingId;
      }

      id = R.id.books;
      ImageView books = ViewBindings.findChildViewById(rootView, id);
      if (books == null) {
        break missingId;
      }

      id = R.id.calButton;
      MyButtonView calButton = ViewBindings.findChildViewById(rootView, id);
      if (calButton == null) {
        break missingId;
      }

      id = R.id.clockLayout;
      RelativeLayout clockLayout = ViewBindings.findChildViewById(rootView, id);
      if (clockLayout == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.datelayout;
      RelativeLayout datelayout = ViewBindings.findChildViewById(rootView, id);
      if (datelayout == null) {
        break missingId;
      }

      id = R.id.daysToGoBg;
      ImageView daysToGoBg = ViewBindings.findChildViewById(rootView, id);
      if (daysToGoBg == null) {
        break missingId;
      }

      id = R.id.daysToGoLabel;
      FontView daysToGoLabel = ViewBindings.findChildViewById(rootView, id);
      if (daysToGoLabel == null) {
        break missingId;
      }

      id = R.id.daysToGoValue;
      FontView daysToGoValue = ViewBindings.findChildViewById(rootView, id);
      if (daysToGoValue == null) {
        break missingId;
      }

      id = R.id.duration;
      FontView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.durationValue;
      FontView durationValue = ViewBindings.findChildViewById(rootView, id);
      if (durationValue == null) {
        break missingId;
      }

      id = R.id.endDate;
      FontView endDate = ViewBindings.findChildViewById(rootView, id);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.endDate2;
      FontView endDate2 = ViewBindings.findChildViewById(rootView, id);
      if (endDate2 == null) {
        break missingId;
      }

      id = R.id.enddatelbl;
      FontView enddatelbl = ViewBindings.findChildViewById(rootView, id);
      if (enddatelbl == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.pencils;
      ImageView pencils = ViewBindings.findChildViewById(rootView, id);
      if (pencils == null) {
        break missingId;
      }

      id = R.id.startDate;
      FontView startDate = ViewBindings.findChildViewById(rootView, id);
      if (startDate == null) {
        break missingId;
      }

      id = R.id.startDate2;
      FontView startDate2 = ViewBindings.findChildViewById(rootView, id);
      if (startDate2 == null) {
        break missingId;
      }

      id = R.id.startdatelbl;
      FontView startdatelbl = ViewBindings.findChildViewById(rootView, id);
      if (startdatelbl == null) {
        break missingId;
      }

      id = R.id.sticky;
      ImageView sticky = ViewBindings.findChildViewById(rootView, id);
      if (sticky == null) {
        break missingId;
      }

      // Layout ids with underscores map to camel-case names here, so title_acadcal is bound to
      // titleAcadcal and web_detail to webDetail.
      id = R.id.title_acadcal;
      FontView titleAcadcal = ViewBindings.findChildViewById(rootView, id);
      if (titleAcadcal == null) {
        break missingId;
      }

      id = R.id.to;
      FontView to = ViewBindings.findChildViewById(rootView, id);
      if (to == null) {
        break missingId;
      }

      id = R.id.web_detail;
      WebView webDetail = ViewBindings.findChildViewById(rootView, id);
      if (webDetail == null) {
        break missingId;
      }

      // The ScrollView cast comes only after all twenty-three lookups succeed. A root of another
      // type that still contains every child throws ClassCastException here, while an absent child
      // is reported first through the break.
      return new AcademicCalendarDetailLayoutBinding((ScrollView) rootView, acadtop, books,
          calButton, clockLayout, container, datelayout, daysToGoBg, daysToGoLabel, daysToGoValue,
          duration, durationValue, endDate, endDate2, enddatelbl, line, pencils, startDate,
          startDate2, startdatelbl, sticky, titleAcadcal, to, webDetail);
    }
    // Runs only after a break and converts the recorded id into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
