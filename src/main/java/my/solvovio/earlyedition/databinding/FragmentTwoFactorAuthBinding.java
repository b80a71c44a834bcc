/*
 * Binds a layout whose root is a ConstraintLayout to seven children: a Button, an ImageView and
 * five TextViews. The inflate overloads create the layout and pass its root to bind, and bind can
 * also be called on a root that already exists. bind looks the children up by id in a fixed order
 * and builds the binding only after all seven are found. The first child that is missing stops the
 * lookup with a NullPointerException naming its resource.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.solvovio.earlyedition.R;

/**
 * The constructor is private and called only from bind, so every public field refers to a view
 * found under the same root.
 */
public final class FragmentTwoFactorAuthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final ImageView imgLock;

  @NonNull
  public final TextView txtErrorMessage;

  @NonNull
  public final TextView txtInstruction;

  @NonNull
  public final TextView txtInstruction2;

  @NonNull
  public final TextView txtPageTitle;

  @NonNull
  public final TextView txtResendNewCode;

  private FragmentTwoFactorAuthBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnContinue, @NonNull ImageView imgLock, @NonNull TextView txtErrorMessage,
      @NonNull TextView txtInstruction, @NonNull TextView txtInstruction2,
      @NonNull TextView txtPageTitle, @NonNull TextView txtResendNewCode) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.imgLock = imgLock;
    this.txtErrorMessage = txtErrorMessage;
    this.txtInstruction = txtInstruction;
    this.txtInstruction2 = txtInstruction2;
    this.txtPageTitle = txtPageTitle;
    this.txtResendNewCode = txtResendNewCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTwoFactorAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTwoFactorAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the returned view is the layout root and not parent; a
    // true attachToParent then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_two_factor_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTwoFactorAuthBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error message.
    int id;
    missingId: {
      // Lookups run top to bottom: if btn_continue and img_lock resolve but txt_error_message does
      // not, id holds R.id.txt_error_message at the break and the four later views are never
      // searched.
      id = R.id.btn_continue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.img_lock;
      // The result is cast to the declared type, so a view with this id but of another class
      // throws ClassCastException rather than breaking out.
      ImageView imgLock = ViewBindings.findChildViewById(rootView, id);
      if (imgLock == null) {
        break missingId;
      }

      id = R.id.txt_error_message;
      TextView txtErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtErrorMessage == null) {
        break missingId;
      }

      id = R.id.txt_instruction;
      TextView txtInstruction = ViewBindings.findChildViewById(rootView, id);
      if (txtInstruction == null) {
        break missingId;
      }

      // The resource entry txt_instruction_2 feeds the field txtInstruction2; the two names differ
      // by the underscore before the digit.
      id = R.id.txt_instruction_2;
      TextView txtInstruction2 = ViewBindings.findChildViewById(rootView, id);
      if (txtInstruction2 == null) {
        break missingId;
      }

      id = R.id.txt_page_title;
      TextView txtPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtPageTitle == null) {
        break missingId;
      }

      id = R.id.txt_resend_new_code;
      TextView txtResendNewCode = ViewBindings.findChildViewById(rootView, id);
      if (txtResendNewCode == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the layout root must be a ConstraintLayout,
      // or this cast throws ClassCastException.
      return new FragmentTwoFactorAuthBinding((ConstraintLayout) rootView, btnContinue, imgLock,
          txtErrorMessage, txtInstruction, txtInstruction2, txtPageTitle, txtResendNewCode);
    }
    // Reached only through a break; getResourceName turns id into its package:type/entry form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
