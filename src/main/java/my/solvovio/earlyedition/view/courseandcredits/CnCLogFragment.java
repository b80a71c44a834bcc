/*
 * Shows the host's support action bar and a RecyclerView whose LogAdapter gets a newly created
 * empty list, so no rows are listed when the view is created. The adapter's ViewHolder looks up
 * the title, date and semester views of each row layout.
 */
package my.solvovio.earlyedition.view.courseandcredits;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import my.solvovio.earlyedition.R;
import my.solvovio.earlyedition.dto.CourseCreditLog;

public class CnCLogFragment extends Fragment {

    RecyclerView logRecyclerView;
    LogAdapter adapter;
    List<CourseCreditLog> logList;


    public CnCLogFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host must be an AppCompatActivity with a support action bar set, since both the cast
        // and the show() call depend on it.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        actionBar.show();

        View view = inflater.inflate(R.layout.course_credit_log, container,false);

        logRecyclerView = view.findViewById(R.id.log_rv);


        logRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));


        // A fresh list is made on every onCreateView, so rows from an earlier view are not carried
        // over.
        logList = new ArrayList<>();

        logRecyclerView.setAdapter(new LogAdapter(logList));

        return view;
    }


    public static class LogAdapter extends RecyclerView.Adapter<LogAdapter.ViewHolder> {

        List<CourseCreditLog> mValues;

        public LogAdapter(List<CourseCreditLog> mValues) {
            this.mValues = mValues;
        }

        @NonNull
        @Override
        public LogAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.course_log_list_item, parent, false);
            return new LogAdapter.ViewHolder(view);        }

        @Override
        public void onBindViewHolder(@NonNull final LogAdapter.ViewHolder holder, int position) {

        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows instead of failing.
            if(mValues == null)
                return 0;
            return mValues.size();
        }

        public static class ViewHolder extends RecyclerView.ViewHolder {

            /**
             * Row views are looked up once per holder, so binding does not search the layout
             * again.
             */
            public final TextView mLogContent, mLogDate, mLogSem;

            public ViewHolder(View view) {
                super(view);
                mLogContent = view.findViewById(R.id.log_title);
                mLogDate = view.findViewById(R.id.log_datetime);
                mLogSem = view.findViewById(R.id.log_sem);

            }
        }
    }
}
