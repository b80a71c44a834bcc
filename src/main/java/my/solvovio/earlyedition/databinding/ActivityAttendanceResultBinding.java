/*
 * Binds the views of the activity_attendance_result layout to typed public fields, so callers
 * reach its fourteen children without repeated findViewById calls. Both inflate overloads build
 * the view tree and hand its root to bind. bind finds each child by id, stops at the first one
 * that is absent and throws an exception naming it, and otherwise passes every view to the private
 * constructor. After that the object only holds references, and getRoot returns the top
 * ConstraintLayout for the caller to display or attach.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.antonionicolaspina.revealtextview.RevealTextView;
import com.github.ybq.android.spinkit.SpinKitView;
import com.romainpiel.shimmer.ShimmerTextView;

import my.solvovio.earlyedition.R;

public final class ActivityAttendanceResultBinding implements ViewBinding {
    /**
     * Top view of the layout, kept private and exposed through getRoot, which returns it with its
     * ConstraintLayout type rather than as a plain View.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RevealTextView btnOk;

    @NonNull
    public final RevealTextView btnScanRetry;

    @NonNull
    public final TextView btnTxtErrorOk;

    @NonNull
    public final SpinKitView checkinProgressbar;

    @NonNull
    public final ConstraintLayout contentWrapper;

    @NonNull
    public final LinearLayout errorWrapper;

    @NonNull
    public final ImageView imgBg;

    @NonNull
    public final ImageView imgResultIcon;

    @NonNull
    public final RevealTextView txtCheckedinTime;

    @NonNull
    public final TextView txtClockInInfo;

    @NonNull
    public final TextView txtErrorMsg;

    @NonNull
    public final RevealTextView txtEventName;

    @NonNull
    public final ShimmerTextView txtLoading;

    @NonNull
    public final RevealTextView txtStatus;

    /**
     * Private and called only from bind after every lookup has returned a view, so each public
     * field of any instance is non-null.
     */
    private ActivityAttendanceResultBinding(@NonNull ConstraintLayout rootView, @NonNull RevealTextView btnOk,
            @NonNull RevealTextView btnScanRetry, @NonNull TextView btnTxtErrorOk,
            @NonNull SpinKitView checkinProgressbar, @NonNull ConstraintLayout contentWrapper,
            @NonNull LinearLayout errorWrapper, @NonNull ImageView imgBg, @NonNull ImageView imgResultIcon,
            @NonNull RevealTextView txtCheckedinTime, @NonNull TextView txtClockInInfo, @NonNull TextView txtErrorMsg,
            @NonNull RevealTextView txtEventName, @NonNull ShimmerTextView txtLoading,
            @NonNull RevealTextView txtStatus) {
        this.rootView = rootView;
        this.btnOk = btnOk;
        this.btnScanRetry = btnScanRetry;
        this.btnTxtErrorOk = btnTxtErrorOk;
        this.checkinProgressbar = checkinProgressbar;
        this.contentWrapper = contentWrapper;
        this.errorWrapper = errorWrapper;
        this.imgBg = imgBg;
        this.imgResultIcon = imgResultIcon;
        this.txtCheckedinTime = txtCheckedinTime;
        this.txtClockInInfo = txtClockInInfo;
        this.txtErrorMsg = txtErrorMsg;
        this.txtEventName = txtEventName;
        this.txtLoading = txtLoading;
        this.txtStatus = txtStatus;
    }

    /**
     * Satisfies ViewBinding with a narrowed return type, so callers get the ConstraintLayout
     * without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument form with a null parent and attachToParent false, so the root is
     * not placed in any container.
     */
    @NonNull
    public static ActivityAttendanceResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach, so it returns the inflated root itself. A
     * non-null parent still supplies layout params. When attachToParent is true the root is added
     * by hand, which needs a non-null parent; a null parent makes addView throw a
     * NullPointerException.
     */
    @NonNull
    public static ActivityAttendanceResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_attendance_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attaching, so a missing child throws even though the root is already
        // inside the parent.
        return bind(root);
    }

    /**
     * Accepts any view tree holding these ids, not only one built by inflate. The root itself must
     * be a ConstraintLayout, or the cast before the constructor throws a ClassCastException.
     */
    @NonNull
    public static ActivityAttendanceResultBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one breaks out
        // of the block and its id is reported below.
        int id;
        // Example: if btn_ok is found but btn_scan_retry is not, id still holds
        // R.id.btn_scan_retry when the break fires, and the exception message ends with that id's
        // resource name.
        missingId: {
            id = R.id.btn_ok;
            RevealTextView btnOk = ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }

            id = R.id.btn_scan_retry;
            RevealTextView btnScanRetry = ViewBindings.findChildViewById(rootView, id);
            if (btnScanRetry == null) {
                break missingId;
            }

            id = R.id.btn_txt_error_ok;
            TextView btnTxtErrorOk = ViewBindings.findChildViewById(rootView, id);
            if (btnTxtErrorOk == null) {
                break missingId;
            }

            id = R.id.checkin_progressbar;
            SpinKitView checkinProgressbar = ViewBindings.findChildViewById(rootView, id);
            if (checkinProgressbar == null) {
                break missingId;
            }

            id = R.id.content_wrapper;
            ConstraintLayout contentWrapper = ViewBindings.findChildViewById(rootView, id);
            if (contentWrapper == null) {
                break missingId;
            }

            id = R.id.error_wrapper;
            LinearLayout errorWrapper = ViewBindings.findChildViewById(rootView, id);
            if (errorWrapper == null) {
                break missingId;
            }

            id = R.id.img_bg;
            ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
            if (imgBg == null) {
                break missingId;
            }

            id = R.id.img_result_icon;
            ImageView imgResultIcon = ViewBindings.findChildViewById(rootView, id);
            if (imgResultIcon == null) {
                break missingId;
            }

            id = R.id.txt_checkedin_time;
            RevealTextView txtCheckedinTime = ViewBindings.findChildViewById(rootView, id);
            if (txtCheckedinTime == null) {
                break missingId;
            }

            id = R.id.txt_clock_in_info;
            TextView txtClockInInfo = ViewBindings.findChildViewById(rootView, id);
            if (txtClockInInfo == null) {
                break missingId;
            }

            id = R.id.txt_error_msg;
            TextView txtErrorMsg = ViewBindings.findChildViewById(rootView, id);
            if (txtErrorMsg == null) {
                break missingId;
            }

            id = R.id.txt_event_name;
            RevealTextView txtEventName = ViewBindings.findChildViewById(rootView, id);
            if (txtEventName == null) {
                break missingId;
            }

            id = R.id.txt_loading;
            ShimmerTextView txtLoading = ViewBindings.findChildViewById(rootView, id);
            if (txtLoading == null) {
                break missingId;
            }

            id = R.id.txt_status;
            RevealTextView txtStatus = ViewBindings.findChildViewById(rootView, id);
            if (txtStatus == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups returned views. Because rootView is cast only
            // here, a missing child is reported before a root of the wrong type is.
            return new ActivityAttendanceResultBinding((ConstraintLayout) rootView, btnOk, btnScanRetry,
                    btnTxtErrorOk, checkinProgressbar, contentWrapper, errorWrapper, imgBg, imgResultIcon,
                    txtCheckedinTime, txtClockInInfo, txtErrorMsg, txtEventName, txtLoading, txtStatus);
        }
        // Reached only through a break, so id is the first absent child. getResourceName turns the
        // integer into a readable name and itself throws Resources.NotFoundException if these
        // resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
