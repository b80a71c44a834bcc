/*
 * Binds the new_about_app layout to eleven typed fields under a FrameLayout root, including two
 * Buttons, five FontView views from the app's util package, a LinearLayout and a RelativeLayout.
 * bind resolves the ids in a fixed order, stops at the first absent one and throws with its
 * resource name. Otherwise it passes all eleven views to the private constructor. The inflate
 * overloads only create the view tree and hand its root to bind.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.solvovio.earlyedition.R;
import my.solvovio.earlyedition.util.FontView;

public final class NewAboutAppBinding implements ViewBinding {
  /**
   * The same view that getRoot returns. The cast in bind means only a FrameLayout root is
   * accepted.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnDisclaimer;

  @NonNull
  public final Button btnLicenses;

  @NonNull
  public final FontView copyright;

  @NonNull
  public final LinearLayout edition;

  @NonNull
  public final TextView info;

  @NonNull
  public final FontView link;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final FontView privacyPolicy;

  @NonNull
  public final RelativeLayout thislayout;

  @NonNull
  public final FontView solvovio;

  @NonNull
  public final FontView version;

  /**
   * Only bind calls this, once every one of the eleven lookups returned a view.
   */
  private NewAboutAppBinding(@NonNull FrameLayout rootView, @NonNull Button btnDisclaimer,
      @NonNull Button btnLicenses, @NonNull FontView copyright, @NonNull LinearLayout edition,
      @NonNull TextView info, @NonNull FontView link, @NonNull ImageView logo,
      @NonNull FontView privacyPolicy, @NonNull RelativeLayout thislayout,
      @NonNull FontView solvovio, @NonNull FontView version) {
    this.rootView = rootView;
    this.btnDisclaimer = btnDisclaimer;
    this.btnLicenses = btnLicenses;
    this.copyright = copyright;
    this.edition = edition;
    this.info = info;
    this.link = link;
    this.logo = logo;
    this.privacyPolicy = privacyPolicy;
    this.thislayout = thislayout;
    this.solvovio = solvovio;
    this.version = version;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewAboutAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for no parent and no attach. The returned root has no parent layout params until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewAboutAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root. An attach
    // request is honoured afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.new_about_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewAboutAppBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // id is reassigned before each lookup, so whichever step breaks leaves its own id behind for
    // the message after the block.
    missingId: {
      id = R.id.btn_disclaimer;
      Button btnDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (btnDisclaimer == null) {
        break missingId;
      }

      id = R.id.btn_licenses;
      Button btnLicenses = ViewBindings.findChildViewById(rootView, id);
      if (btnLicenses == null) {
        break missingId;
      }

      id = R.id.copyright;
      // The assignment casts the found view to FontView. A view with this id of another class
      // throws ClassCastException here instead of reaching the missing-view path.
      FontView copyright = ViewBindings.findChildViewById(rootView, id);
      if (copyright == null) {
        break missingId;
      }

      id = R.id.edition;
      LinearLayout edition = ViewBindings.findChildViewById(rootView, id);
      if (edition == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.link;
      FontView link = ViewBindings.findChildViewById(rootView, id);
      if (link == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      FontView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.thislayout;
      RelativeLayout thislayout = ViewBindings.findChildViewById(rootView, id);
      if (thislayout == null) {
        break missingId;
      }

      id = R.id.solvovio;
      FontView solvovio = ViewBindings.findChildViewById(rootView, id);
      if (solvovio == null) {
        break missingId;
      }

      id = R.id.version;
      FontView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      return new NewAboutAppBinding((FrameLayout) rootView, btnDisclaimer, btnLicenses, copyright,
          edition, info, link, logo, privacyPolicy, thislayout, solvovio, version);
    }
    // getResourceName yields package:type/entry, so a missing privacy_policy produces a message
    // ending in :id/privacy_policy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
