package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.solvovio.earlyedition.R;

/**
 * A view binding for a layout resource with its corresponding root class.
 * This class holds references to each View declared with an ID inside of the layout and also provides
 * a convenience method to inflate the layout into a hierarchy.
 */
public final class DialogCneyohBinding implements ViewBinding {
  /**
   * bind() casts the view it is given to FrameLayout, so a dialog_cneyoh root of another type
   * fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView titleTextView;

  /**
   * Private, so only bind() creates instances, and only once both views have been found.
   */
  private DialogCneyohBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout file into Java objects. including binding data from resources and themes.
   */
  @NonNull
  public static DialogCneyohBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent, so its layout_ attributes
    // apply only once it is added with params.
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
  public static DialogCneyohBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately so that bind() always receives the layout root. With
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.dialog_cneyoh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the View from {@code rootView} with the matching layout.
   *
   * @param rootView The view hierarchy root to bind. All IDs and names of the hierarchy are matched to variables of the DialogCneyohBinding class after ViewBinding is inflated.
   * @throws NullPointerException if <var>rootView</var> does not match the views expected in the layout.
   */
  @NonNull
  public static DialogCneyohBinding bind(@NonNull View rootView) {
    // The ID of the first missing view stays in id for the error message.
    int id;
    // progressBar is checked first, so if both views are missing, its ID is the one named in the
    // exception.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new DialogCneyohBinding((FrameLayout) rootView, progressBar, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
