/*
 * Displays a vertical timeline of the fixed strings in dummyString inside a RecyclerView.
 * onCreateView inflates the layout, finds the list and calls initRecyclerView. That method copies
 * the fifteen entries into a new list and attaches a SuggestionAdapter in timeline mode (type 1).
 */
package my.solvovio.earlyedition.view.support;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import my.solvovio.earlyedition.R;

public class TixTimelineFragment extends Fragment {
    RecyclerView recyclerView;
    SuggestionAdapter mAdapter;

    ArrayList<String> exampleList;

    /**
     * Fifteen entries: five labels, each repeated three times.
     */
    String[] dummyString = {"Suggestion result 1", "Suggestion result 2",
            "Suggestion result 3", "Suggestion result 4", "Suggestion result 5",
            "Suggestion result 1", "Suggestion result 2",
            "Suggestion result 3", "Suggestion result 4", "Suggestion result 5",
            "Suggestion result 1", "Suggestion result 2",
            "Suggestion result 3", "Suggestion result 4", "Suggestion result 5"};


    public TixTimelineFragment() {
        // Required empty public constructor
    }


    /**
     * Returns a new fragment with no arguments set.
     */
    public static TixTimelineFragment newInstance() {
        return new TixTimelineFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_tix_timeline, container, false);
        recyclerView = v.findViewById(R.id.rv_helpdesk_timeline);
        // Must run after recyclerView is assigned, because initRecyclerView sets its layout
        // manager and adapter.
        initRecyclerView(v);

        return v;
    }

    private void initRecyclerView(View v) {
        // A new list is built each time the view is created, so recreating the view does not
        // append duplicate entries.
        exampleList = new ArrayList<>();

        for (String item : dummyString) {
            exampleList.add(item);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(v.getContext()));
        // Type 1 selects timeline rows, so the first of the fifteen rows has no line above it and
        // the last has no line below it.
        mAdapter = new SuggestionAdapter(v.getContext(), exampleList, 1);
        recyclerView.setAdapter(mAdapter);

    }
}
