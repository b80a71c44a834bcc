/*
 * Binds the views of the activity_sos_main layout to typed final fields, so callers can reach them
 * without looking each one up. Callers either inflate the layout with one of the two inflate
 * methods, which hand the new root to bind, or pass an already inflated root straight to bind.
 * bind looks up all twenty child ids in a fixed order and throws at the first one it cannot find,
 * so a binding is only ever returned with every field set. The root has to be a FrameLayout
 * because bind casts it.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;

import my.solvovio.earlyedition.R;

/**
 * Holds the root and one reference for each view with an id; all fields are final and set once in
 * the private constructor, so bind is the only way to create an instance.
 */
public final class ActivitySosMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final ImageView phn01;

  @NonNull
  public final ImageView phn02;

  @NonNull
  public final ImageView phn03;

  @NonNull
  public final ConstraintLayout phoneWrapper;

  @NonNull
  public final ConstraintLayout phoneWrapper2;

  @NonNull
  public final ConstraintLayout phoneWrapper3;

  @NonNull
  public final SpinKitView sosProgressbar;

  @NonNull
  public final TextView textTel1;

  @NonNull
  public final TextView textTel2;

  @NonNull
  public final TextView textTel3;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final ConstraintLayout wrapper1;

  @NonNull
  public final ConstraintLayout wrapper2;

  @NonNull
  public final ConstraintLayout wrapper3;

  /**
   * Only stores its arguments; bind has already null-checked every view before it calls this.
   */
  private ActivitySosMainBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageView,
      @NonNull ImageView imageView2, @NonNull ImageView imageView3,
      @NonNull LinearLayout mainLayout, @NonNull ImageView phn01, @NonNull ImageView phn02,
      @NonNull ImageView phn03, @NonNull ConstraintLayout phoneWrapper,
      @NonNull ConstraintLayout phoneWrapper2, @NonNull ConstraintLayout phoneWrapper3,
      @NonNull SpinKitView sosProgressbar, @NonNull TextView textTel1, @NonNull TextView textTel2,
      @NonNull TextView textTel3, @NonNull TextView textView2, @NonNull TextView textView5,
      @NonNull TextView textView7, @NonNull ConstraintLayout wrapper1,
      @NonNull ConstraintLayout wrapper2, @NonNull ConstraintLayout wrapper3) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.mainLayout = mainLayout;
    this.phn01 = phn01;
    this.phn02 = phn02;
    this.phn03 = phn03;
    this.phoneWrapper = phoneWrapper;
    this.phoneWrapper2 = phoneWrapper2;
    this.phoneWrapper3 = phoneWrapper3;
    this.sosProgressbar = sosProgressbar;
    this.textTel1 = textTel1;
    this.textTel2 = textTel2;
    this.textTel3 = textTel3;
    this.textView2 = textView2;
    this.textView5 = textView5;
    this.textView7 = textView7;
    this.wrapper1 = wrapper1;
    this.wrapper2 = wrapper2;
    this.wrapper3 = wrapper3;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout object that was passed to bind.
    return rootView;
  }

  @NonNull
  public static ActivitySosMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; LayoutInflater can only build layout params for the root from the
    // XML when it has a parent, so without one those params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySosMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can create layout params that suit it, but attachment
    // stays false here: when LayoutInflater attaches, it returns the parent rather than the
    // layout's root, and bind needs the root.
    View root = inflater.inflate(R.layout.activity_sos_main, parent, false);
    // If attachToParent is true while parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySosMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed lookup breaks out of this labeled block to the single throw below. Before each
    // lookup, id is set to the view being searched for, so after a break it names the view that
    // was missing. The lookups run in the order written, so when several views are absent only the
    // first in this order is reported.
    missingId: {
      id = R.id.imageView;
      // findChildViewById searches the children of rootView and returns null when no view has the
      // id. The result type comes from the variable it is assigned to, so a view of a different
      // class with this id fails with a ClassCastException instead of the missing-view error.
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.main_layout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.phn_01;
      ImageView phn01 = ViewBindings.findChildViewById(rootView, id);
      if (phn01 == null) {
        break missingId;
      }

      id = R.id.phn_02;
      ImageView phn02 = ViewBindings.findChildViewById(rootView, id);
      if (phn02 == null) {
        break missingId;
      }

      id = R.id.phn_03;
      ImageView phn03 = ViewBindings.findChildViewById(rootView, id);
      if (phn03 == null) {
        break missingId;
      }

      id = R.id.phone_wrapper;
      ConstraintLayout phoneWrapper = ViewBindings.findChildViewById(rootView, id);
      if (phoneWrapper == null) {
        break missingId;
      }

      id = R.id.phone_wrapper2;
      ConstraintLayout phoneWrapper2 = ViewBindings.findChildViewById(rootView, id);
      if (phoneWrapper2 == null) {
        break missingId;
      }

      id = R.id.phone_wrapper3;
      ConstraintLayout phoneWrapper3 = ViewBindings.findChildViewById(rootView, id);
      if (phoneWrapper3 == null) {
        break missingId;
      }

      id = R.id.sos_progressbar;
      SpinKitView sosProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (sosProgressbar == null) {
        break missingId;
      }

      id = R.id.text_tel1;
      TextView textTel1 = ViewBindings.findChildViewById(rootView, id);
      if (textTel1 == null) {
        break missingId;
      }

      id = R.id.text_tel2;
      TextView textTel2 = ViewBindings.findChildViewById(rootView, id);
      if (textTel2 == null) {
        break missingId;
      }

      id = R.id.text_tel3;
      TextView textTel3 = ViewBindings.findChildViewById(rootView, id);
      if (textTel3 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.wrapper_1;
      ConstraintLayout wrapper1 = ViewBindings.findChildViewById(rootView, id);
      if (wrapper1 == null) {
        break missingId;
      }

      id = R.id.wrapper_2;
      ConstraintLayout wrapper2 = ViewBindings.findChildViewById(rootView, id);
      if (wrapper2 == null) {
        break missingId;
      }

      id = R.id.wrapper_3;
      ConstraintLayout wrapper3 = ViewBindings.findChildViewById(rootView, id);
      if (wrapper3 == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeed; the cast throws a ClassCastException if the
      // layout's root is not a FrameLayout.
      return new ActivitySosMainBinding((FrameLayout) rootView, imageView, imageView2, imageView3,
          mainLayout, phn01, phn02, phn03, phoneWrapper, phoneWrapper2, phoneWrapper3, sosProgressbar,
          textTel1, textTel2, textTel3, textView2, textView5, textView7, wrapper1, wrapper2,
          wrapper3);
    }
    // Reached only through a break. The name takes the form "package:id/entry", so a missing
    // phn_02 is reported as "Missing required view with ID: my.solvovio.earlyedition:id/phn_02".
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException whose message names the missing view,
    // instead of the binding being returned with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
