/*
 * Binds the views of the login screen layout into one object of typed fields, so callers reach
 * each widget without repeated lookups. Either inflate overload builds the view tree from
 * R.layout.activity_login and hands it to bind. bind can also wrap a tree that was inflated
 * elsewhere. It checks that each required view is present before it creates the instance. Every
 * field is final and set once by the private constructor, so a binding holds the full set of views
 * or is not created at all.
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

import com.github.ybq.android.spinkit.SpinKitView;

import eightbitlab.com.blurview.BlurView;

import my.solvovio.earlyedition.R;
import my.solvovio.earlyedition.util.FontView;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind casts it to FrameLayout, so a root of
   * another type fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnForgotPwd;

  @NonNull
  public final TextView btnGuest;

  @NonNull
  public final CardView cardView4;

  @NonNull
  public final CardView cardView5;

  @NonNull
  public final ImageView loginBg;

  @NonNull
  public final BlurView loginBlurview;

  @NonNull
  public final Button loginBtn;

  @NonNull
  public final ConstraintLayout loginContentWrapper;

  @NonNull
  public final ConstraintLayout loginDetailWrapper;

  /**
   * Same object as rootView, because bind takes it from the root by a cast rather than searching
   * the children for it.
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
  public final SpinKitView supportInproTixListProgress;

  @NonNull
  public final TextView txtLoginProgress;

  @NonNull
  public final FontView txtLoginText;

  /**
   * Private, so instances come only from bind, after every lookup has returned a non-null view.
   */
  private ActivityLoginBinding(@NonNull FrameLayout rootView, @NonNull TextView btnForgotPwd,
      @NonNull TextView btnGuest, @NonNull CardView cardView4, @NonNull CardView cardView5,
      @NonNull ImageView loginBg, @NonNull BlurView loginBlurview, @NonNull Button loginBtn,
      @NonNull ConstraintLayout loginContentWrapper, @NonNull ConstraintLayout loginDetailWrapper,
      @NonNull FrameLayout loginFrameParent, @NonNull LinearLayout loginProgressWrapper,
      @NonNull EditText staffId, @NonNull EditText staffPwd,
      @NonNull SpinKitView supportInproTixListProgress, @NonNull TextView txtLoginProgress,
      @NonNull FontView txtLoginText) {
    this.rootView = rootView;
    this.btnForgotPwd = btnForgotPwd;
    this.btnGuest = btnGuest;
    this.cardView4 = cardView4;
    this.cardView5 = cardView5;
    this.loginBg = loginBg;
    this.loginBlurview = loginBlurview;
    this.loginBtn = loginBtn;
    this.loginContentWrapper = loginContentWrapper;
    this.loginDetailWrapper = loginDetailWrapper;
    this.loginFrameParent = loginFrameParent;
    this.loginProgressWrapper = loginProgressWrapper;
    this.staffId = staffId;
    this.staffPwd = staffPwd;
    this.supportInproTixListProgress = supportInproTixListProgress;
    this.txtLoginProgress = txtLoginProgress;
    this.txtLoginText = txtLoginText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root stays detached and gets no layout parameters
   * from a container.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is passed as false so the inflater returns the new view itself, which bind needs;
    // the parent only supplies layout parameters here, and a null parent with attachToParent true
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches the descendants of rootView for fifteen views in a fixed order and stops at the first
   * one that is absent; loginFrameParent is the root itself and needs no search.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that the code after the block still knows which
    // lookup failed.
    int id;
    // Any break skips the return and reaches the throw. For example, if staff_id is found but
    // staff_pwd is not, id still holds R.id.staff_pwd and no later lookups run.
    missingId: {
      id = R.id.btn_forgot_pwd;
      // A view that has this ID but is not a TextView fails on assignment with ClassCastException
      // instead of yielding null.
      TextView btnForgotPwd = ViewBindings.findChildViewById(rootView, id);
      if (btnForgotPwd == null) {
        break missingId;
      }

      id = R.id.btn_guest;
      TextView btnGuest = ViewBindings.findChildViewById(rootView, id);
      if (btnGuest == null) {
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

      id = R.id.login_blurview;
      BlurView loginBlurview = ViewBindings.findChildViewById(rootView, id);
      if (loginBlurview == null) {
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

      id = R.id.login_detail_wrapper;
      ConstraintLayout loginDetailWrapper = ViewBindings.findChildViewById(rootView, id);
      if (loginDetailWrapper == null) {
        break missingId;
      }

      // No null check and no change to id is needed here, since the root is present by definition.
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

      id = R.id.support_inpro_tix_list_progress;
      SpinKitView supportInproTixListProgress = ViewBindings.findChildViewById(rootView, id);
      if (supportInproTixListProgress == null) {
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

      // Reached only after all fifteen lookups have succeeded.
      return new ActivityLoginBinding((FrameLayout) rootView, btnForgotPwd, btnGuest, cardView4,
          cardView5, loginBg, loginBlurview, loginBtn, loginContentWrapper, loginDetailWrapper,
          loginFrameParent, loginProgressWrapper, staffId, staffPwd, supportInproTixListProgress,
          txtLoginProgress, txtLoginText);
    }
    // Turns the numeric ID into its full resource name, such as
    // "my.solvovio.earlyedition:id/staff_pwd", so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
