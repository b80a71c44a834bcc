/*
 * Holds typed references to the views of the activity_setting_pop_up layout: a FrameLayout root,
 * four CardViews and one TextView, in final fields. inflate creates the tree and hands it to bind.
 * bind resolves each ID in order and returns a binding only when all five views are present. On
 * the first miss it throws, naming that ID instead.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.solvovio.earlyedition.R;

public final class ActivitySettingPopUpBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardviewSetAllMute;

  @NonNull
  public final CardView cardviewSetAllUnmute;

  @NonNull
  public final CardView cardviewSettDismiss;

  @NonNull
  public final CardView parentCardview;

  @NonNull
  public final TextView txtShowOrNot;

  /**
   * Private, so every instance comes from bind with all five views non-null.
   */
  private ActivitySettingPopUpBinding(@NonNull FrameLayout rootView,
      @NonNull CardView cardviewSetAllMute, @NonNull CardView cardviewSetAllUnmute,
      @NonNull CardView cardviewSettDismiss, @NonNull CardView parentCardview,
      @NonNull TextView txtShowOrNot) {
    this.rootView = rootView;
    this.cardviewSetAllMute = cardviewSetAllMute;
    this.cardviewSetAllUnmute = cardviewSetAllUnmute;
    this.cardviewSettDismiss = cardviewSettDismiss;
    this.parentCardview = parentCardview;
    this.txtShowOrNot = txtShowOrNot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingPopUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes are not applied until it is attached
    // elsewhere.
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies LayoutParams during inflation. Attachment, when requested, is done by
   * addView, which needs a non-null parent.
   */
  @NonNull
  public static ActivitySettingPopUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_setting_pop_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingPopUpBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Only the first missing ID is reported, because each break leaves the block while id still
    // holds the ID just tried.
    missingId: {
      id = R.id.cardview_set_all_mute;
      CardView cardviewSetAllMute = ViewBindings.findChildViewById(rootView, id);
      if (cardviewSetAllMute == null) {
        break missingId;
      }

      id = R.id.cardview_set_all_unmute;
      CardView cardviewSetAllUnmute = ViewBindings.findChildViewById(rootView, id);
      if (cardviewSetAllUnmute == null) {
        break missingId;
      }

      id = R.id.cardview_sett_dismiss;
      CardView cardviewSettDismiss = ViewBindings.findChildViewById(rootView, id);
      if (cardviewSettDismiss == null) {
        break missingId;
      }

      // parent_cardview is searched for like the others, not taken from the root. It must
      // therefore sit below the FrameLayout root, not be the root itself.
      id = R.id.parent_cardview;
      CardView parentCardview = ViewBindings.findChildViewById(rootView, id);
      if (parentCardview == null) {
        break missingId;
      }

      id = R.id.txt_show_or_not;
      TextView txtShowOrNot = ViewBindings.findChildViewById(rootView, id);
      if (txtShowOrNot == null) {
        break missingId;
      }

      // The FrameLayout cast runs last. A tree whose root is another type throws
      // ClassCastException here even when all five IDs were found.
      return new ActivitySettingPopUpBinding((FrameLayout) rootView, cardviewSetAllMute,
          cardviewSetAllUnmute, cardviewSettDismiss, parentCardview, txtShowOrNot);
    }
    // The message uses the resource's package:type/entry name, so the absent view can be
    // identified from the text alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
