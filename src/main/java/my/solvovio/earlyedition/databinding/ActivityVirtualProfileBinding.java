/*
 * Binds the views of the activity_virtual_profile layout to typed final fields, so callers reach
 * them without doing their own lookups. Both inflate overloads end in bind. bind finds each
 * required child by id and throws a NullPointerException naming the first one that is missing;
 * otherwise it hands every view to the private constructor. The LinearLayout root is held
 * privately and returned by getRoot, and the public fields are assigned once there and never
 * again.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.romainpiel.shimmer.ShimmerTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import my.solvovio.earlyedition.R;

/**
 * Objects are created only inside bind, after all eleven lookups have returned non-null, so no
 * field of a finished instance is null.
 */
public final class ActivityVirtualProfileBinding implements ViewBinding {
  /**
   * Kept private so the root is read through getRoot, whose return type is narrowed from View to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRetryVidProfile;

  @NonNull
  public final LinearLayout emergencyContactWrapper;

  @NonNull
  public final CircleImageView imgAvatar;

  @NonNull
  public final TextView lblRetry;

  @NonNull
  public final ProgressBar progressbarVidProfile;

  @NonNull
  public final RecyclerView recyclerviewVidProfile;

  @NonNull
  public final LinearLayout retryWrapperVidProfile;

  @NonNull
  public final TextView txtEmergencyContact;

  @NonNull
  public final ShimmerTextView txtLoading;

  @NonNull
  public final TextView txtRole;

  @NonNull
  public final TextView txtSalutationName;

  /**
   * Private, so every instance passes through the checks in bind. Arguments are stored exactly as
   * given, so the call in bind must list them in this order: several parameters share a type, and
   * a swap would still compile.
   */
  private ActivityVirtualProfileBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnRetryVidProfile, @NonNull LinearLayout emergencyContactWrapper,
      @NonNull CircleImageView imgAvatar, @NonNull TextView lblRetry,
      @NonNull ProgressBar progressbarVidProfile, @NonNull RecyclerView recyclerviewVidProfile,
      @NonNull LinearLayout retryWrapperVidProfile, @NonNull TextView txtEmergencyContact,
      @NonNull ShimmerTextView txtLoading, @NonNull TextView txtRole,
      @NonNull TextView txtSalutationName) {
    this.rootView = rootView;
    this.btnRetryVidProfile = btnRetryVidProfile;
    this.emergencyContactWrapper = emergencyContactWrapper;
    this.imgAvatar = imgAvatar;
    this.lblRetry = lblRetry;
    this.progressbarVidProfile = progressbarVidProfile;
    this.recyclerviewVidProfile = recyclerviewVidProfile;
    this.retryWrapperVidProfile = retryWrapperVidProfile;
    this.txtEmergencyContact = txtEmergencyContact;
    this.txtLoading = txtLoading;
    this.txtRole = txtRole;
    this.txtSalutationName = txtSalutationName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false). With no parent, the inflater has no container to
   * build layout params for, so the root element's layout_ attributes are dropped.
   */
  @NonNull
  public static ActivityVirtualProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVirtualProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root from the parent's type.
    // Passing false keeps the returned view the layout root, which is the view bind expects.
    View root = inflater.inflate(R.layout.activity_virtual_profile, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView is called on null and
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a view inflated elsewhere. The root must be a LinearLayout, or the cast in the
   * constructor call throws a ClassCastException once every child has been found.
   */
  @NonNull
  public static ActivityVirtualProfileBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_retry_vid_profile;
      // findChildViewById searches the descendants of rootView and returns null when no view
      // carries the id; that null is what triggers the break.
      Button btnRetryVidProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnRetryVidProfile == null) {
        break missingId;
      }

      id = R.id.emergency_contact_wrapper;
      LinearLayout emergencyContactWrapper = ViewBindings.findChildViewById(rootView, id);
      if (emergencyContactWrapper == null) {
        break missingId;
      }

      id = R.id.img_avatar;
      CircleImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.lbl_retry;
      TextView lblRetry = ViewBindings.findChildViewById(rootView, id);
      if (lblRetry == null) {
        break missingId;
      }

      id = R.id.progressbar_vid_profile;
      ProgressBar progressbarVidProfile = ViewBindings.findChildViewById(rootView, id);
      if (progressbarVidProfile == null) {
        break missingId;
      }

      id = R.id.recyclerview_vid_profile;
      RecyclerView recyclerviewVidProfile = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewVidProfile == null) {
        break missingId;
      }

      id = R.id.retry_wrapper_vid_profile;
      LinearLayout retryWrapperVidProfile = ViewBindings.findChildViewById(rootView, id);
      if (retryWrapperVidProfile == null) {
        break missingId;
      }

      id = R.id.txt_emergency_contact;
      TextView txtEmergencyContact = ViewBindings.findChildViewById(rootView, id);
      if (txtEmergencyContact == null) {
        break missingId;
      }

      id = R.id.txt_loading;
      ShimmerTextView txtLoading = ViewBindings.findChildViewById(rootView, id);
      if (txtLoading == null) {
        break missingId;
      }

      id = R.id.txt_role;
      TextView txtRole = ViewBindings.findChildViewById(rootView, id);
      if (txtRole == null) {
        break missingId;
      }

      id = R.id.txt_salutation_name;
      TextView txtSalutationName = ViewBindings.findChildViewById(rootView, id);
      if (txtSalutationName == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded. The cast relies on the layout's root
      // element being a LinearLayout.
      return new ActivityVirtualProfileBinding((LinearLayout) rootView, btnRetryVidProfile,
          emergencyContactWrapper, imgAvatar, lblRetry, progressbarVidProfile,
          recyclerviewVidProfile, retryWrapperVidProfile, txtEmergencyContact, txtLoading, txtRole,
          txtSalutationName);
    }
    // getResourceName gives the full name, so the message reads like "Missing required view with
    // ID: my.solvovio.earlyedition:id/txt_role".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
