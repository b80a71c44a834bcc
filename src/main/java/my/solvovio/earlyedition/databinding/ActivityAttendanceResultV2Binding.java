/*
 * Binds the views of the activity_attendance_result_v2 layout: a FrameLayout root plus twenty-nine
 * typed public fields covering buttons, an EditText, image views, a ScrollView, several
 * LottieAnimationView fields and the containers around them. Both inflate overloads build the tree
 * and pass its root to bind. bind looks up twenty-eight children by id in a fixed order, reuses
 * the root itself for the remaining field, and throws naming the first id that is absent. The
 * private constructor then stores the references, and getRoot exposes the top FrameLayout.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.github.ybq.android.spinkit.SpinKitView;

import my.solvovio.earlyedition.R;

public final class ActivityAttendanceResultV2Binding implements ViewBinding {
    /**
     * Top view of the layout, returned by getRoot. It is the same object that
     * attendanceResultParentLayout holds.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout attErrorLottieWrapper;

    @NonNull
    public final ConstraintLayout attendanceErrorWrapper;

    @NonNull
    public final FrameLayout attendanceLottieWrapper;

    /**
     * Not looked up by id. bind assigns the cast root here, so this field and getRoot refer to one
     * view, and changes made through either are visible through the other.
     */
    @NonNull
    public final FrameLayout attendanceResultParentLayout;

    @NonNull
    public final SpinKitView attendanceSpinkit;

    @NonNull
    public final Button btnErrorRetry;

    @NonNull
    public final Button btnOk;

    @NonNull
    public final Button btnSubmitLater;

    @NonNull
    public final Button btnSubmitReason;

    @NonNull
    public final FrameLayout btnWrapper;

    @NonNull
    public final EditText edittextLateReason;

    @NonNull
    public final LottieAnimationView errorLottie;

    @NonNull
    public final ImageView imgBg;

    @NonNull
    public final LottieAnimationView infoLottie;

    @NonNull
    public final FrameLayout loadingIcWrapper;

    @NonNull
    public final ConstraintLayout loadingWrapper;

    @NonNull
    public final ImageView overlayBg;

    @NonNull
    public final LottieAnimationView submitSuccessLottie;

    @NonNull
    public final TextView txtAttendanceErrorDesc;

    /**
     * Typed as Button even though its name starts with txt like the TextView fields, so Button
     * methods apply without a cast.
     */
    @NonNull
    public final Button txtAttendanceLoadingAction;

    @NonNull
    public final TextView txtAttendanceLoadingLabel;

    @NonNull
    public final TextView txtCheckedinTime;

    @NonNull
    public final TextView txtErrrorDismiss;

    @NonNull
    public final TextView txtEventName;

    @NonNull
    public final TextView txtOops;

    @NonNull
    public final TextView txtStatus;

    @NonNull
    public final ConstraintLayout uiWrapper;

    @NonNull
    public final LottieAnimationView warningLottie;

    @NonNull
    public final ScrollView wrapperScrollview;

    /**
     * Private and called only from bind after every lookup has produced a view, so each public
     * field of any instance is non-null.
     */
    private ActivityAttendanceResultV2Binding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout attErrorLottieWrapper, @NonNull ConstraintLayout attendanceErrorWrapper,
            @NonNull FrameLayout attendanceLottieWrapper, @NonNull FrameLayout attendanceResultParentLayout,
            @NonNull SpinKitView attendanceSpinkit, @NonNull Button btnErrorRetry, @NonNull Button btnOk,
            @NonNull Button btnSubmitLater, @NonNull Button btnSubmitReason, @NonNull FrameLayout btnWrapper,
            @NonNull EditText edittextLateReason, @NonNull LottieAnimationView errorLottie,
            @NonNull ImageView imgBg, @NonNull LottieAnimationView infoLottie,
            @NonNull FrameLayout loadingIcWrapper, @NonNull ConstraintLayout loadingWrapper,
            @NonNull ImageView overlayBg, @NonNull LottieAnimationView submitSuccessLottie,
            @NonNull TextView txtAttendanceErrorDesc, @NonNull Button txtAttendanceLoadingAction,
            @NonNull TextView txtAttendanceLoadingLabel, @NonNull TextView txtCheckedinTime,
            @NonNull TextView txtErrrorDismiss, @NonNull TextView txtEventName, @NonNull TextView txtOops,
            @NonNull TextView txtStatus, @NonNull ConstraintLayout uiWrapper,
            @NonNull LottieAnimationView warningLottie, @NonNull ScrollView wrapperScrollview) {
        this.rootView = rootView;
        this.attErrorLottieWrapper = attErrorLottieWrapper;
        this.attendanceErrorWrapper = attendanceErrorWrapper;
        this.attendanceLottieWrapper = attendanceLottieWrapper;
        this.attendanceResultParentLayout = attendanceResultParentLayout;
        this.attendanceSpinkit = attendanceSpinkit;
        this.btnErrorRetry = btnErrorRetry;
        this.btnOk = btnOk;
        this.btnSubmitLater = btnSubmitLater;
        this.btnSubmitReason = btnSubmitReason;
        this.btnWrapper = btnWrapper;
        this.edittextLateReason = edittextLateReason;
        this.errorLottie = errorLottie;
        this.imgBg = imgBg;
        this.infoLottie = infoLottie;
        this.loadingIcWrapper = loadingIcWrapper;
        this.loadingWrapper = loadingWrapper;
        this.overlayBg = overlayBg;
        this.submitSuccessLottie = submitSuccessLottie;
        this.txtAttendanceErrorDesc = txtAttendanceErrorDesc;
        this.txtAttendanceLoadingAction = txtAttendanceLoadingAction;
        this.txtAttendanceLoadingLabel = txtAttendanceLoadingLabel;
        this.txtCheckedinTime = txtCheckedinTime;
        this.txtErrrorDismiss = txtErrrorDismiss;
        this.txtEventName = txtEventName;
        this.txtOops = txtOops;
        this.txtStatus = txtStatus;
        this.uiWrapper = uiWrapper;
        this.warningLottie = warningLottie;
        this.wrapperScrollview = wrapperScrollview;
    }

    /**
     * Satisfies ViewBinding with a narrowed return type, so callers get the FrameLayout without a
     * cast.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument form with a null parent and attachToParent false, so the root is
     * not placed in any container.
     */
    @NonNull
    public static ActivityAttendanceResultV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach, so it returns the inflated root rather than the
     * parent. A non-null parent still supplies layout params. When attachToParent is true the root
     * is added here by hand, which needs a non-null parent; a null parent makes addView throw a
     * NullPointerException.
     */
    @NonNull
    public static ActivityAttendanceResultV2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_attendance_result_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attaching, so a missing child throws even though the root is already
        // inside the parent.
        return bind(root);
    }

    /**
     * Accepts any view tree holding these ids, not only one built by inflate. The root must be a
     * FrameLayout, because it is cast twice: once mid-way for attendanceResultParentLayout and
     * again for the constructor.
     */
    @NonNull
    public static ActivityAttendanceResultV2Binding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one breaks out
        // of the block and its id is reported below.
        int id;
        // Example: if att_error_lottie_wrapper and attendance_error_wrapper are found but
        // attendance_lottie_wrapper is not, id holds R.id.attendance_lottie_wrapper at the break,
        // and the exception names that id.
        missingId: {
            // findChildViewById is generic and the result is cast to the declared type at this
            // assignment. A view under this id of an unrelated class therefore throws a
            // ClassCastException instead of taking the break.
            id = R.id.att_error_lottie_wrapper;
            FrameLayout attErrorLottieWrapper = ViewBindings.findChildViewById(rootView, id);
            if (attErrorLottieWrapper == null) {
                break missingId;
            }

            id = R.id.attendance_error_wrapper;
            ConstraintLayout attendanceErrorWrapper = ViewBindings.findChildViewById(rootView, id);
            if (attendanceErrorWrapper == null) {
                break missingId;
            }

            id = R.id.attendance_lottie_wrapper;
            FrameLayout attendanceLottieWrapper = ViewBindings.findChildViewById(rootView, id);
            if (attendanceLottieWrapper == null) {
                break missingId;
            }

            // findChildViewById searches only below the root, so the root is taken by a cast
            // instead of a lookup. The cast sits after the first three lookups. If the root is not
            // a FrameLayout, the ClassCastException surfaces here unless one of those three ids is
            // already missing, in which case the missing-view exception wins.
            FrameLayout attendanceResultParentLayout = (FrameLayout) rootView;

            id = R.id.attendance_spinkit;
            SpinKitView attendanceSpinkit = ViewBindings.findChildViewById(rootView, id);
            if (attendanceSpinkit == null) {
                break missingId;
            }

            id = R.id.btn_error_retry;
            Button btnErrorRetry = ViewBindings.findChildViewById(rootView, id);
            if (btnErrorRetry == null) {
                break missingId;
            }

            id = R.id.btn_ok;
            Button btnOk = ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }

            id = R.id.btn_submit_later;
            Button btnSubmitLater = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmitLater == null) {
                break missingId;
            }

            id = R.id.btn_submit_reason;
            Button btnSubmitReason = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmitReason == null) {
                break missingId;
            }

            id = R.id.btn_wrapper;
            FrameLayout btnWrapper = ViewBindings.findChildViewById(rootView, id);
            if (btnWrapper == null) {
                break missingId;
            }

            id = R.id.edittext_late_reason;
            EditText edittextLateReason = ViewBindings.findChildViewById(rootView, id);
            if (edittextLateReason == null) {
                break missingId;
            }

            id = R.id.error_lottie;
            LottieAnimationView errorLottie = ViewBindings.findChildViewById(rootView, id);
            if (errorLottie == null) {
                break missingId;
            }

            id = R.id.img_bg;
            ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
            if (imgBg == null) {
                break missingId;
            }

            id = R.id.info_lottie;
            LottieAnimationView infoLottie = ViewBindings.findChildViewById(rootView, id);
            if (infoLottie == null) {
                break missingId;
            }

            id = R.id.loading_ic_wrapper;
            FrameLayout loadingIcWrapper = ViewBindings.findChildViewById(rootView, id);
            if (loadingIcWrapper == null) {
                break missingId;
            }

            id = R.id.loading_wrapper;
            ConstraintLayout loadingWrapper = ViewBindings.findChildViewById(rootView, id);
            if (loadingWrapper == null) {
                break missingId;
            }

            id = R.id.overlay_bg;
            ImageView overlayBg = ViewBindings.findChildViewById(rootView, id);
            if (overlayBg == null) {
                break missingId;
            }

            id = R.id.submit_success_lottie;
            LottieAnimationView submitSuccessLottie = ViewBindings.findChildViewById(rootView, id);
            if (submitSuccessLottie == null) {
                break missingId;
            }

            id = R.id.txt_attendance_error_desc;
            TextView txtAttendanceErrorDesc = ViewBindings.findChildViewById(rootView, id);
            if (txtAttendanceErrorDesc == null) {
                break missingId;
            }

            // A Button is required under this id. A plain TextView there would fail the cast at
            // this assignment.
            id = R.id.txt_attendance_loading_action;
            Button txtAttendanceLoadingAction = ViewBindings.findChildViewById(rootView, id);
            if (txtAttendanceLoadingAction == null) {
                break missingId;
            }

            id = R.id.txt_attendance_loading_label;
            TextView txtAttendanceLoadingLabel = ViewBindings.findChildViewById(rootView, id);
            if (txtAttendanceLoadingLabel == null) {
                break missingId;
            }

            id = R.id.txt_checkedin_time;
            TextView txtCheckedinTime = ViewBindings.findChildViewById(rootView, id);
            if (txtCheckedinTime == null) {
                break missingId;
            }

            id = R.id.txt_errror_dismiss;
            TextView txtErrrorDismiss = ViewBindings.findChildViewById(rootView, id);
            if (txtErrrorDismiss == null) {
                break missingId;
            }

            id = R.id.txt_event_name;
            TextView txtEventName = ViewBindings.findChildViewById(rootView, id);
            if (txtEventName == null) {
                break missingId;
            }

            id = R.id.txt_oops;
            TextView txtOops = ViewBindings.findChildViewById(rootView, id);
            if (txtOops == null) {
                break missingId;
            }

            id = R.id.txt_status;
            TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
            if (txtStatus == null) {
                break missingId;
            }

            id = R.id.ui_wrapper;
            ConstraintLayout uiWrapper = ViewBindings.findChildViewById(rootView, id);
            if (uiWrapper == null) {
                break missingId;
            }

            id = R.id.warning_lottie;
            LottieAnimationView warningLottie = ViewBindings.findChildViewById(rootView, id);
            if (warningLottie == null) {
                break missingId;
            }

            id = R.id.wrapper_scrollview;
            ScrollView wrapperScrollview = ViewBindings.findChildViewById(rootView, id);
            if (wrapperScrollview == null) {
                break missingId;
            }

            // Reached only when all twenty-eight lookups succeeded. The root is passed twice, as
            // rootView and as attendanceResultParentLayout, so both constructor arguments are the
            // same view.
            return new ActivityAttendanceResultV2Binding((FrameLayout) rootView, attErrorLottieWrapper,
                    attendanceErrorWrapper, attendanceLottieWrapper, attendanceResultParentLayout,
                    attendanceSpinkit, btnErrorRetry, btnOk, btnSubmitLater, btnSubmitReason, btnWrapper,
                    edittextLateReason, errorLottie, imgBg, infoLottie, loadingIcWrapper, loadingWrapper,
                    overlayBg, submitSuccessLottie, txtAttendanceErrorDesc, txtAttendanceLoadingAction,
                    txtAttendanceLoadingLabel, txtCheckedinTime, txtErrrorDismiss, txtEventName, txtOops,
                    txtStatus, uiWrapper, warningLottie, wrapperScrollview);
        }
        // Reached only through a break, so id is the first absent child in lookup order.
        // getResourceName turns the integer into a readable name and itself throws
        // Resources.NotFoundException if these resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
