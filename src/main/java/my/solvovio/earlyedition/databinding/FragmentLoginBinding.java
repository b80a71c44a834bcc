/*
 * Holds typed references to the views of the login layout, so callers can reach them without
 * repeated lookups. Either inflate overload builds the tree from R.layout.fragment_login and
 * passes its root to bind, and bind can also be called directly on a root inflated elsewhere. bind
 * looks up thirteen views by id and reuses the root itself as loginFrameParent. It constructs the
 * object only after every lookup has succeeded, so each public field is non-null afterwards. The
 * first view not found aborts binding with a NullPointerException that names its id.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.solvovio.earlyedition.R;
import my.solvovio.earlyedition.util.FontView;

public final class FragmentLoginBinding implements ViewBinding {
  /**
   * Root of the tree; getRoot returns it typed as FrameLayout, and bind requires the root to be a
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnForgotPwd;

  @NonNull
  public final TextView btnGuest;

  @NonNull
  public final TextView btnPrivacyPolicy;

  @NonNull
  public final CardView cardView4;

  @NonNull
  public final CardView cardView5;

  @NonNull
  public final ImageView loginBg;

  @NonNull
  public final Button loginBtn;

  @NonNull
  public final ConstraintLayout loginContentWrapper;

  /**
   * Same object as rootView, because bind assigns the cast root here instead of looking up a
   * child.
   */
  @NonNull
  public final FrameLayout loginFrameParent;

  @NonNull
  public final LinearLayout loginProgressWrapper;

  @NonNull
  public final EditText staffId;

  @NonNull
  public final EditText staffPwd;

  @NonNull
  public final TextView txtLoginProgress;

  @NonNull
  public final FontView txtLoginText;

  /**
   * Private, so instances come only from bind, which has already checked every argument; the
   * values are stored as given.
   */
  private FragmentLoginBinding(@NonNull FrameLayout rootView, @NonNull TextView btnForgotPwd,
      @NonNull TextView btnGuest, @NonNull TextView btnPrivacyPolicy, @NonNull CardView cardView4,
      @NonNull CardView cardView5, @NonNull ImageView loginBg, @NonNull Button loginBtn,
      @NonNull ConstraintLayout loginContentWrapper, @NonNull FrameLayout loginFrameParent,
      @NonNull LinearLayout loginProgressWrapper, @NonNull EditText staffId,
      @NonNull EditText staffPwd, @NonNull TextView txtLoginProgress,
      @NonNull FontView txtLoginText) {
    this.rootView = rootView;
    this.btnForgotPwd = btnForgotPwd;
    this.btnGuest = btnGuest;
    this.btnPrivacyPolicy = btnPrivacyPolicy;
    this.cardView4 = cardView4;
    this.cardView5 = cardView5;
    this.loginBg = loginBg;
    this.loginBtn = loginBtn;
    this.loginContentWrapper = loginContentWrapper;
    this.loginFrameParent = loginFrameParent;
    this.loginProgressWrapper = loginProgressWrapper;
    this.staffId = staffId;
    this.staffPwd = staffPwd;
    this.txtLoginProgress = txtLoginProgress;
    this.txtLoginText = txtLoginText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root stays detached and gets no layout
   * params from a parent.
   */
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attach is
    // always false. Attaching is done by addView below, so bind always receives the layout's own
    // root and not the parent, which inflate would return when attaching.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id that was not found.
    int id;
    // Each step stores the id before its lookup, so a break leaves id naming the first missing
    // view, and later views are not checked. Example: if staff_pwd is absent, every lookup up to
    // staff_id succeeds, id is R.id.staff_pwd at the break, and the message ends with that
    // resource's name in package:id/staff_pwd form.
    missingId: {
      id = R.id.btn_forgot_pwd;
      TextView btnForgotPwd = ViewBindings.findChildViewById(rootView, id);
      if (btnForgotPwd == null) {
        break missingId;
      }

      id = R.id.btn_guest;
      TextView btnGuest = ViewBindings.findChildViewById(rootView, id);
      if (btnGuest == null) {
        break missingId;
      }

      id = R.id.btn_privacy_policy;
      TextView btnPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.cardView4;
      CardView cardView4 = ViewBindings.findChildViewById(rootView, id);
      if (cardView4 == null) {
        break missingId;
      }

      id = R.id.cardView5;
      CardView cardView5 = ViewBindings.findChildViewById(rootView, id);
      if (cardView5 == null) {
        break missingId;
      }

      id = R.id.login_bg;
      ImageView loginBg = ViewBindings.findChildViewById(rootView, id);
      if (loginBg == null) {
        break missingId;
      }

      id = R.id.login_btn;
      Button loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.login_content_wrapper;
      ConstraintLayout loginContentWrapper = ViewBindings.findChildViewById(rootView, id);
      if (loginContentWrapper == null) {
        break missingId;
      }

      // The root itself serves as loginFrameParent. The cast throws ClassCastException if rootView
      // is not a FrameLayout, and it runs before the remaining lookups.
      FrameLayout loginFrameParent = (FrameLayout) rootView;

      id = R.id.login_progress_wrapper;
      LinearLayout loginProgressWrapper = ViewBindings.findChildViewById(rootView, id);
      if (loginProgressWrapper == null) {
        break missingId;
      }

      id = R.id.staff_id;
      EditText staffId = ViewBindings.findChildViewById(rootView, id);
      if (staffId == null) {
        break missingId;
      }

      id = R.id.staff_pwd;
      EditText staffPwd = ViewBindings.findChildViewById(rootView, id);
      if (staffPwd == null) {
        break missingId;
      }

      id = R.id.txt_login_progress;
      TextView txtLoginProgress = ViewBindings.findChildViewById(rootView, id);
      if (txtLoginProgress == null) {
        break missingId;
      }

      id = R.id.txt_login_text;
      FontView txtLoginText = ViewBindings.findChildViewById(rootView, id);
      if (txtLoginText == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded; rootView is cast again for the private root
      // field.
      return new FragmentLoginBinding((FrameLayout) rootView, btnForgotPwd, btnGuest,
          btnPrivacyPolicy, cardView4, cardView5, loginBg, loginBtn, loginContentWrapper,
          loginFrameParent, loginProgressWrapper, staffId, staffPwd, txtLoginProgress, txtLoginText);
    }
    // getResourceName turns the numeric id into its readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
