/*
 * Binds the views of the fragment_picture_wall layout to typed fields so callers can reach them
 * without repeated lookups. Callers either inflate the layout, which creates the view tree and
 * passes its root to bind, or call bind directly on a root that is already inflated. bind resolves
 * each child by id in a fixed order and builds the holder only when all seven are present.
 * Otherwise it throws, naming the first id it could not find.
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

import com.github.ybq.android.spinkit.SpinKitView;

import my.solvovio.earlyedition.R;

public final class FragmentPictureWallBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Not looked up by id: bind puts the root view itself in this field, so it and rootView refer to
   * the same FrameLayout.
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
  public final SpinKitView imgWallProgressbar;

  @NonNull
  public final FrameLayout imgWrapper;

  @NonNull
  public final TextView txtEvents;

  @NonNull
  public final TextView txtTopicUpcoming;

  private FragmentPictureWallBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout headerWrapper, @NonNull ImageView imgArrow,
      @NonNull ImageView imgContext, @NonNull ImageView imgLogoSolvovio,
      @NonNull SpinKitView imgWallProgressbar, @NonNull FrameLayout imgWrapper,
      @NonNull TextView txtEvents, @NonNull TextView txtTopicUpcoming) {
    this.rootView = rootView;
    this.headerWrapper = headerWrapper;
    this.imgArrow = imgArrow;
    this.imgContext = imgContext;
    this.imgLogoSolvovio = imgLogoSolvovio;
    this.imgWallProgressbar = imgWallProgressbar;
    this.imgWrapper = imgWrapper;
    this.txtEvents = txtEvents;
    this.txtTopicUpcoming = txtTopicUpcoming;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPictureWallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPictureWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so parent only supplies layout params for the root.
    // Attaching is done by hand just below, and when attachToParent is true, parent must be
    // non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_picture_wall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPictureWallBinding bind(@NonNull View rootView) {
    // Holds the id most recently looked up. After a break, it still holds the id whose lookup
    // returned null, and the code after the labelled block turns it into a name for the error
    // message.
    int id;
    missingId: {
      // The root itself becomes headerWrapper, so a root that is not a FrameLayout fails here with
      // a ClassCastException before any child lookup.
      FrameLayout headerWrapper = (FrameLayout) rootView;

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

      id = R.id.img_wall_progressbar;
      SpinKitView imgWallProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (imgWallProgressbar == null) {
        break missingId;
      }

      id = R.id.img_wrapper;
      FrameLayout imgWrapper = ViewBindings.findChildViewById(rootView, id);
      if (imgWrapper == null) {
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

      return new FragmentPictureWallBinding((FrameLayout) rootView, headerWrapper, imgArrow,
          imgContext, imgLogoSolvovio, imgWallProgressbar, imgWrapper, txtEvents, txtTopicUpcoming);
    }
    // Reached only through a break. If img_context is absent, id still equals R.id.img_context and
    // the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
