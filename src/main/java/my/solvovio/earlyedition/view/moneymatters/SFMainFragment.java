/*
 * First page of the finance pager. It takes the StudentFinance list from its arguments and runs a
 * staggered entry animation of its views. It derives the latest charge, the latest payment and the
 * outstanding balance, which is total charges minus total payments. Amounts are summed as integer
 * cents, and the balance counts up from zero in txtSumAmount. Delayed work runs on handlers;
 * onDetach removes the three runnables stored in fields, and the need-help row opens
 * SupportContactActivity.
 */
package my.solvovio.earlyedition.view.moneymatters;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import my.solvovio.earlyedition.R;
import my.solvovio.earlyedition.dto.StudentFinance;
import my.solvovio.earlyedition.util.AppConstant;

public class SFMainFragment extends Fragment {

    RelativeLayout titleWrapper;
    LinearLayout allWrapper;
    LinearLayout needHelpLayout;
    ImageView backdrop;
    ImageView arrowUp;
    Context context;
    /**
     * Each runnable is paired with the handler of the same number, so onDetach can remove it from
     * that handler.
     */
    Runnable runnable, runnable2, runnable3;
    Handler sfHandler, sfHandler2, sfHandler3;
    Animation bounce, bounce2, slideIn, fadeIn;

    int counter = 0;

    /**
     * Starts empty and is replaced in onCreate by the "finances" argument when arguments are
     * present.
     */
    List<StudentFinance> studentFinanceList = new ArrayList<>();

    private RelativeLayout lastChargeLayout;
    private RelativeLayout lastPayLayout;

    private TextView txtSumAmount;
    private TextView txtSumAmountDate;

    private TextView txtLastCharges;
    private TextView txtLastPayment;

    private TextView txtLastChargesDate;
    private TextView txtLastPaymentDate;
    private TextView txtSupportContact;

    /**
     * The list is cast to ArrayList for the bundle, so callers must pass an ArrayList; any other
     * List implementation throws ClassCastException here.
     */
    public static SFMainFragment newInstance(List<StudentFinance> list) {

        SFMainFragment fragment = new SFMainFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("finances",(ArrayList<? extends Parcelable>) list);

        fragment.setArguments(args);

        return fragment;

    }

    /**
     * The framework needs a public no-argument constructor to recreate the fragment; the list is
     * then restored from the saved arguments.
     */
    public SFMainFragment(){
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = getActivity().getApplicationContext();

        sfHandler = new Handler();
        sfHandler2 = new Handler();
        sfHandler3 = new Handler();

        try {
            Bundle bundle = this.getArguments();
            if (bundle != null) {
                studentFinanceList = bundle.getParcelableArrayList("finances");
            }
        } catch (Exception e) {
            Log.e("Role error :", e.toString());
        }
    }

