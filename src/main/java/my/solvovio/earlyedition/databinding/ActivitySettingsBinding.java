/*
 * Holds typed references to the views of the activity_settings layout: a FrameLayout root and ten
 * final fields. Nine of the fields are children found by ID under the root. The tenth,
 * settingFramelayout, is the root itself. inflate builds the tree and passes it to bind, which
 * fills all ten fields or throws on the first missing child.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.solvovio.earlyedition.R;

public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnSettDone;

  @NonNull
  public final Button btnSettRetry;

  @NonNull
  public final RecyclerView recyclerviewSetting;

  @NonNull
  public final LinearLayout settLoadingWrapper;

  @NonNull
  public final LinearLayout settingErrWrapper;

  /**
   * Holds the same object as rootView. bind assigns the root here directly instead of searching
   * for it.
   */
  @NonNull
  public final FrameLayout settingFramelayout;

  @NonNull
  public final ProgressBar settingProgressbar;

  @NonNull
  public final TextView txtCheckAll;

  @NonNull
  public final TextView txtLoadingDesc;

  @NonNull
  public final TextView txtSettingErr;

  /**
   * Only bind calls this, after every lookup has returned non-null. Nothing is checked here.
   */
  private ActivitySettingsBinding(@NonNull FrameLayout rootView, @NonNull Button btnSettDone,
      @NonNull Button btnSettRetry, @NonNull RecyclerView recyclerviewSetting,
      @NonNull LinearLayout settLoadingWrapper, @NonNull LinearLayout settingErrWrapper,
      @NonNull FrameLayout settingFramelayout, @NonNull ProgressBar settingProgressbar,
      @NonNull TextView txtCheckAll, @NonNull TextView txtLoadingDesc,
      @NonNull TextView txtSettingErr) {
    this.rootView = rootView;
    this.btnSettDone = btnSettDone;
    this.btnSettRetry = btnSettRetry;
    this.recyclerviewSetting = recyclerviewSetting;
    this.settLoadingWrapper = settLoadingWrapper;
    this.settingErrWrapper = settingErrWrapper;
    this.settingFramelayout = settingFramelayout;
    this.settingProgressbar = settingProgressbar;
    this.txtCheckAll = txtCheckAll;
    this.txtLoadingDesc = txtLoadingDesc;
    this.txtSettingErr = txtSettingErr;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not applied as LayoutParams until it
    // is attached.
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used for LayoutParams only; addView attaches it afterwards when asked to. A null
   * parent with attachToParent true throws NullPointerException.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its ID to id first. A break then leaves the block with id naming the
    // absent view, and the return is reached only when every lookup succeeds.
    missingId: {
      id = R.id.btn_sett_done;
      Button btnSettDone = ViewBindings.findChildViewById(rootView, id);
      if (btnSettDone == null) {
        break missingId;
      }

      id = R.id.btn_sett_retry;
      Button btnSettRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnSettRetry == null) {
        break missingId;
      }

      id = R.id.recyclerview_setting;
      RecyclerView recyclerviewSetting = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewSetting == null) {
        break missingId;
      }

      id = R.id.sett_loading_wrapper;
      LinearLayout settLoadingWrapper = ViewBindings.findChildViewById(rootView, id);
      if (settLoadingWrapper == null) {
        break missingId;
      }

      id = R.id.setting_err_wrapper;
      LinearLayout settingErrWrapper = ViewBindings.findChildViewById(rootView, id);
      if (settingErrWrapper == null) {
        break missingId;
      }

      // The root itself is this view, so it is cast rather than searched for; a search under the
      // root would look only among its children. id is not set here, so a later failure still
      // reports the later ID. A non-FrameLayout root throws ClassCastException at this step,
      // before the remaining lookups.
      FrameLayout settingFramelayout = (FrameLayout) rootView;

      id = R.id.setting_progressbar;
      ProgressBar settingProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (settingProgressbar == null) {
        break missingId;
      }

      id = R.id.txt_check_all;
      TextView txtCheckAll = ViewBindings.findChildViewById(rootView, id);
      if (txtCheckAll == null) {
        break missingId;
      }

      id = R.id.txt_loading_desc;
      TextView txtLoadingDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtLoadingDesc == null) {
        break missingId;
      }

      id = R.id.txt_setting_err;
      TextView txtSettingErr = ViewBindings.findChildViewById(rootView, id);
      if (txtSettingErr == null) {
        break missingId;
      }

      // The second cast repeats the one above on the same object, so settingFramelayout and
      // getRoot return the same view.
      return new ActivitySettingsBinding((FrameLayout) rootView, btnSettDone, btnSettRetry,
          recyclerviewSetting, settLoadingWrapper, settingErrWrapper, settingFramelayout,
          settingProgressbar, txtCheckAll, txtLoadingDesc, txtSettingErr);
    }
    // For example, if txt_check_all is absent, id still holds R.id.txt_check_all, and the message
    // ends with ":id/txt_check_all".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
