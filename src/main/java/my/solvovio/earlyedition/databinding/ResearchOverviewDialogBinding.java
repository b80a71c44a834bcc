/*
 * Binds a dialog layout whose LinearLayout root holds two FontView texts and an inner
 * LinearLayout. Inflating loads the layout and calls bind, which looks up the three children by ID
 * in order. It throws a NullPointerException naming the first one missing; otherwise all fields
 * are set and getRoot returns the root.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.solvovio.earlyedition.R;
import my.solvovio.earlyedition.util.FontView;

/**
 * View Binding class of the layout
 */
public final class ResearchOverviewDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontView researchOverviewList;

  @NonNull
  public final FontView researchOverviewTitle;

  /**
   * Inner LinearLayout found by ID; it is a child container, not the root, so views added to it
   * appear inside this layout.
   */
  @NonNull
  public final LinearLayout researcherListLayout;

  private ResearchOverviewDialogBinding(@NonNull LinearLayout rootView,
      @NonNull FontView researchOverviewList, @NonNull FontView researchOverviewTitle,
      @NonNull LinearLayout researcherListLayout) {
    this.rootView = rootView;
    this.researchOverviewList = researchOverviewList;
    this.researchOverviewTitle = researchOverviewTitle;
    this.researcherListLayout = researcherListLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResearchOverviewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching; the returned root has no layout params
    // from a container yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResearchOverviewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps root as the layout's own LinearLayout, which bind casts; the manual
    // addView then needs a non-null parent.
    View root = inflater.inflate(R.layout.research_overview_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResearchOverviewDialogBinding bind(@NonNull View rootView) {
    int id;
    // If researcher_list_layout is missing, both text views are found first, and id, still holding
    // that constant, names the failure.
    missingId: {
      id = R.id.research_overview_list;
      FontView researchOverviewList = ViewBindings.findChildViewById(rootView, id);
      if (researchOverviewList == null) {
        break missingId;
      }

      id = R.id.research_overview_title;
      FontView researchOverviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (researchOverviewTitle == null) {
        break missingId;
      }

      id = R.id.researcher_list_layout;
      LinearLayout researcherListLayout = ViewBindings.findChildViewById(rootView, id);
      if (researcherListLayout == null) {
        break missingId;
      }

      return new ResearchOverviewDialogBinding((LinearLayout) rootView, researchOverviewList,
          researchOverviewTitle, researcherListLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
