package my.solvovio.earlyedition.view.upcoming;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.Arrays;

import my.solvovio.earlyedition.databinding.FragmentUpcomingV2Binding;

/**
 * Home tab: a vertical pager with the featured picture on top and the upcoming events below it.
 * Both pages attach to the activity, which must implement their OnFragmentInteractionListener.
 */
public class UpcomingFragV2 extends Fragment {

    FragmentUpcomingV2Binding binding;

    public UpcomingFragV2() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentUpcomingV2Binding.inflate(inflater, container, false);
        // Child fragments, so the pages live and die with this tab.
        binding.upcomingVp.setAdapter(new UpcomingVpAdapter(getChildFragmentManager(), Arrays.asList("Featured", "Upcoming")));
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
