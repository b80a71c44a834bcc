/*
 * Binds a settings row: a ConstraintLayout root containing a checkbox, an icon, a name label and a
 * plain View. inflate loads the layout and hands the root to bind, which resolves the four
 * children by ID in order. It throws a NullPointerException with the resource name of the first
 * one missing. The fields are final and public, so callers can read and change the views but
 * cannot swap them for others.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.solvovio.earlyedition.R;

/**
 * View Binding class of the layout
 */
public final class SettingItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkboxSetting;

  @NonNull
  public final ImageView imgNotiOffIcon;

  @NonNull
  public final TextView txtSettingName;

  /**
   * Typed only as View, so it is found by ID with no widget-specific cast, and callers get only
   * View methods on it.
   */
  @NonNull
  public final View view5;

  /**
   * Stores the views it is given and does no lookups or checks of its own; those happen in bind.
   */
  private SettingItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkboxSetting, @NonNull ImageView imgNotiOffIcon,
      @NonNull TextView txtSettingName, @NonNull View view5) {
    this.rootView = rootView;
    this.checkboxSetting = checkboxSetting;
    this.imgNotiOffIcon = imgNotiOffIcon;
    this.txtSettingName = txtSettingName;
    this.view5 = view5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; the inflater returns the row's own ConstraintLayout
    // because attaching is done in the branch below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.setting_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingItemBinding bind(@NonNull View rootView) {
    int id;
    // For example, a row layout without view5 passes the checkbox, icon and label lookups, leaves
    // id at view5, and fails with that resource name.
    missingId: {
      id = R.id.checkbox_setting;
      CheckBox checkboxSetting = ViewBindings.findChildViewById(rootView, id);
      if (checkboxSetting == null) {
        break missingId;
      }

      id = R.id.img_noti_off_icon;
      ImageView imgNotiOffIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgNotiOffIcon == null) {
        break missingId;
      }

      id = R.id.txt_setting_name;
      TextView txtSettingName = ViewBindings.findChildViewById(rootView, id);
      if (txtSettingName == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new SettingItemBinding((ConstraintLayout) rootView, checkboxSetting, imgNotiOffIcon,
          txtSettingName, view5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
