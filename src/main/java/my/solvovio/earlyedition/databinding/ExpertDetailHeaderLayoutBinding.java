/*
 * Holds direct references to the views of the expert_detail_header_layout layout, so callers reach
 * them without repeated lookups. Callers start with either inflate overload, which inflates the
 * layout and hands the root to bind, or call bind directly on a root they already have. bind looks
 * up each required id beneath the root in a fixed order and passes the results to the private
 * constructor, so an instance exists only when all views were found. The first missing id ends the
 * lookup with a NullPointerException naming that id, and a root that is not a CoordinatorLayout
 * fails its cast.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import de.hdodenhof.circleimageview.CircleImageView;

import my.solvovio.earlyedition.R;
import my.solvovio.earlyedition.util.FontView;

public final class ExpertDetailHeaderLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it from the same root object that also becomes mainContent.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FontView aboutTitle;

  @NonNull
  public final RelativeLayout academicQualificationLayout;

  @NonNull
  public final ImageButton addContactBtnView;

  @NonNull
  public final FrameLayout appbar;

  @NonNull
  public final ImageView emailImage;

  @NonNull
  public final RelativeLayout emailLayout;

  @NonNull
  public final TextView expertDepartment;

  @NonNull
  public final TextView expertEmail;

  @NonNull
  public final TextView expertName;

  @NonNull
  public final TextView expertPhonenum;

  @NonNull
  public final CircleImageView expertRoundedImage;

  /**
   * Each of the three buttons is looked up by its own id beneath the root, independent of menu1,
   * so each must carry its id somewhere below the root.
   */
  @NonNull
  public final FloatingActionButton fabConsultancy;

  @NonNull
  public final FloatingActionButton fabPublications;

  @NonNull
  public final FloatingActionButton fabResearches;

  @NonNull
  public final ImageView imageView;

  /**
   * Not looked up by id: bind casts the root itself into this field, so it is always the same
   * object as getRoot().
   */
  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final FloatingActionMenu menu1;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ImageButton phoneBtnView;

  @NonNull
  public final LinearLayout qualificationLayout;

  /**
   * Declared as plain View, so any widget class under this id satisfies the lookup; only the id
   * has to exist.
   */
  @NonNull
  public final View separatorLine;

  @NonNull
  public final View separatorLine2;

  @NonNull
  public final TextView txtExpertiseLink;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null; it
   * only stores them.
   */
  private ExpertDetailHeaderLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FontView aboutTitle, @NonNull RelativeLayout academicQualificationLayout,
      @NonNull ImageButton addContactBtnView, @NonNull FrameLayout appbar,
      @NonNull ImageView emailImage, @NonNull RelativeLayout emailLayout,
      @NonNull TextView expertDepartment, @NonNull TextView expertEmail,
      @NonNull TextView expertName, @NonNull TextView expertPhonenum,
      @NonNull CircleImageView expertRoundedImage, @NonNull FloatingActionButton fabConsultancy,
      @NonNull FloatingActionButton fabPublications, @NonNull FloatingActionButton fabResearches,
      @NonNull ImageView imageView, @NonNull CoordinatorLayout mainContent,
      @NonNull FloatingActionMenu menu1, @NonNull NestedScrollView nestedScrollView,
      @NonNull ImageButton phoneBtnView, @NonNull LinearLayout qualificationLayout,
      @NonNull View separatorLine, @NonNull View separatorLine2, @NonNull TextView txtExpertiseLink) {
    this.rootView = rootView;
    this.aboutTitle = aboutTitle;
    this.academicQualificationLayout = academicQualificationLayout;
    this.addContactBtnView = addContactBtnView;
    this.appbar = appbar;
    this.emailImage = emailImage;
    this.emailLayout = emailLayout;
    this.expertDepartment = expertDepartment;
    this.expertEmail = expertEmail;
    this.expertName = expertName;
    this.expertPhonenum = expertPhonenum;
    this.expertRoundedImage = expertRoundedImage;
    this.fabConsultancy = fabConsultancy;
    this.fabPublications = fabPublications;
    this.fabResearches = fabResearches;
    this.imageView = imageView;
    this.mainContent = mainContent;
    this.menu1 = menu1;
    this.nestedScrollView = nestedScrollView;
    this.phoneBtnView = phoneBtnView;
    this.qualificationLayout = qualificationLayout;
    this.separatorLine = separatorLine;
    this.separatorLine2 = separatorLine2;
    this.txtExpertiseLink = txtExpertiseLink;
  }

  /**
   * The return type is narrowed from ViewBinding's View to CoordinatorLayout, so callers can use
   * the root's own methods without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false): with no parent, the root gets no parent-specific
   * LayoutParams and is left unattached for the caller to place.
   */
  @NonNull
  public static ExpertDetailHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpertDetailHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the parent only supplies LayoutParams for the
    // root. If asked to attach, LayoutInflater would return the parent instead, and bind would
    // then search the wrong root; attaching is done separately below.
    View root = inflater.inflate(R.layout.expert_detail_header_layout, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpertDetailHeaderLayoutBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out to the error below.
    int id;
    // Labeled block: each step stores its id in id before searching, so when a break skips the
    // return, id names exactly the view that was missing. Example: if about_title is found but
    // academic_qualification_layout is not, id is left as R.id.academic_qualification_layout and
    // none of the later lookups run.
    missingId: {
      id = R.id.about_title;
      // For the typed fields, a view found under the right id but of another class fails with
      // ClassCastException at this assignment, not with the missing-view error below.
      FontView aboutTitle = ViewBindings.findChildViewById(rootView, id);
      if (aboutTitle == null) {
        break missingId;
      }

      id = R.id.academic_qualification_layout;
      RelativeLayout academicQualificationLayout = ViewBindings.findChildViewById(rootView, id);
      if (academicQualificationLayout == null) {
        break missingId;
      }

      id = R.id.add_contact_btn_view;
      ImageButton addContactBtnView = ViewBindings.findChildViewById(rootView, id);
      if (addContactBtnView == null) {
        break missingId;
      }

      id = R.id.appbar;
      FrameLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.email_image;
      ImageView emailImage = ViewBindings.findChildViewById(rootView, id);
      if (emailImage == null) {
        break missingId;
      }

      id = R.id.email_layout;
      RelativeLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.expert_department;
      TextView expertDepartment = ViewBindings.findChildViewById(rootView, id);
      if (expertDepartment == null) {
        break missingId;
      }

      id = R.id.expert_email;
      TextView expertEmail = ViewBindings.findChildViewById(rootView, id);
      if (expertEmail == null) {
        break missingId;
      }

      id = R.id.expert_name;
      TextView expertName = ViewBindings.findChildViewById(rootView, id);
      if (expertName == null) {
        break missingId;
      }

      id = R.id.expert_phonenum;
      TextView expertPhonenum = ViewBindings.findChildViewById(rootView, id);
      if (expertPhonenum == null) {
        break missingId;
      }

      id = R.id.expert_rounded_image;
      CircleImageView expertRoundedImage = ViewBindings.findChildViewById(rootView, id);
      if (expertRoundedImage == null) {
        break missingId;
      }

      id = R.id.fab_consultancy;
      FloatingActionButton fabConsultancy = ViewBindings.findChildViewById(rootView, id);
      if (fabConsultancy == null) {
        break missingId;
      }

      id = R.id.fab_publications;
      FloatingActionButton fabPublications = ViewBindings.findChildViewById(rootView, id);
      if (fabPublications == null) {
        break missingId;
      }

      id = R.id.fab_researches;
      FloatingActionButton fabResearches = ViewBindings.findChildViewById(rootView, id);
      if (fabResearches == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // No lookup here: the root itself is cast. A root of another type throws ClassCastException
      // at this point, after the fifteen preceding lookups have succeeded but before menu1 is
      // searched.
      CoordinatorLayout mainContent = (CoordinatorLayout) rootView;

      id = R.id.menu1;
      FloatingActionMenu menu1 = ViewBindings.findChildViewById(rootView, id);
      if (menu1 == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.phone_btn_view;
      ImageButton phoneBtnView = ViewBindings.findChildViewById(rootView, id);
      if (phoneBtnView == null) {
        break missingId;
      }

      id = R.id.qualification_layout;
      LinearLayout qualificationLayout = ViewBindings.findChildViewById(rootView, id);
      if (qualificationLayout == null) {
        break missingId;
      }

      id = R.id.separator_line;
      View separatorLine = ViewBindings.findChildViewById(rootView, id);
      if (separatorLine == null) {
        break missingId;
      }

      id = R.id.separator_line2;
      View separatorLine2 = ViewBindings.findChildViewById(rootView, id);
      if (separatorLine2 == null) {
        break missingId;
      }

      id = R.id.txt_expertise_link;
      TextView txtExpertiseLink = ViewBindings.findChildViewById(rootView, id);
      if (txtExpertiseLink == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The second cast of rootView cannot fail, because
      // the same cast already passed for mainContent.
      return new ExpertDetailHeaderLayoutBinding((CoordinatorLayout) rootView, aboutTitle,
          academicQualificationLayout, addContactBtnView, appbar, emailImage, emailLayout,
          expertDepartment, expertEmail, expertName, expertPhonenum, expertRoundedImage,
          fabConsultancy, fabPublications, fabResearches, imageView, mainContent, menu1,
          nestedScrollView, phoneBtnView, qualificationLayout, separatorLine, separatorLine2,
          txtExpertiseLink);
    }
    // Gives the full resource name, e.g. "my.solvovio.earlyedition:id/about_title", so the message
    // shows which view to add to the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a binding with absent views;
    // String.concat appends the full resource name to the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
