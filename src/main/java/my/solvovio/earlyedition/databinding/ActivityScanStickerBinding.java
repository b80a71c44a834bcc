/*
 * Binds the activity_scan_sticker layout. inflate builds the tree and passes its root to bind,
 * which resolves each required child by id: btnSend, chatWrapper, edittextMsg with
 * edittextWrapper, the SpinKitView progressStickerSerial with its LinearLayout wrapper, txtClose
 * and txtSendStickerInstruction. bind then stores them with the ConstraintLayout root. It throws
 * on the first missing id, so an instance always holds every view.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;

import my.solvovio.earlyedition.R;

public final class ActivityScanStickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as AppCompatButton, so the view at btn_send must be one; findChildViewById is
   * generic, and a mismatch throws ClassCastException at the assignment in bind.
   */
  @NonNull
  public final AppCompatButton btnSend;

  @NonNull
  public final FrameLayout chatWrapper;

  @NonNull
  public final EditText edittextMsg;

  @NonNull
  public final FrameLayout edittextWrapper;

  /**
   * A SpinKitView from the third-party spinkit library, so the layout and this field depend on
   * that library being on the classpath.
   */
  @NonNull
  public final SpinKitView progressStickerSerial;

  /**
   * Held separately from progressStickerSerial so the wrapper and the indicator inside it can be
   * reached independently.
   */
  @NonNull
  public final LinearLayout progressStickerSerialWrapper;

  @NonNull
  public final TextView txtClose;

  @NonNull
  public final TextView txtSendStickerInstruction;

  /**
   * Private and reached only from bind, which passes only non-null views.
   */
  private ActivityScanStickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnSend, @NonNull FrameLayout chatWrapper,
      @NonNull EditText edittextMsg, @NonNull FrameLayout edittextWrapper,
      @NonNull SpinKitView progressStickerSerial,
      @NonNull LinearLayout progressStickerSerialWrapper, @NonNull TextView txtClose,
      @NonNull TextView txtSendStickerInstruction) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.chatWrapper = chatWrapper;
    this.edittextMsg = edittextMsg;
    this.edittextWrapper = edittextWrapper;
    this.progressStickerSerial = progressStickerSerial;
    this.progressStickerSerialWrapper = progressStickerSerialWrapper;
    this.txtClose = txtClose;
    this.txtSendStickerInstruction = txtSendStickerInstruction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanStickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root that bind expects; parent, if
    // given, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_scan_sticker, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanStickerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break from any failed lookup skips the return below and lands on the error code after the
    // block.
    missingId: {
      // Order matters for the report. For example, if edittext_wrapper is missing, id equals
      // R.id.edittext_wrapper at the break, the three views already found are dropped, and later
      // ids are never tried.
      id = R.id.btn_send;
      AppCompatButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.chat_wrapper;
      FrameLayout chatWrapper = ViewBindings.findChildViewById(rootView, id);
      if (chatWrapper == null) {
        break missingId;
      }

      id = R.id.edittext_msg;
      EditText edittextMsg = ViewBindings.findChildViewById(rootView, id);
      if (edittextMsg == null) {
        break missingId;
      }

      id = R.id.edittext_wrapper;
      FrameLayout edittextWrapper = ViewBindings.findChildViewById(rootView, id);
      if (edittextWrapper == null) {
        break missingId;
      }

      id = R.id.progress_sticker_serial;
      SpinKitView progressStickerSerial = ViewBindings.findChildViewById(rootView, id);
      if (progressStickerSerial == null) {
        break missingId;
      }

      id = R.id.progress_sticker_serial_wrapper;
      LinearLayout progressStickerSerialWrapper = ViewBindings.findChildViewById(rootView, id);
      if (progressStickerSerialWrapper == null) {
        break missingId;
      }

      id = R.id.txt_close;
      TextView txtClose = ViewBindings.findChildViewById(rootView, id);
      if (txtClose == null) {
        break missingId;
      }

      id = R.id.txt_send_sticker_instruction;
      TextView txtSendStickerInstruction = ViewBindings.findChildViewById(rootView, id);
      if (txtSendStickerInstruction == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only once all children are found, so a missing child is
      // reported ahead of a wrong root type.
      return new ActivityScanStickerBinding((ConstraintLayout) rootView, btnSend, chatWrapper,
          edittextMsg, edittextWrapper, progressStickerSerial, progressStickerSerialWrapper,
          txtClose, txtSendStickerInstruction);
    }
    // Converts the id left by the failing lookup into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here makes a layout without a required view fail at bind time rather than at first
    // field use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
