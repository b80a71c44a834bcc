/*
 * Shows the detail screen for one expert as swipeable tabbed pages. onCreate reads the staff
 * number, staff email and starting page from the launching intent's extras, inflates the layout,
 * then builds the pager. initViewPager hands the staff number and email to DetailViewPagerAdapter,
 * opens the pager on the requested page and binds the sliding tab strip to it.
 */
package my.solvovio.earlyedition.view.directory;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import my.solvovio.earlyedition.R;
import my.solvovio.earlyedition.util.DetailViewPagerAdapter;
import my.solvovio.earlyedition.util.tab.SlidingTabLayout;

public class ExpertInfoActivity extends AppCompatActivity {

    String staffNo,email;
    DetailViewPagerAdapter adapter;
    ViewPager pager;
    int visiblePage = 0;
    SlidingTabLayout tabs;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reset first, so a missing extras bundle leaves email null, just as staffNo stays null.
        email=null;

        try {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                staffNo = extras.getString("EXPERT_STAFF_NO");
                email=extras.getString("STAFF_EMAIL");
                // Bundle.getInt returns 0 when the key is absent, so the pager then opens on the
                // first page.
                visiblePage = extras.getInt("VISIBLE_PAGE");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The layout must be set before initViewPager, because its findViewById calls look up
        // views in this layout.
        setContentView(R.layout.expert_layout);
        initViewPager();
    }

    private void initViewPager() {
        // Initiate DetailViewPagerAdapter
        adapter = new DetailViewPagerAdapter(getSupportFragmentManager(), staffNo,email);

        // Navigation of tabs
        pager = findViewById(R.id.pager);

        // Keeps one page on each side of the current one alive while it is off screen.
        pager.setOffscreenPageLimit(1);

        // set adapter to DetailViewPagerAdapter
        pager.setAdapter(adapter);
        pager.setCurrentItem(visiblePage);

        // Design of sliding tab layout
        tabs = findViewById(R.id.tabs);

        tabs.setDistributeEvenly(true);

        // Set color of the tab indicator
        tabs.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                // Returns the same accent colour for every position, so all tabs share one
                // indicator colour.
                return getResources().getColor(R.color.colorAccent);
            }
        });

        // set ViewPager in tab
        tabs.setViewPager(pager);
    }
}
