/*
 * Holds typed references to the views of the activity_support_contact layout so that callers can
 * reach them without looking each one up again. The two inflate methods create the layout and both
 * end in bind; bind can also be called directly on a root that was inflated elsewhere. bind finds
 * twenty-three children by id in a fixed order and throws as soon as one is absent, naming that
 * id. The twenty-fourth public field, parentLayout, is not looked up at all; it is the root view
 * itself, cast to ConstraintLayout. The resulting object never changes after the constructor runs.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.solvovio.earlyedition.R;

/**
 * ViewBinding class for layout activity_support_contact
 */
public final class ActivitySupportContactBinding implements ViewBinding {

    /**
     * Private, so the root is reached only through getRoot; it is the same object as the public
     * parentLayout field.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each public field is set once, from a lookup in bind that had to succeed, which is why it
     * can be marked non-null.
     */
    @NonNull
    public final TextView callSpt1;

    @NonNull
    public final TextView callSpt2;

    @NonNull
    public final TextView callSpt3;

    /**
     * Typed as LinearLayout, matching the cast that bind applies when it stores the found view.
     */
    @NonNull
    public final LinearLayout cardView1;

    @NonNull
    public final LinearLayout cardView2;

    @NonNull
    public final LinearLayout cardView3;

    @NonNull
    public final ImageView finBackdrop;

    @NonNull
    public final ProgressBar helpProgressBar;

    @NonNull
    public final LinearLayout helpRetryLayout;

    @NonNull
    public final ImageView imgCall1;

    @NonNull
    public final ImageView imgCall2;

    @NonNull
    public final ImageView imgCall3;

    @NonNull
    public final TextView lblNoConn;

    @NonNull
    public final TextView lblOnlineSpt;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final TextView linkSupport;

    /**
     * Not found by id but taken from the root in bind, so it always refers to the same instance
     * that getRoot returns.
     */
    @NonNull
    public final ConstraintLayout parentLayout;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final TextView textView3;

    @NonNull
    public final TextView textView4;

    @NonNull
    public final TextView txtRetryConn;

    @NonNull
    public final TextView txtSupportTitle1;

    @NonNull
    public final TextView txtSupportTitle2;

    @NonNull
    public final TextView txtSupportTitle3;

    /**
     * Private so instances come only from bind, after every lookup has succeeded; it does nothing
     * beyond storing the references.
     */
    private ActivitySupportContactBinding(@NonNull ConstraintLayout rootView,
                                         @NonNull TextView callSpt1,
                                         @NonNull TextView callSpt2,
                                         @NonNull TextView callSpt3,
                                         @NonNull LinearLayout cardView1,
                                         @NonNull LinearLayout cardView2,
                                         @NonNull LinearLayout cardView3,
                                         @NonNull ImageView finBackdrop,
                                         @NonNull ProgressBar helpProgressBar,
                                         @NonNull LinearLayout helpRetryLayout,
                                         @NonNull ImageView imgCall1,
                                         @NonNull ImageView imgCall2,
                                         @NonNull ImageView imgCall3,
                                         @NonNull TextView lblNoConn,
                                         @NonNull TextView lblOnlineSpt,
                                         @NonNull LinearLayout linearLayout,
                                         @NonNull TextView linkSupport,
                                         @NonNull ConstraintLayout parentLayout,
                                         @NonNull TextView textView2,
                                         @NonNull TextView textView3,
                                         @NonNull TextView textView4,
                                         @NonNull TextView txtRetryConn,
                                         @NonNull TextView txtSupportTitle1,
                                         @NonNull TextView txtSupportTitle2,
                                         @NonNull TextView txtSupportTitle3) {
        this.rootView = rootView;
        this.callSpt1 = callSpt1;
        this.callSpt2 = callSpt2;
        this.callSpt3 = callSpt3;
        this.cardView1 = cardView1;
        this.cardView2 = cardView2;
        this.cardView3 = cardView3;
        this.finBackdrop = finBackdrop;
        this.helpProgressBar = helpProgressBar;
        this.helpRetryLayout = helpRetryLayout;
        this.imgCall1 = imgCall1;
        this.imgCall2 = imgCall2;
        this.imgCall3 = imgCall3;
        this.lblNoConn = lblNoConn;
        this.lblOnlineSpt = lblOnlineSpt;
        this.linearLayout = linearLayout;
        this.linkSupport = linkSupport;
        this.parentLayout = parentLayout;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.txtRetryConn = txtRetryConn;
        this.txtSupportTitle1 = txtSupportTitle1;
        this.txtSupportTitle2 = txtSupportTitle2;
        this.txtSupportTitle3 = txtSupportTitle3;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        // Narrows the ViewBinding return type from View to ConstraintLayout, so callers get the
        // layout type without a cast.
        return rootView;
    }

