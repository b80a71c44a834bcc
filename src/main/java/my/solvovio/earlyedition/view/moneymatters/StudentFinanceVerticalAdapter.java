/*
 * Two-page pager adapter: position 0 builds the SFMainFragment summary and every other position
 * builds SFListFragment. Both pages get the same list passed in at construction.
 */
package my.solvovio.earlyedition.view.moneymatters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import my.solvovio.earlyedition.dto.StudentFinance;

public class StudentFinanceVerticalAdapter extends FragmentPagerAdapter {

    List<StudentFinance> studentFinanceList;

    public StudentFinanceVerticalAdapter(FragmentManager fm, List<StudentFinance> theList) {
        super(fm);
        this.studentFinanceList = theList;
    }

    @Override
    public Fragment getItem(int position) {

        // FragmentPagerAdapter calls getItem only when no fragment with this page's tag already
        // exists in the manager.
        switch(position){
            case 0:
                return SFMainFragment.newInstance(studentFinanceList);

            default:
                return SFListFragment.newInstance(studentFinanceList);
        }
    }

    @Override
    public int getCount() {
        // Always two pages, whatever the list size.
        return 2;
    }
}
