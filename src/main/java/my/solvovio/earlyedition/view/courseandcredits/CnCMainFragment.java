/*
 * Runs the animated course and credit summary page. newInstance stores the semesters and a
 * two-number credit list in the arguments, and onCreateView reads them back and fades in the
 * backdrop. It then posts two runnables delayed by 100 ms: one slides in the title, the other
 * fills the labels, counts both credit figures up from zero and fades the labels and the arrow in.
 * When the page becomes visible, a bounce on the arrow is posted to run 1.5 s later. Each delayed
 * step uses its own Handler, and onDetach clears all three.
 */
package my.solvovio.earlyedition.view.courseandcredits;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import my.solvovio.earlyedition.R;
import my.solvovio.earlyedition.dto.Semester;

public class CnCMainFragment extends Fragment {

    ImageView backdrop, arrow;
    Animation fadeIn, slideIn, bounce;
    TextView txtTitle, txtTotalTakenVal, txtTotalToGrad, lblTotalTaken,  lblToGrad, lblCreditHour, lblCreditHour2, lblTermsConditions;

    RelativeLayout titleWrapper;
    List<Semester> semesterList = new ArrayList<>();
    /**
     * Index 0 is the credits taken and index 1 the minimum credits needed to graduate.
     */
    List<Integer> creditInfoList = new ArrayList<>();
    Handler bounceHandler= new Handler();
    Handler titleHandler = new Handler();
    Handler labelHandler = new Handler();


    /**
     * Because of the cast, callers must pass an ArrayList of semesters; the keys "courses" and
     * "credit" must match the ones read in onCreateView.
     */
    public static CnCMainFragment newInstance(List<Semester> receivedList, ArrayList<Integer> creditInfo){
        CnCMainFragment fragment = new CnCMainFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("courses", (ArrayList<Semester>) receivedList);
        args.putIntegerArrayList("credit", creditInfo);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser){
           try{
               // The runnable relies on arrow and bounce having been set by onCreateView when it
               // fires.
               bounceHandler.postDelayed(new Runnable() {
                   @Override
                   public void run() {
                       arrow.startAnimation(bounce);
                   }
               },1500);
           } catch (Exception e) {
                    e.printStackTrace();
           }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //Trace for errors if the student course summary wasn't fetched properly.
        try{
            Bundle args = getArguments();
            if(args != null){
                semesterList = args.getParcelableArrayList("courses");
                creditInfoList = args.getIntegerArrayList("credit");
            }
        }catch (Exception e){
            Log.e("Role error :", e.toString());
        }

        View view = inflater.inflate(R.layout.course_summary, container, false);


        backdrop = view.findViewById(R.id.course_backdrop);
        txtTitle = view.findViewById(R.id.lbl_courseandcredit);
        titleWrapper = view.findViewById(R.id.title_wrapper);
        txtTotalTakenVal = view.findViewById(R.id.txt_total_taken_val);
        txtTotalToGrad = view.findViewById(R.id.txt_total_to_grad);
        lblTotalTaken = view.findViewById(R.id.lbl_total_taken);
        lblToGrad = view.findViewById(R.id.lbl_to_graduate);
        lblCreditHour = view.findViewById(R.id.lbl_credit_hour);
        lblCreditHour2 = view.findViewById(R.id.lbl_credit_hour2);
        arrow = view.findViewById(R.id.course_arrow_up);
        lblTermsConditions = view.findViewById(R.id.lbl_terms_conditions);




        fadeIn = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.fade_in);
        slideIn = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.slide_in_right);
        bounce = AnimationUtils.loadAnimation(view.getContext(), R.anim.bounce);

        // Both values are read once and made final so the label runnable can capture them; the
        // list needs at least two entries.
        final int totalTakenCred = creditInfoList.get(0);
        final int minToGrad = creditInfoList.get(1);


       backdrop.startAnimation(fadeIn);


       // Visibility is set to VISIBLE right before the slide starts, so the wrapper is shown
       // together with its slide animation.
       titleHandler.postDelayed(new Runnable() {
           @Override
           public void run() {
               titleWrapper.setVisibility(View.VISIBLE);
               titleWrapper.startAnimation(slideIn);
           }
       },100);

       labelHandler.postDelayed(new Runnable() {
           @Override
           public void run() {
               // Labels and the arrow image are set inside the delayed runnable, at the same
               // moment their fade starts.
               lblTotalTaken.setText("Total Taken");
               lblToGrad.setText("Min. to Graduate");
               lblCreditHour.setText("credit hours");
               lblCreditHour2.setText("credit hours");
               lblTermsConditions.setText("*Terms and Conditions Applied.");
               arrow.setImageResource(R.drawable.arrow_icon);

               // Unlike the list page, the second counter shows the minimum itself, not the
               // remaining difference: with 90 taken and a minimum of 120, the counters end at 90
               // and 120.
               startCountAnimation(0, totalTakenCred, txtTotalTakenVal);
               startCountAnimation(0, minToGrad, txtTotalToGrad);

               lblTotalTaken.startAnimation(fadeIn);
               lblToGrad.startAnimation(fadeIn);
               lblCreditHour.startAnimation(fadeIn);
               lblCreditHour2.startAnimation(fadeIn);
               arrow.startAnimation(fadeIn);
           }
       },100);





       return view;

    }


    /**
     * Animates an int from initialValue to finalValue over 1500 ms and writes each frame's value
     * into the TextView, so a count from 0 to 90 passes through intermediate numbers and ends
     * showing "90".
     */
    private void startCountAnimation(int initialValue, int finalValue, final TextView textview) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(initialValue, finalValue);
        valueAnimator.setDuration(1500);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                textview.setText(valueAnimator.getAnimatedValue().toString());
            }
        });
        valueAnimator.start();
    }


    @Override
    public void onDetach() {
       // Clearing each handler removes the bounce, title and label runnables while they are still
       // pending, so none of them touches views after detach.
       if(bounceHandler!= null){
           bounceHandler.removeCallbacksAndMessages(null);
       }

        if(titleHandler!= null){
            titleHandler.removeCallbacksAndMessages(null);
        }

        if(labelHandler!= null){
            labelHandler.removeCallbacksAndMessages(null);
        }

        super.onDetach();
    }


}
