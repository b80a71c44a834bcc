/*
 * Gives typed access to the views of the stud_fin_detail layout: the app bar, the backdrop and
 * arrow images, three header texts, a progress spinner and a RecyclerView. Callers either build a
 * new tree with inflate or wrap an existing tree with bind, and both paths end in bind. bind looks
 * up every required child by id and stops with a NullPointerException at the first one it cannot
 * find. An instance holds only final references into that one tree.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.appbar.AppBarLayout;

import my.solvovio.earlyedition.R;

public final class StudFinDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as LinearLayout rather than
   * plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView arrowDown;

  @NonNull
  public final ImageView backdrop;

  @NonNull
  public final TextView headerAmount;

  @NonNull
  public final TextView headerAsofdate;

  @NonNull
  public final TextView labelRm;

  @NonNull
  public final SpinKitView studDetailProgressbar;

  @NonNull
  public final RecyclerView studFinDetailRv;

  private StudFinDetailBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull ImageView arrowDown, @NonNull ImageView backdrop, @NonNull TextView headerAmount,
      @NonNull TextView headerAsofdate, @NonNull TextView labelRm,
      @NonNull SpinKitView studDetailProgressbar, @NonNull RecyclerView studFinDetailRv) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.arrowDown = arrowDown;
    this.backdrop = backdrop;
    this.headerAmount = headerAmount;
    this.headerAsofdate = headerAsofdate;
    this.labelRm = labelRm;
    this.studDetailProgressbar = studDetailProgressbar;
    this.studFinDetailRv = studFinDetailRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudFinDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudFinDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stud_fin_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudFinDetailBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the id that failed.
    int id;
    // Any failed lookup breaks out of this labelled block to the error path below, so only the
    // first missing id in this order is reported.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.arrow_down;
      ImageView arrowDown = ViewBindings.findChildViewById(rootView, id);
      if (arrowDown == null) {
        break missingId;
      }

      id = R.id.backdrop;
      ImageView backdrop = ViewBindings.findChildViewById(rootView, id);
      if (backdrop == null) {
        break missingId;
      }

      id = R.id.header_amount;
      TextView headerAmount = ViewBindings.findChildViewById(rootView, id);
      if (headerAmount == null) {
        break missingId;
      }

      id = R.id.header_asofdate;
      TextView headerAsofdate = ViewBindings.findChildViewById(rootView, id);
      if (headerAsofdate == null) {
        break missingId;
      }

      id = R.id.label_rm;
      TextView labelRm = ViewBindings.findChildViewById(rootView, id);
      if (labelRm == null) {
        break missingId;
      }

      id = R.id.stud_detail_progressbar;
      SpinKitView studDetailProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (studDetailProgressbar == null) {
        break missingId;
      }

      id = R.id.stud_fin_detail_rv;
      RecyclerView studFinDetailRv = ViewBindings.findChildViewById(rootView, id);
      if (studFinDetailRv == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // a ClassCastException.
      return new StudFinDetailBinding((LinearLayout) rootView, appbar, arrowDown, backdrop,
          headerAmount, headerAsofdate, labelRm, studDetailProgressbar, studFinDetailRv);
    }
    // Turns the numeric id into its package:type/entry resource name. For example, if arrow_down
    // is absent the message ends in the name ending id/arrow_down.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
