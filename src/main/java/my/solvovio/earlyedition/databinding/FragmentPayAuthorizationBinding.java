/*
 * Binds the pay authorization layout, a NestedScrollView holding a password form, to typed view
 * references. inflate builds the tree from R.layout.fragment_pay_authorization and hands its root
 * to bind. bind looks up six views by id in a fixed order and constructs the object only when all
 * six are found. A missing view raises a NullPointerException naming the first absent id.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.solvovio.earlyedition.R;

public final class FragmentPayAuthorizationBinding implements ViewBinding {
  /**
   * Root of the tree; bind casts the passed view to NestedScrollView, so a root of any other type
   * fails there.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSubmitPwd;

  @NonNull
  public final ConstraintLayout formWrapper;

  @NonNull
  public final TextView lblInstruction;

  @NonNull
  public final TextView lblUsername;

  @NonNull
  public final EditText valPassword;

  /**
   * Private, so only bind creates instances, after verifying each view is present.
   */
  private FragmentPayAuthorizationBinding(@NonNull NestedScrollView rootView,
      @NonNull Button btnCancel, @NonNull Button btnSubmitPwd,
      @NonNull ConstraintLayout formWrapper, @NonNull TextView lblInstruction,
      @NonNull TextView lblUsername, @NonNull EditText valPassword) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSubmitPwd = btnSubmitPwd;
    this.formWrapper = formWrapper;
    this.lblInstruction = lblInstruction;
    this.lblUsername = lblUsername;
    this.valPassword = valPassword;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPayAuthorizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPayAuthorizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards keeps the return value the layout
    // root while still letting parent supply layout params.
    View root = inflater.inflate(R.layout.fragment_pay_authorization, parent, false);
    // When attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPayAuthorizationBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id that was not found.
    int id;
    // id is set before each lookup, so on a break it holds the missing view's id. Example: if
    // btn_cancel and btn_submit_pwd are found but form_wrapper is not, id is R.id.form_wrapper,
    // and the lookups for the labels and val_password never run.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_submit_pwd;
      Button btnSubmitPwd = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitPwd == null) {
        break missingId;
      }

      id = R.id.form_wrapper;
      ConstraintLayout formWrapper = ViewBindings.findChildViewById(rootView, id);
      if (formWrapper == null) {
        break missingId;
      }

      id = R.id.lbl_instruction;
      TextView lblInstruction = ViewBindings.findChildViewById(rootView, id);
      if (lblInstruction == null) {
        break missingId;
      }

      id = R.id.lbl_username;
      TextView lblUsername = ViewBindings.findChildViewById(rootView, id);
      if (lblUsername == null) {
        break missingId;
      }

      id = R.id.val_password;
      EditText valPassword = ViewBindings.findChildViewById(rootView, id);
      if (valPassword == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root is not a NestedScrollView, because no earlier
      // step casts it.
      return new FragmentPayAuthorizationBinding((NestedScrollView) rootView, btnCancel,
          btnSubmitPwd, formWrapper, lblInstruction, lblUsername, valPassword);
    }
    // Converts the id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
