package my.solvovio.earlyedition.view.almanac;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import my.solvovio.earlyedition.databinding.FragmentPreuCalBinding;

/**
 * Tab of the pre-university academic calendar. The tabs are now built from the subscribed calendars by
 * CalendarDefaultFragment; the host still answers this tab's listener.
 */
public class PreuCalFrag extends Fragment {

    public PreuCalFrag() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return FragmentPreuCalBinding.inflate(inflater, container, false).getRoot();
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(int pos);
    }
}
