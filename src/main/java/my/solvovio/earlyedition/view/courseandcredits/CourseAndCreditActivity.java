/*
 * Shows a student's courses and credit totals on a two-page vertical pager, with pull-to-refresh
 * and a retry panel. onCreate wires the views. It then either fetches at once or, when the intent
 * carries the resync command, first reinitialises application data and fetches from that callback.
 * fetchCourse asks the network service for courses, keeps the credit totals and hands the courses
 * to populateCourses. populateCourses groups them into semesters, sorts them and installs a fresh
 * pager adapter. Each callback branch hides the spinner and stops the refresh indicator, and a
 * failure shows the retry panel.
 */
package my.solvovio.earlyedition.view.courseandcredits;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.github.ybq.android.spinkit.SpinKitView;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import my.garsavan.cloud.core.utility.NotificationCommandType;
import my.solvovio.earlyedition.R;
import my.solvovio.earlyedition.dto.Course;
import my.solvovio.earlyedition.dto.CourseWrapper;
import my.solvovio.earlyedition.dto.Semester;
import my.solvovio.earlyedition.repository.remote.student.FetchCoursesCallback;
import my.solvovio.earlyedition.repository.remote.student.StudentModuleNetworkService;
import my.solvovio.earlyedition.util.DataManager;
import my.solvovio.earlyedition.util.DateTimeManager;
import my.solvovio.earlyedition.util.FontManager;
import my.solvovio.earlyedition.view.main.BottomNavActivity;

public class CourseAndCreditActivity extends AppCompatActivity implements CnCListFragment.onLogListener, SwipeRefreshLayout.OnRefreshListener {


    Button btnRetry;
    LinearLayout retryLayout;
    SpinKitView circularProgressView;
    private List<Course> courseLists;
    Context context;
    StudentModuleNetworkService service;
    SwipeRefreshLayout swipeContainer;
    AsyncTask fetchCourseAsyncTask;
    private CourseCreditViewModel viewModel;
    private View mHeader;
    private List<Semester> semesterList;

    boolean readStat;
    public boolean readDisclaimer = false;
    /**
     * Semester titles already grouped. The list is cleared at the start of each populateCourses
     * call, so titles from an earlier fetch never suppress new groups.
     */
    List<String> semList = new ArrayList<>();
    /**
     * Taken from the last wrapper of the latest successful fetch and kept between fetches, so a
     * fetch that returns no wrappers reuses the old totals.
     */
    private int totalCreditTaken = 0;
    private int minCreditToGrad = 0;

    /**
     * this is for when launched from Gcm
     */
    String contentId = null;
    String cmdType = null;
    private ArrayList<Integer> sectionFooter;
    /**
     * Shared by reference with the pager adapter. Before each populate, fetchCourse inserts the
     * credits taken at index 0 and the graduation minimum at index 1.
     */
    ArrayList<Integer> creditInfoList = new ArrayList<>();

    VerticalViewPager verticalViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       FontManager.getInstance().initialize(getApplicationContext(), R.xml.fonts);


        context = getApplicationContext();
        service = new StudentModuleNetworkService();
        viewModel = new ViewModelProvider(this).get(CourseCreditViewModel.class);
        cmdType = getIntent().getStringExtra("cmdType");
        String role = getIntent().getStringExtra("role");
        contentId = getIntent().getStringExtra("contentId");
        // Defaults to true when the extra is absent, so fetchCourse marks the notification read
        // only when the intent explicitly passes false.
        readStat = getIntent().getBooleanExtra("readStat", true);

        setStatusBarTranslucent(true);

        Window window = getWindow();
        // Clears the translucent flag that setStatusBarTranslucent set just above, so the status
        // bar is drawn opaque with its own background in cnc_red.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.cnc_red));

        setContentView(R.layout.course_main);

        verticalViewPager = findViewById(R.id.verticalviewpager);
        circularProgressView = findViewById(R.id.progress_view);
        btnRetry = findViewById(R.id.btn_sc_retry);
        retryLayout = findViewById(R.id.sc_retry_layout);
        swipeContainer = findViewById(R.id.swiper_container);


