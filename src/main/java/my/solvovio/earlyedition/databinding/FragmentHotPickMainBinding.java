/*
 * Wraps one inflated layout: a frame holding a retry button, a progress bar, a retry wrapper with
 * its label, and a RecyclerView. Callers reach these views through typed final fields instead of
 * repeated lookups. Either inflate overload builds the view tree and passes it to bind. Bind
 * resolves every required child once, in a fixed order, and then constructs the object; a caller
 * that already holds an inflated view can call bind directly. A missing child aborts construction
 * with an exception, so a returned binding has a non-null value in every field.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.solvovio.earlyedition.R;

public final class FragmentHotPickMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnRetryHotpick;

  @NonNull
  public final ProgressBar hotPickProgressbar;

  @NonNull
  public final LinearLayout hotpickRetryWrapper;

  @NonNull
  public final TextView lblRetry;

  @NonNull
  public final RecyclerView recyclerviewHotpick;

  /**
   * Private, so the only way to get an instance is through bind, after every view has been found.
   */
  private FragmentHotPickMainBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnRetryHotpick, @NonNull ProgressBar hotPickProgressbar,
      @NonNull LinearLayout hotpickRetryWrapper, @NonNull TextView lblRetry,
      @NonNull RecyclerView recyclerviewHotpick) {
    this.rootView = rootView;
    this.btnRetryHotpick = btnRetryHotpick;
    this.hotPickProgressbar = hotPickProgressbar;
    this.hotpickRetryWrapper = hotpickRetryWrapper;
    this.lblRetry = lblRetry;
    this.recyclerviewHotpick = recyclerviewHotpick;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHotPickMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root gets no parent layout params and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHotPickMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the parent supply layout params for the root. It also
    // makes inflate return the layout's own root rather than parent, which is the view bind must
    // receive. Attaching is left to the explicit branch below.
    View root = inflater.inflate(R.layout.fragment_hot_pick_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHotPickMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block is the single failure exit. Any failed lookup breaks to the code after the
    // block with id still set to that lookup's id. Only full success returns from inside it.
    missingId: {
      id = R.id.btn_retry_hotpick;
      Button btnRetryHotpick = ViewBindings.findChildViewById(rootView, id);
      if (btnRetryHotpick == null) {
        break missingId;
      }

      id = R.id.hot_pick_progressbar;
      ProgressBar hotPickProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (hotPickProgressbar == null) {
        break missingId;
      }

      id = R.id.hotpick_retry_wrapper;
      LinearLayout hotpickRetryWrapper = ViewBindings.findChildViewById(rootView, id);
      if (hotpickRetryWrapper == null) {
        break missingId;
      }

      id = R.id.lbl_retry;
      TextView lblRetry = ViewBindings.findChildViewById(rootView, id);
      if (lblRetry == null) {
        break missingId;
      }

      id = R.id.recyclerview_hotpick;
      RecyclerView recyclerviewHotpick = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewHotpick == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new FragmentHotPickMainBinding((FrameLayout) rootView, btnRetryHotpick,
          hotPickProgressbar, hotpickRetryWrapper, lblRetry, recyclerviewHotpick);
    }
    // Turns the numeric id into its resource name for the message. For example, if the first three
    // lookups succeed and the fourth fails, the name is the lbl_retry entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
