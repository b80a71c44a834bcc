/*
 * Binds the upcoming_item_header layout, whose FrameLayout root is also exposed as headerWrapper,
 * to typed fields for three images and two text views. inflate creates the tree and passes it to
 * bind, which checks each child ID in order. bind throws a NullPointerException naming the first
 * ID it cannot find, so no field of a returned instance is null.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.solvovio.earlyedition.R;

public final class UpcomingItemHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same FrameLayout as rootView, taken by a cast in bind rather than looked up by ID.
   */
  @NonNull
  public final FrameLayout headerWrapper;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final ImageView imgContext;

  @NonNull
  public final ImageView imgLogoSolvovio;

  @NonNull
  public final TextView txtEvents;

  @NonNull
  public final TextView txtTopicUpcoming;

  private UpcomingItemHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout headerWrapper, @NonNull ImageView imgArrow,
      @NonNull ImageView imgContext, @NonNull ImageView imgLogoSolvovio,
      @NonNull TextView txtEvents, @NonNull TextView txtTopicUpcoming) {
    this.rootView = rootView;
    this.headerWrapper = headerWrapper;
    this.imgArrow = imgArrow;
    this.imgContext = imgContext;
    this.imgLogoSolvovio = imgLogoSolvovio;
    this.txtEvents = txtEvents;
    this.txtTopicUpcoming = txtTopicUpcoming;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpcomingItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpcomingItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is called with attachToParent forced to false. Attaching is done by addView
    // below, which needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.upcoming_item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpcomingItemHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException rather than the missing-ID exception.
      FrameLayout headerWrapper = (FrameLayout) rootView;

      // Each lookup records its ID first, so a null result breaks out of the labeled block with
      // that ID still in id.
      id = R.id.img_arrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.img_context;
      ImageView imgContext = ViewBindings.findChildViewById(rootView, id);
      if (imgContext == null) {
        break missingId;
      }

      id = R.id.img_logo_solvovio;
      ImageView imgLogoSolvovio = ViewBindings.findChildViewById(rootView, id);
      if (imgLogoSolvovio == null) {
        break missingId;
      }

      id = R.id.txt_events;
      TextView txtEvents = ViewBindings.findChildViewById(rootView, id);
      if (txtEvents == null) {
        break missingId;
      }

      id = R.id.txt_topic_upcoming;
      TextView txtTopicUpcoming = ViewBindings.findChildViewById(rootView, id);
      if (txtTopicUpcoming == null) {
        break missingId;
      }

      return new UpcomingItemHeaderBinding((FrameLayout) rootView, headerWrapper, imgArrow,
          imgContext, imgLogoSolvovio, txtEvents, txtTopicUpcoming);
    }
    // Reached only after a break. The numeric ID becomes a resource name, such as the one for
    // img_context when that image is the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