        btnRetry.setOnClickListener(clickListener);

//        configure swipe to refresh
        swipeContainer.setProgressViewOffset(false, 0, 200);
        swipeContainer.setColorSchemeResources(R.color.colorAccent);
        swipeContainer.setSize(150);
        swipeContainer.setOnRefreshListener(this);

//        disable swipe to refresh on the second page
        verticalViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 1 is the CnCListFragment page. Swipe refresh is turned off only there
                // and turned back on for page 0.
                if (position == 1) {
                    swipeContainer.setEnabled(false);
                } else {
                    swipeContainer.setEnabled(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Resync launch: the spinner shows at once, and fetchCourse waits for DataManager's
        // callback and runs whatever result it reports. Only results 1 and 2 also save the current
        // date as the last sync date.
        if (NotificationCommandType.RESYNC.getValue().equals(cmdType)) {
            try {
                retryLayout.setVisibility(View.GONE);
                circularProgressView.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();

            }

            DataManager.getInstance().initializeApplicationData(context, role, result -> {
                fetchCourse();
                if (result == 1 || result == 2)
                    DateTimeManager.INSTANCE.saveLastSyncDate(DateTimeManager.INSTANCE.generateCurrentDateInMyt());
            });
        } else {
            fetchCourse();
        }

    }

    @Override
    public void onRefresh() {
        swipeContainer.setRefreshing(true);
        fetchCourse();

    }

    protected void setStatusBarTranslucent(boolean makeTranslucent) {
        if (makeTranslucent) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }


    private void populateCourses(final List<Course> receivedList, ArrayList<Integer> receivedCreditList) {

        List<Semester> listOfSemester = new ArrayList<>();
        semList.clear();
        if (receivedList.size() > 0) {
            for (Course course : receivedList) {
                if (!semList.contains(course.getSemSession())) {
                    Semester semester = new Semester();
                    semList.add(course.getSemSession());
                    semester.setTitle(course.getSemSession());
                    listOfSemester.add(semester);
                }
            }


            for (Semester semester : listOfSemester) {
                List<Course> courses = new ArrayList<>();
                for (Course courseObj : receivedList) {
                    if (courseObj.getSemSession().equals(semester.getTitle())) {
                        courses.add(courseObj);
                    }
                }
                // The sort key is the title with every '/' and '-' removed, parsed as an int; for
                // example, the title '2019/2020-1' gives 201920201. A title with any other
                // non-digit character, or one whose digits exceed the int range, throws
                // NumberFormatException.
                semester.setSorterValue(Integer.parseInt(semester.getTitle().replace("/", "").replace("-", "")));
                semester.setCourseList(courses);

            }
        }

        /*sort the semester in descending order*/
        Collections.sort(listOfSemester, new Comparator<Semester>() {
            @Override
            public int compare(Semester lhs, Semester rhs) {
                // Comparing rhs to lhs reverses the natural order, so a key of 201920202 sorts
                // ahead of 201920201.
                return Integer.valueOf(rhs.getSorterValue()).compareTo(lhs.getSorterValue());

            }
        });


        // Pages left by the previous adapter are removed and a new adapter is set on every fetch,
        // so both pages are rebuilt from the new lists.
        verticalViewPager.setAdapter(null);
        FragmentTransaction pageRemoval = getSupportFragmentManager().beginTransaction();
        for (Fragment page : getSupportFragmentManager().getFragments()) {
            if (page.getTag() != null && page.getTag().startsWith("android:switcher:" + verticalViewPager.getId() + ":")) {
                pageRemoval.remove(page);
            }
        }
        // Committing now rather than asynchronously makes the removal finish before the new
        // adapter looks up fragments by the same tags. A removal still pending would let
        // FragmentPagerAdapter reattach the old pages with their old data.
        pageRemoval.commitNowAllowingStateLoss();
        verticalViewPager.setAdapter(new CourseAndCreditVerticalAdapter(getSupportFragmentManager(), listOfSemester, receivedCreditList));
        circularProgressView.setVisibility(View.GONE);


    }

    private void fetchCourse() {
        try {
            retryLayout.setVisibility(View.GONE);
            circularProgressView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();

        }

        // Runs only for a notification launch whose content was unread. It runs again on each
        // refresh or retry while these fields stay the same. Posting to the main looper keeps the
        // view model call on the UI thread.
        if (contentId != null && !readStat) {
            new Handler(Looper.getMainLooper()).post(() -> viewModel.setNotificationAlreadyRead(contentId));
        }

        service.getCourses(context, new FetchCoursesCallback() {
            @Override
            public void onSuccessFetch(List<? extends CourseWrapper> courseList) {
                List<Course> courses = new ArrayList<>();
                // Only the last wrapper's values survive. With no wrappers, courses stays empty
                // and the credit fields keep their previous values. A null list shows retry below.
                if (courseList != null) for (CourseWrapper wrapper : courseList) {
                    courses = wrapper.getCourseList();
                    totalCreditTaken = wrapper.getTotalCreditTaken();
                    minCreditToGrad = wrapper.getMinCreditToGraduate();
                }


                // add(index, value) inserts rather than replaces, so the list grows by two on each
                // successful callback while indexes 0 and 1 hold the newest pair.
                creditInfoList.add(0, totalCreditTaken);
                creditInfoList.add(1, minCreditToGrad);


                try {
                    // The check counts wrappers, not courses: a single wrapper with an empty
                    // course list still populates the pager, which then shows no semesters.
                    if (courseList.size() > 0) {
                        populateCourses(courses, creditInfoList);
                        retryLayout.setVisibility(View.GONE);
                        circularProgressView.setVisibility(View.GONE);
                        swipeContainer.setRefreshing(false);
                    } else {
                        retryLayout.setVisibility(View.VISIBLE);
                        circularProgressView.setVisibility(View.GONE);
                        swipeContainer.setRefreshing(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    retryLayout.setVisibility(View.VISIBLE);
                    circularProgressView.setVisibility(View.GONE);
                    swipeContainer.setRefreshing(false);
                }

            }

            @Override
            public void onFailedFetch(String errMsg) {
                retryLayout.setVisibility(View.VISIBLE);
                circularProgressView.setVisibility(View.GONE);
                swipeContainer.setRefreshing(false);
            }
        });

    }


    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (v.getId() == R.id.btn_sc_retry) {
                fetchCourse();
            }
        }
    };

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onViewLogs() {
        startActivity(new Intent(this, CncLogSearchActivity.class));
    }

    @Override
    public void onBackPressed() {
        // A non-null cmdType means the screen was opened from a notification. Back then brings an
        // existing BottomNavActivity to the front instead of creating another, tags it 'fromGcm'
        // and finishes this screen.
        if (cmdType != null) {
            Intent intent = new Intent(this, BottomNavActivity.class).setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra("tag", "fromGcm");
            startActivity(intent);
            finish();
        } else {
            super.onBackPressed();
        }

    }

}
