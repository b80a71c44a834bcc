package my.solvovio.earlyedition.view.almanac;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import my.solvovio.earlyedition.databinding.FragmentPostgradCalBinding;

/**
 * Tab of the postgraduate academic calendar. The tabs are now built from the subscribed calendars by
 * CalendarDefaultFragment; the host still answers this tab's listener.
 */
public class PostgradCalFrag extends Fragment {

    public PostgradCalFrag() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return FragmentPostgradCalBinding.inflate(inflater, container, false).getRoot();
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(int pos);
    }
}
