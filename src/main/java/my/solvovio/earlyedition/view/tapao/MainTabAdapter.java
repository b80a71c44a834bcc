/*
 * Supplies a ViewPager with three tab pages, Promo, Hot Pick and Price, and their titles. It
 * creates a new fragment each time the pager asks for one.
 */
package my.solvovio.earlyedition.view.tapao;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class MainTabAdapter extends FragmentStatePagerAdapter {
    /**
     * Must match the length of tabTitles and the cases in getItem.
     */
    final int PAGE_COUNT = 3;
    private String tabTitles[] = new String[]{"Promo", "Hot Pick", "Price"};
    Context mContext;

    public MainTabAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
        mContext = context;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position){
            case 0:
                return PromoMainFrag.newInstance();
            case 1:
                return HotPickMainFrag.newInstance();
            case 2:
                return PriceMainFrag.newInstance();
        }
        // Any position outside 0 to 2 falls back to a new Promo page.
        return PromoMainFrag.newInstance();
    }

    /**
     * No bounds check here: a position above 2 throws ArrayIndexOutOfBoundsException.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        // Generate title based on item position
        return tabTitles[position];
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }
}
