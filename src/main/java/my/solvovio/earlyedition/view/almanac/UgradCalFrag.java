package my.solvovio.earlyedition.view.almanac;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import my.solvovio.earlyedition.databinding.FragmentUgradCalBinding;

/**
 * Tab of the undergraduate academic calendar. The tabs are now built from the subscribed calendars by
 * CalendarDefaultFragment; the host still answers this tab's listener.
 */
public class UgradCalFrag extends Fragment {

    public UgradCalFrag() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return FragmentUgradCalBinding.inflate(inflater, container, false).getRoot();
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(int pos);
    }
}
