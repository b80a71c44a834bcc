/*
 * Supplies three expert-detail tabs (publication, research and consultancy) to a view pager. Each
 * tab's fragment is built from the staff number given to the constructor, and the research tab
 * also gets the email. FragmentStatePagerAdapter calls getItem when a page must be created and
 * getPageTitle for its tab label.
 */
package my.solvovio.earlyedition.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

import my.solvovio.earlyedition.dto.expert.Publication.Publication;
import my.solvovio.earlyedition.dto.expert.research.Research;
import my.solvovio.earlyedition.view.directory.ExpertConsultancyFragment;
import my.solvovio.earlyedition.view.directory.ExpertPublicationFragment;
import my.solvovio.earlyedition.view.directory.ExpertResearchFragment;

public class DetailViewPagerAdapter extends FragmentStatePagerAdapter {

    CharSequence Titles[] = {"Publication","Research","Consultancy"};
    int NumbOfTabs = 3;

    List<Publication> publications;

    List<Research> researches;

    String consultancy;

    String staffNo;

    String email;

    public DetailViewPagerAdapter(FragmentManager fm, String staffNum, String emailAddress) {

        super(fm);
        staffNo = staffNum;
        email = emailAddress;
    }

    @Override
    public Fragment getItem(int i) {

        // Positions 0 and 1 are matched exactly; any other position, including 2, yields the
        // consultancy fragment.
        if(i == 0) {

            return ExpertPublicationFragment.newInstance(staffNo);
        }
        else if(i==1)
        {
            return ExpertResearchFragment.newInstance(staffNo,email);
        }
        else{

            return ExpertConsultancyFragment.newInstance(staffNo);

        }
    }

    @Override
    public CharSequence getPageTitle(int position) {

        // The array is indexed directly by position, and getCount keeps the pager within positions
        // 0–2.
        return Titles[position];
    }

    @Override
    public int getCount() {
        return NumbOfTabs;
    }
}
