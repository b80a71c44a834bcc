/*
 * Supplies the two pages of the course pager: page 0 is a CnCMainFragment and page 1 a
 * CnCListFragment, both built from the same semester and credit lists.
 */
package my.solvovio.earlyedition.view.courseandcredits;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import my.solvovio.earlyedition.dto.Semester;

public class CourseAndCreditVerticalAdapter extends FragmentPagerAdapter {

    List<Semester> listOfSemester;
    ArrayList<Integer> mCreditInfo;

    public CourseAndCreditVerticalAdapter(FragmentManager fm, List<Semester> semesterList, ArrayList<Integer> creditInfo) {
        super(fm);
        this.listOfSemester = semesterList;
        this.mCreditInfo = creditInfo;
    }

    // Returns total number of pages
    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return CnCMainFragment.newInstance(listOfSemester, mCreditInfo);

        }
        // Any position other than 0 falls through to the list page; with getCount fixed at 2, that
        // is only position 1.
        return CnCListFragment.newInstance(listOfSemester, mCreditInfo);
    }

}
