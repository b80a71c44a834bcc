/*
 * Shows a semester list under a credit summary header. newInstance packs the semesters and a
 * two-number credit list into the arguments, and onCreateView unpacks them, fills the header and
 * hands the semesters to MyExpandableAdapter on a RecyclerView. The host activity must implement
 * onLogListener, which onAttach checks, because the log button forwards its click to it. When the
 * page becomes visible, a bounce on the arrow is posted to run 1.5 s later, and onDetach drops any
 * such pending post.
 */
package my.solvovio.earlyedition.view.courseandcredits;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import my.solvovio.earlyedition.R;
import my.solvovio.earlyedition.dto.Semester;

public class CnCListFragment extends Fragment {

    RecyclerView recyclerView;
    Animation bounce;
    ImageView arrow;
    LinearLayout logWrapper;
    Button btnLog;
    ArrayList<Semester> parentListItems = new ArrayList<>();
    /**
     * Index 0 holds the credits taken and index 1 the credits required to graduate; onCreateView
     * reads both.
     */
    ArrayList<Integer> creditInfoList = new ArrayList<>();
    Handler handler = new Handler();

    TextView txtTotalCreditTaken, txtTotalToGrad;

    CnCListFragment.onLogListener callback;


    /**
     * The list is cast to ArrayList for putParcelableArrayList, so callers must pass an ArrayList
     * or a ClassCastException is thrown; the keys "parent" and "credit" must match the ones read
     * in onCreateView.
     */
    public static CnCListFragment newInstance(List<Semester> receivedList, ArrayList<Integer> creditInfoList){
        CnCListFragment fragment = new CnCListFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("parent", (ArrayList<Semester>) receivedList);
        args.putIntegerArrayList("credit", creditInfoList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The runnable uses arrow and bounce, which onCreateView sets, so the view must have been
        // created by the time the post runs 1500 ms later.
        if(isVisibleToUser){
            try{
                handler.postDelayed(new Runnable() {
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

        //Trace for errors if the semester list wasn't fetched properly.
        try{
        Bundle args = getArguments();
        if(args != null){
            parentListItems = args.getParcelableArrayList("parent");
            creditInfoList = args.getIntegerArrayList("credit");
        }}catch (Exception e){
            Log.e("Role error :", e.toString());
        }

        View view = inflater.inflate(R.layout.course_list_beta, container, false);

        bounce = AnimationUtils.loadAnimation(view.getContext(), R.anim.bounce);
        arrow = view.findViewById(R.id.course_arrow_down);



        txtTotalCreditTaken = view.findViewById(R.id.header_amount);
        txtTotalToGrad = view.findViewById(R.id.header_asofdate);
        logWrapper = view.findViewById(R.id.log_wrapper);
        btnLog  = view.findViewById(R.id.btn_log);
        // The list needs at least two entries. For example, 90 taken of 120 required gives toGrad
        // 30, shown as "30 more credit hours to graduate"; if more credits are taken than
        // required, the difference is negative and is shown as is.
        int totalTakenCred = creditInfoList.get(0);
        int gradRequirement = creditInfoList.get(1);
        int toGrad = gradRequirement - totalTakenCred;

        try{
            txtTotalCreditTaken.setText(String.valueOf(totalTakenCred));
            txtTotalToGrad.setText(String.valueOf(toGrad) + " more credit hours to graduate");
        } catch (Exception e) {
            e.printStackTrace();
        }


        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {

            }
        });
        thread.start();


        recyclerView = view.findViewById(R.id.course_list_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        MyExpandableAdapter adapter = new MyExpandableAdapter(getActivity(), parentListItems, getActivity().getLayoutInflater());
        recyclerView.setAdapter(adapter);


        btnLog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // callback is set in onAttach, which runs before onCreateView, so it is already in
                // place whenever this button exists.
                callback.onViewLogs();
            }
        });





        return view;
    }



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try{
            callback = (onLogListener) context;
        }catch (ClassCastException e){
            throw new ClassCastException(context.toString() + " must implement onLogListener");
        }
    }

    @Override
    public void onDetach() {
        // Removing all callbacks and messages keeps a pending bounce from running after the
        // fragment leaves its activity.
        if(handler!= null){
            handler.removeCallbacksAndMessages(null);
        }
        super.onDetach();
    }

    public interface onLogListener{
        public void onViewLogs();
    }
}