    //start the arrow animation when the page becomes visible
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible, a new bounce is scheduled 1500 ms later. The
        // runnable field keeps only the most recent one, and that is the one onDetach removes.
        if (isVisibleToUser) {
            try {
                sfHandler.postDelayed(runnable = new Runnable() {
                    public void run() {
                        arrowUp.startAnimation(bounce);
                    }
                }, 1500);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.studfinance_summary, container, false);

        bounce = AnimationUtils.loadAnimation(view.getContext(), R.anim.bounce);
        bounce2 = AnimationUtils.loadAnimation(view.getContext(), R.anim.bounce2);
        slideIn = AnimationUtils.loadAnimation(view.getContext(), R.anim.slide_in_right);
        fadeIn = AnimationUtils.loadAnimation(view.getContext(), R.anim.fade_in);

        needHelpLayout = view.findViewById(R.id.need_help_layout);
        titleWrapper = view.findViewById(R.id.finance_title_wrapper);
        allWrapper = view.findViewById(R.id.finance_all_wrapper);
        backdrop = view.findViewById(R.id.fin_backdrop);
        lastChargeLayout = view.findViewById(R.id.stud_fin_charges_layout);
        lastPayLayout = view.findViewById(R.id.stud_fin_payment_layout);

        txtLastCharges = view.findViewById(R.id.txt_last_charge_amount);
        txtLastPayment = view.findViewById(R.id.txt_last_payment_amount);
        txtLastChargesDate = view.findViewById(R.id.date_last_charges);
        txtLastPaymentDate = view.findViewById(R.id.date_last_payment);
        txtSumAmount = view.findViewById(R.id.txt_debt_amount);
        txtSumAmountDate = view.findViewById(R.id.txt_stud_debt_statement_asofdate);
        txtSupportContact = view.findViewById(R.id.lbl_enquire);
        backdrop = view.findViewById(R.id.fin_backdrop);
        arrowUp = view.findViewById(R.id.arrow_up);

        needHelpLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SupportContactActivity.class);
                startActivity(intent);
            }
        });

        DateFormat shortDateFormat = AppConstant.DATE_FRIENDLY_FORMATTER;

        // Entry sequence: the backdrop fades in at once, the title becomes visible and slides in
        // at 100 ms, and the body and arrow become visible and fade in at 300 ms.
        backdrop.startAnimation(fadeIn);

        sfHandler2.postDelayed(runnable2 = new Runnable() {
            public void run() {
                titleWrapper.setVisibility(View.VISIBLE);
                titleWrapper.startAnimation(slideIn);

            }
        }, 100);

        sfHandler3.postDelayed(runnable3 = new Runnable() {
            public void run() {
                allWrapper.setVisibility(View.VISIBLE);
                arrowUp.setVisibility(View.VISIBLE);
                allWrapper.startAnimation(fadeIn);
                arrowUp.startAnimation(fadeIn);

            }
        }, 300);

        Timestamp lastChargeDate = null;
        Timestamp lastPaymentDate = null;

        float lastChargeAmount = 0;
        float lastPaymentAmount = 0;

        int canonicalChargeAmount = 0;
        int canonicalPayAmount = 0;

        Timestamp canonicalSyncDate = null;

        //determine the latest charge and payment, and sum all amounts in cents
        for (StudentFinance studFinance : studentFinanceList) {
            String financeType = studFinance.getType();

            // Every record overwrites this value, so the "as of" date comes from the last record
            // in the list, not from the newest one.
            canonicalSyncDate = studFinance.getSyncDate();

            // Any type other than exactly "CHARGE", including null, is counted as a payment.
            if ("CHARGE".equals(financeType)) {
                // Cents are built from the text form. For example, 12.5f formats as "12.50", and
                // dropping the dot gives 1250. For -3.1 the result is -310, because the minus sign
                // stays. The int total can hold up to 2,147,483,647 cents.
                canonicalChargeAmount += (Integer.parseInt(String.format(Locale.US, "%.2f", studFinance.getAmount()).replace(".","")));

                // The first record of each kind sets the latest date. Later records replace it
                // only when strictly after it, so when dates are equal the earlier record in the
                // list wins.
                if (lastChargeDate == null) {
                    lastChargeDate = studFinance.getTransactionDate();
                    lastChargeAmount = studFinance.getAmount();
                } else {
                    if (studFinance.getTransactionDate().after((Date) lastChargeDate)) {
                        lastChargeDate = studFinance.getTransactionDate();
                        lastChargeAmount = studFinance.getAmount();
                    }

                }
            } else {
                canonicalPayAmount += (Integer.parseInt(String.format(Locale.US, "%.2f", studFinance.getAmount()).replace(".","")));

                // Same latest-date rule as for charges, applied to payments.
                if (lastPaymentDate == null) {
                    lastPaymentDate = studFinance.getTransactionDate();
                    lastPaymentAmount = studFinance.getAmount();
                } else {
                    if (studFinance.getTransactionDate().after((Date) lastPaymentDate)) {
                        lastPaymentDate = studFinance.getTransactionDate();
                        lastPaymentAmount = studFinance.getAmount();
                    }
                }
            }
        }

        // Converts the difference back from cents. For example, 1250 charged and 500 paid give 750
        // / 100f = 7.50. The result is negative when payments exceed charges.
        float sumAmount = ((canonicalChargeAmount - canonicalPayAmount)/100f);


        try {
            // When no record of a kind exists, its amount stays 0 and shows as "0.00".
            txtLastCharges.setText(String.format(Locale.US,"%.2f",lastChargeAmount));
            txtLastPayment.setText(String.format(Locale.US,"%.2f",lastPaymentAmount));
            // With no charge or no payment, the matching date is null and its text stays blank.
            if (lastChargeDate != null)
                txtLastChargesDate.setText(AppConstant.DATE_SHORT_FORMATTER.format(lastChargeDate));
            if (lastPaymentDate != null)
                txtLastPaymentDate.setText(AppConstant.DATE_SHORT_FORMATTER.format(lastPaymentDate));

            // check canonical date for "as of" date of debt

            if (canonicalSyncDate == null) {

                // This branch is taken for an empty list, or when the last record has no sync
                // date; today's date is shown instead.
                Date todayDate = new Date();
                Timestamp nowDate = new Timestamp(todayDate.getTime());

                txtSumAmountDate.setText("As of " + AppConstant.DATE_SHORT_FORMATTER.format(nowDate));
            } else {
                txtSumAmountDate.setText("As of " + AppConstant.DATE_SHORT_FORMATTER.format(canonicalSyncDate));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The balance count-up and the arrow bounce both start 600 ms after the view is created,
        // later than the body, which becomes visible at 300 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startCountAnimation(0, sumAmount, txtSumAmount);
            }
        }, 600);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                arrowUp.startAnimation(bounce);
            }
        }, 600);


        return view;
    }

    /**
     * Animates the displayed number from startAmount to finalAmount over 1500 ms, rewriting the
     * text on every animation frame.
     */
    private void startCountAnimation(float startAmount, float finalAmount, final TextView toView) {

        ValueAnimator animator = ValueAnimator.ofFloat(startAmount, finalAmount);

        animator.setDuration(1500);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // "%, .2f" adds grouping separators, two decimals and a leading space for
                // non-negative values, so 1234.5 shows as " 1,234.50". It uses the default locale,
                // unlike the Locale.US formatting used for the other amounts.
                toView.setText(String.format("%, .2f", (float) valueAnimator.getAnimatedValue()));
            }
        });

        animator.start();
    }


    @Override
    public void onDetach() {
        super.onDetach();

        // Removes the three stored delayed runnables so they do not run against this fragment's
        // views after it has left the activity.
        try {
            if (sfHandler != null)
                sfHandler.removeCallbacks(runnable);
            if (sfHandler2 != null)
                sfHandler2.removeCallbacks(runnable2);
            if (sfHandler3 != null)
                sfHandler3.removeCallbacks(runnable3);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
