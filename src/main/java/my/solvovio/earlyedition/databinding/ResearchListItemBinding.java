/*
 * Binds a research list row with a LinearLayout root: an image, three FontView texts, a
 * MaterialRippleLayout and a button. Callers create it with inflate or attach it to an existing
 * row through bind, then set text and listeners on the public fields. bind resolves the six
 * children in a fixed order and throws a NullPointerException with the resource name of the first
 * absent ID. A successful binding therefore has every field non-null.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.balysv.materialripple.MaterialRippleLayout;

import my.solvovio.earlyedition.R;
import my.solvovio.earlyedition.util.FontView;

/**
 * View Binding class of the layout
 */
public final class ResearchListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bulb;

  @NonNull
  public final FontView expertResearchProjectId;

  @NonNull
  public final FontView expertResearchTitle;

  /**
   * Ripple container from the MaterialRippleLayout library, held as a field separate from
   * researchOverviewButton; each is found by its own ID.
   */
  @NonNull
  public final MaterialRippleLayout overviewRippleBtn;

  @NonNull
  public final FontView researchGrantType;

  @NonNull
  public final Button researchOverviewButton;

  /**
   * Private, so the only ways to get an instance are inflate and bind, which check every view
   * before constructing.
   */
  private ResearchListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView bulb,
      @NonNull FontView expertResearchProjectId, @NonNull FontView expertResearchTitle,
      @NonNull MaterialRippleLayout overviewRippleBtn, @NonNull FontView researchGrantType,
      @NonNull Button researchOverviewButton) {
    this.rootView = rootView;
    this.bulb = bulb;
    this.expertResearchProjectId = expertResearchProjectId;
    this.expertResearchTitle = expertResearchTitle;
    this.overviewRippleBtn = overviewRippleBtn;
    this.researchGrantType = researchGrantType;
    this.researchOverviewButton = researchOverviewButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResearchListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResearchListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the row, while false stops the inflater from
    // attaching, so root is the row itself; with attachToParent true, a null parent would fail at
    // addView.
    View root = inflater.inflate(R.layout.research_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResearchListItemBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup. For example, a row missing research_grant_type leaves id at
    // that constant after bulb, project ID, title and ripple are found, and the button is never
    // looked up.
    missingId: {
      id = R.id.bulb;
      ImageView bulb = ViewBindings.findChildViewById(rootView, id);
      if (bulb == null) {
        break missingId;
      }

      id = R.id.expert_research_projectId;
      FontView expertResearchProjectId = ViewBindings.findChildViewById(rootView, id);
      if (expertResearchProjectId == null) {
        break missingId;
      }

      id = R.id.expert_research_title;
      FontView expertResearchTitle = ViewBindings.findChildViewById(rootView, id);
      if (expertResearchTitle == null) {
        break missingId;
      }

      id = R.id.overview_ripple_btn;
      MaterialRippleLayout overviewRippleBtn = ViewBindings.findChildViewById(rootView, id);
      if (overviewRippleBtn == null) {
        break missingId;
      }

      id = R.id.research_grant_type;
      FontView researchGrantType = ViewBindings.findChildViewById(rootView, id);
      if (researchGrantType == null) {
        break missingId;
      }

      id = R.id.research_overview_button;
      Button researchOverviewButton = ViewBindings.findChildViewById(rootView, id);
      if (researchOverviewButton == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; any other root type throws ClassCastException after
      // all six lookups succeed.
      return new ResearchListItemBinding((LinearLayout) rootView, bulb, expertResearchProjectId,
          expertResearchTitle, overviewRippleBtn, researchGrantType, researchOverviewButton);
    }
    // Resolves the failing ID to its full resource name for the message; the exception type is
    // NullPointerException, the same as in the other bindings here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