    @NonNull
    public static ActivitySupportContactBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no container: the root gets no parent layout params and is attached
        // nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySupportContactBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // Attaching is always declined here, even when attachToParent is true, so that inflate
        // returns the inflated root and not the parent; the parent is still passed so that its
        // layout params apply to the root.
        View root = inflater.inflate(R.layout.activity_support_contact, parent, false);
        // When attachToParent is true the parent must not be null, or parent.addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a ConstraintLayout, since it is cast twice below; any other root type
     * throws ClassCastException after all lookups pass.
     */
    @NonNull
    public static ActivitySupportContactBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // A failed lookup breaks out of this block to the shared error path; because id is set
        // just before each lookup, it holds the missing id when the break happens.
        missingId: {
            // Order matters for the message: if call_spt_1 and txt_retry_conn were both absent,
            // only call_spt_1 would be reported.
            id = R.id.call_spt_1;
            TextView callSpt1 = ViewBindings.findChildViewById(rootView, id);
            if (callSpt1 == null) {
                break missingId;
            }

            id = R.id.call_spt_2;
            TextView callSpt2 = ViewBindings.findChildViewById(rootView, id);
            if (callSpt2 == null) {
                break missingId;
            }

            id = R.id.call_spt_3;
            TextView callSpt3 = ViewBindings.findChildViewById(rootView, id);
            if (callSpt3 == null) {
                break missingId;
            }

            id = R.id.cardView1;
            LinearLayout cardView1 = ViewBindings.findChildViewById(rootView, id);
            if (cardView1 == null) {
                break missingId;
            }

            id = R.id.cardView2;
            LinearLayout cardView2 = ViewBindings.findChildViewById(rootView, id);
            if (cardView2 == null) {
                break missingId;
            }

            id = R.id.cardView3;
            LinearLayout cardView3 = ViewBindings.findChildViewById(rootView, id);
            if (cardView3 == null) {
                break missingId;
            }

            id = R.id.fin_backdrop;
            ImageView finBackdrop = ViewBindings.findChildViewById(rootView, id);
            if (finBackdrop == null) {
                break missingId;
            }

            id = R.id.helpProgressBar;
            ProgressBar helpProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (helpProgressBar == null) {
                break missingId;
            }

            id = R.id.help_retry_layout;
            LinearLayout helpRetryLayout = ViewBindings.findChildViewById(rootView, id);
            if (helpRetryLayout == null) {
                break missingId;
            }

            id = R.id.img_call_1;
            ImageView imgCall1 = ViewBindings.findChildViewById(rootView, id);
            if (imgCall1 == null) {
                break missingId;
            }

            id = R.id.img_call_2;
            ImageView imgCall2 = ViewBindings.findChildViewById(rootView, id);
            if (imgCall2 == null) {
                break missingId;
            }

            id = R.id.img_call_3;
            ImageView imgCall3 = ViewBindings.findChildViewById(rootView, id);
            if (imgCall3 == null) {
                break missingId;
            }

            id = R.id.lbl_no_conn;
            TextView lblNoConn = ViewBindings.findChildViewById(rootView, id);
            if (lblNoConn == null) {
                break missingId;
            }

            id = R.id.lbl_online_spt;
            TextView lblOnlineSpt = ViewBindings.findChildViewById(rootView, id);
            if (lblOnlineSpt == null) {
                break missingId;
            }

            id = R.id.linearLayout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.link_support;
            TextView linkSupport = ViewBindings.findChildViewById(rootView, id);
            if (linkSupport == null) {
                break missingId;
            }

            // No lookup and no null check: the root itself fills this field, so the layout root is
            // expected to carry the matching id rather than a child.
            ConstraintLayout parentLayout = (ConstraintLayout) rootView;

            id = R.id.textView2;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            id = R.id.textView3;
            TextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }

            id = R.id.textView4;
            TextView textView4 = ViewBindings.findChildViewById(rootView, id);
            if (textView4 == null) {
                break missingId;
            }

            id = R.id.txt_retry_conn;
            TextView txtRetryConn = ViewBindings.findChildViewById(rootView, id);
            if (txtRetryConn == null) {
                break missingId;
            }

            id = R.id.txt_support_title1;
            TextView txtSupportTitle1 = ViewBindings.findChildViewById(rootView, id);
            if (txtSupportTitle1 == null) {
                break missingId;
            }

            id = R.id.txt_support_title2;
            TextView txtSupportTitle2 = ViewBindings.findChildViewById(rootView, id);
            if (txtSupportTitle2 == null) {
                break missingId;
            }

            id = R.id.txt_support_title3;
            TextView txtSupportTitle3 = ViewBindings.findChildViewById(rootView, id);
            if (txtSupportTitle3 == null) {
                break missingId;
            }

            // Reached only after all twenty-three lookups succeed; rootView is passed twice in
            // effect, once as the root and once as parentLayout.
            return new ActivitySupportContactBinding((ConstraintLayout) rootView, callSpt1, callSpt2,
                    callSpt3, cardView1, cardView2, cardView3, finBackdrop, helpProgressBar,
                    helpRetryLayout, imgCall1, imgCall2, imgCall3, lblNoConn, lblOnlineSpt,
                    linearLayout, linkSupport, parentLayout, textView2, textView3, textView4,
                    txtRetryConn, txtSupportTitle1, txtSupportTitle2, txtSupportTitle3);
        }
        // getResourceName gives the full package:id/entry form, so the message names the view in
        // the layout instead of an opaque integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Unchecked, so a layout missing a required id fails fast during binding rather than
        // leaving a null field behind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
