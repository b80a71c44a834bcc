/*
 * Inflates or wraps the layout activity_pay_helpline and keeps typed references to its
 * ConstraintLayout root and eighteen views below it: twelve TextViews, three nested
 * ConstraintLayouts and three ImageViews. Both inflate overloads end in bind. bind looks up each
 * of the eighteen views by id in field order and stops at the first one that is missing, so a
 * returned instance has every field non-null. Callers then use the public fields directly instead
 * of searching the view tree again.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.solvovio.earlyedition.R;

public final class ActivityPayHelplineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView help1Title;

  @NonNull
  public final TextView help25Title;

  @NonNull
  public final TextView help2Title;

  @NonNull
  public final TextView helpNo1;

  @NonNull
  public final TextView helpNo2;

  @NonNull
  public final TextView helpNo25;

  /**
   * This and the two fields after it are ConstraintLayouts found below the root, separate from the
   * root ConstraintLayout returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout helpline1Wrapper;

  @NonNull
  public final ConstraintLayout helpline2Wrapper;

  @NonNull
  public final ConstraintLayout helpline3Wrapper;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final ImageView imageView85;

  @NonNull
  public final TextView txtInst1;

  @NonNull
  public final TextView txtInst2;

  @NonNull
  public final TextView txtLinkOs;

  @NonNull
  public final TextView txtOs;

  @NonNull
  public final TextView txtPayHeadline;

  @NonNull
  public final TextView txtPayHelpDesc;

  /**
   * Private, so the eighteen views arrive only from bind, in the same order as the lookups there.
   * Adding a view means changing the field list, this parameter list, the lookup sequence and the
   * call at the end of bind together.
   */
  private ActivityPayHelplineBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView help1Title, @NonNull TextView help25Title, @NonNull TextView help2Title,
      @NonNull TextView helpNo1, @NonNull TextView helpNo2, @NonNull TextView helpNo25,
      @NonNull ConstraintLayout helpline1Wrapper, @NonNull ConstraintLayout helpline2Wrapper,
      @NonNull ConstraintLayout helpline3Wrapper, @NonNull ImageView imageView7,
      @NonNull ImageView imageView8, @NonNull ImageView imageView85, @NonNull TextView txtInst1,
      @NonNull TextView txtInst2, @NonNull TextView txtLinkOs, @NonNull TextView txtOs,
      @NonNull TextView txtPayHeadline, @NonNull TextView txtPayHelpDesc) {
    this.rootView = rootView;
    this.help1Title = help1Title;
    this.help25Title = help25Title;
    this.help2Title = help2Title;
    this.helpNo1 = helpNo1;
    this.helpNo2 = helpNo2;
    this.helpNo25 = helpNo25;
    this.helpline1Wrapper = helpline1Wrapper;
    this.helpline2Wrapper = helpline2Wrapper;
    this.helpline3Wrapper = helpline3Wrapper;
    this.imageView7 = imageView7;
    this.imageView8 = imageView8;
    this.imageView85 = imageView85;
    this.txtInst1 = txtInst1;
    this.txtInst2 = txtInst2;
    this.txtLinkOs = txtLinkOs;
    this.txtOs = txtOs;
    this.txtPayHeadline = txtPayHeadline;
    this.txtPayHelpDesc = txtPayHelpDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayHelplineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_* attributes are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayHelplineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only to resolve the root's layout attributes. Attaching is done
    // below, so the inflated root, not the parent, reaches bind. A null parent with attachToParent
    // true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_pay_helpline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayHelplineBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // Each assignment to id comes just before its lookup, so a break always leaves id naming the
      // view that could not be found.
      id = R.id.help1_title;
      TextView help1Title = ViewBindings.findChildViewById(rootView, id);
      if (help1Title == null) {
        break missingId;
      }

      id = R.id.help25_title;
      TextView help25Title = ViewBindings.findChildViewById(rootView, id);
      if (help25Title == null) {
        break missingId;
      }

      id = R.id.help2_title;
      TextView help2Title = ViewBindings.findChildViewById(rootView, id);
      if (help2Title == null) {
        break missingId;
      }

      id = R.id.help_no_1;
      TextView helpNo1 = ViewBindings.findChildViewById(rootView, id);
      if (helpNo1 == null) {
        break missingId;
      }

      id = R.id.help_no_2;
      TextView helpNo2 = ViewBindings.findChildViewById(rootView, id);
      if (helpNo2 == null) {
        break missingId;
      }

      id = R.id.help_no_25;
      TextView helpNo25 = ViewBindings.findChildViewById(rootView, id);
      if (helpNo25 == null) {
        break missingId;
      }

      id = R.id.helpline_1_wrapper;
      ConstraintLayout helpline1Wrapper = ViewBindings.findChildViewById(rootView, id);
      if (helpline1Wrapper == null) {
        break missingId;
      }

      id = R.id.helpline_2_wrapper;
      ConstraintLayout helpline2Wrapper = ViewBindings.findChildViewById(rootView, id);
      if (helpline2Wrapper == null) {
        break missingId;
      }

      id = R.id.helpline_3_wrapper;
      ConstraintLayout helpline3Wrapper = ViewBindings.findChildViewById(rootView, id);
      if (helpline3Wrapper == null) {
        break missingId;
      }

      id = R.id.imageView7;
      // The lookup is generic. A view with this id that is not an ImageView fails with
      // ClassCastException at this assignment, not with the missing-view message.
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.imageView85;
      ImageView imageView85 = ViewBindings.findChildViewById(rootView, id);
      if (imageView85 == null) {
        break missingId;
      }

      id = R.id.txt_inst_1;
      TextView txtInst1 = ViewBindings.findChildViewById(rootView, id);
      if (txtInst1 == null) {
        break missingId;
      }

      id = R.id.txt_inst_2;
      TextView txtInst2 = ViewBindings.findChildViewById(rootView, id);
      if (txtInst2 == null) {
        break missingId;
      }

      id = R.id.txt_link_os;
      TextView txtLinkOs = ViewBindings.findChildViewById(rootView, id);
      if (txtLinkOs == null) {
        break missingId;
      }

      id = R.id.txt_os;
      TextView txtOs = ViewBindings.findChildViewById(rootView, id);
      if (txtOs == null) {
        break missingId;
      }

      id = R.id.txt_pay_headline;
      TextView txtPayHeadline = ViewBindings.findChildViewById(rootView, id);
      if (txtPayHeadline == null) {
        break missingId;
      }

      id = R.id.txt_pay_help_desc;
      TextView txtPayHelpDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtPayHelpDesc == null) {
        break missingId;
      }

      // Requires the layout's top element to be a ConstraintLayout; another type fails here with
      // ClassCastException after all eighteen lookups have succeeded.
      return new ActivityPayHelplineBinding((ConstraintLayout) rootView, help1Title, help25Title,
          help2Title, helpNo1, helpNo2, helpNo25, helpline1Wrapper, helpline2Wrapper,
          helpline3Wrapper, imageView7, imageView8, imageView85, txtInst1, txtInst2, txtLinkOs,
          txtOs, txtPayHeadline, txtPayHelpDesc);
    }
    // Only the first failure is reported. For example, if txt_inst_1 and txt_os are both absent,
    // the twelve lookups before txt_inst_1 succeed, the break happens there, and the message ends
    // in id/txt_inst_1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
