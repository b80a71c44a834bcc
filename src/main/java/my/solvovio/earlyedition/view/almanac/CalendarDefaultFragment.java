/*
 * Lists the academic calendar entries of one category code, passed in through newInstance, in a
 * RecyclerView. With a code, onCreateView shows a spinner and posts a query to run one second
 * later on a Handler. Without a code, only the warning text appears. The posted Runnable is kept
 * in mRunnable so onStop can cancel it and onStart can post it again while no adapter has been
 * set. The host context must implement OnFragmentInteractionListener or attaching fails.
 */
package my.solvovio.earlyedition.view.almanac;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;

import java.util.ArrayList;
import java.util.List;

import my.solvovio.earlyedition.R;
import my.solvovio.earlyedition.dto.AcademicCalendarDetails;
import my.solvovio.earlyedition.repository.local.databaseV2.AcademicCalendarRepo;
import my.solvovio.earlyedition.util.CalendarAdapter;

public class CalendarDefaultFragment extends Fragment {
    public static final String CALENDAR_CODE = "cal_code";

    SpinKitView calProgressbar;
    TextView txtCalWarning;
    RecyclerView calendarRv;
    List<AcademicCalendarDetails> academicCalendarDetailsList;
    CalendarAdapter adapter;
    Handler dbHandler;
    Runnable mRunnable;
    String calCode = null;
    LayoutInflater layoutInflater;

    public CalendarDefaultFragment() {
    }

    /**
     * The code travels in the arguments bundle, so it is still there when the system recreates the
     * fragment.
     */
    public static CalendarDefaultFragment newInstance(String code) {
        CalendarDefaultFragment fragment = new CalendarDefaultFragment();
        Bundle args = new Bundle();
        args.putString(CALENDAR_CODE, code);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Handler() binds to the current thread's Looper; onCreateView runs on the main thread, so
        // the posted query runs there too.
        dbHandler = new Handler();
        if (getArguments() != null) {
            // A missing argument leaves calCode null, which shows the warning instead of querying.
            calCode = getArguments().getString(CALENDAR_CODE, null);
        }
        View view = inflater.inflate(R.layout.fragment_calendar_default, container, false);

        layoutInflater = LayoutInflater.from(getContext());

        // initialize RecyclerView
        calendarRv = view.findViewById(R.id.calendars_recyclerview);
        calProgressbar = view.findViewById(R.id.calendars_progressbar);
        txtCalWarning = view.findViewById(R.id.txt_cal_warning);
        calendarRv.setLayoutManager(new LinearLayoutManager(view.getContext()));

        if (calCode != null) {
            calProgressbar.setVisibility(View.VISIBLE);
            fetchData(calCode);
        } else {
            txtCalWarning.setVisibility(View.VISIBLE);
        }

        return view;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(int id);
    }

    private OnFragmentInteractionListener mListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a context that does not implement the listener throws a RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    private void fetchData(final String code) {
        // The Runnable is stored before it is posted, so onStop and onStart can refer to the same
        // one.
        dbHandler.postDelayed(mRunnable = new Runnable() {
            public void run() {
                academicCalendarDetailsList = new ArrayList<>();
                academicCalendarDetailsList = AcademicCalendarRepo.INSTANCE.getAllAcadCalendarByCategory(code);

                // Both branches set an adapter, even for an empty list, which stops onStart from
                // posting the query again.
                if (academicCalendarDetailsList.size() > 0) {
                    adapter = new CalendarAdapter(getContext(), academicCalendarDetailsList);
                    calendarRv.setAdapter(adapter);
                    calProgressbar.setVisibility(View.GONE);
                } else {
                    adapter = new CalendarAdapter(getContext(), academicCalendarDetailsList);
                    calendarRv.setAdapter(adapter);
                    txtCalWarning.setVisibility(View.VISIBLE);
                    txtCalWarning.setText("No upcoming record found. Swipe down to refresh.");
                    calProgressbar.setVisibility(View.GONE);
                }
            }
        }, 1000);
    }

    @Override
    public void onStart() {
        super.onStart();
        // A query cancelled in onStop before it ran is posted again when the fragment returns.
        if (dbHandler != null && mRunnable != null && adapter == null) {
            // The Runnable is removed first so a copy still queued is not run twice.
            dbHandler.removeCallbacks(mRunnable);
            dbHandler.postDelayed(mRunnable, 1000);
        }
    }

    @Override
    public void onStop() {
        try {
            if (dbHandler != null) {
                // Removing the Runnable here stops the query from touching views while the
                // fragment is stopped.
                dbHandler.removeCallbacks(mRunnable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStop();
    }
}
