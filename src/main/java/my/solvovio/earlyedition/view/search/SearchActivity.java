/*
 * Runs a search screen: a SearchView in the toolbar takes a query, and each ACTION_SEARCH intent
 * that reaches the activity becomes a SearchFragment in the content frame. The newIntent flag
 * links intent delivery to the resume step. onCreate and onNewIntent mark an intent as pending,
 * and onResume consumes it through handleIntent, which clears the flag. A result picked in a
 * fragment comes back through onDetailTypeSelected, which picks a detail fragment or another
 * activity from the detail type string. Each fragment swap here is added to the back stack, and
 * onBackPressed closes the activity when only one entry is left.
 */
package my.solvovio.earlyedition.view.search;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import my.solvovio.earlyedition.R;
import my.solvovio.earlyedition.util.FontManager;
import my.solvovio.earlyedition.view.almanac.AcademicCalendarDetailFragment;
import my.solvovio.earlyedition.view.courseandcredits.CourseAndCreditActivity;
import my.solvovio.earlyedition.view.main.DetailFragment;
import my.solvovio.earlyedition.view.travelclaim.EclaimDetailFragment;

public class SearchActivity extends AppCompatActivity implements SearchFragment.onEventListener, DetailFragment.OnEventListener,EclaimDetailFragment.OnEventListener, AcademicCalendarDetailFragment.OnEventListener {

    Toolbar searchToolbar;
    SearchView mSearchView;
    /**
     * True while an intent waits to be handled; it is set in onCreate and onNewIntent and cleared
     * only at the end of handleIntent.
     */
    boolean newIntent = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FontManager mFontManager = FontManager.getInstance();
        // The shared FontManager is given the application context rather than this activity, so
        // what it keeps does not tie it to this screen.
        mFontManager.initialize(getApplicationContext(), R.xml.fonts);

        setContentView(R.layout.activity_search);
        searchToolbar = findViewById(R.id.main_toolbar);
        setSupportActionBar(searchToolbar);

        // The action bar calls sit in a try so a missing action bar is only printed and does not
        // stop onCreate.
        try{
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }catch (Exception e){
            e.printStackTrace();
        }


        //To prevent auto focus on searchview
        FrameLayout contentFrame = findViewById(R.id.content_frame);
        contentFrame.requestFocus();

        try {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        } catch (Exception E) {
            Log.e("Expert ActBar", E.toString());
        }
        // On a fresh launch the starting intent counts as pending so the first onResume runs it;
        // after recreation savedInstanceState is non-null, so the same query is not run again on
        // top of the back stack the fragment manager restores.
        if(savedInstanceState==null && !newIntent && getIntent()!=null)
            newIntent=true;

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes the later getIntent call in onResume return this new query instead of
        // the intent that first started the activity.
        setIntent(intent);
        newIntent = true;
    }

    //Handle a pending search intent
    @Override
    protected void onResume() {
        super.onResume();
        // handleIntent resets the flag, so coming back from another screen does not repeat the
        // last search.
        if(newIntent)
            handleIntent(getIntent());
    }

    //Handle the search
    private void handleIntent(Intent intent) {
        try {
            // Intents with any other action, such as a plain launch, add no fragment but still
            // clear the flag below.
            if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
                String keywordLabel = intent.getStringExtra(SearchManager.QUERY);
                Fragment searchFragment = new SearchFragment();
                Bundle args = new Bundle();
                // The query goes to the fragment under "keywordLabel" and can be null if the
                // intent carries no QUERY extra.
                args.putString("keywordLabel", keywordLabel);
                searchFragment.setArguments(args);
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction ft = fragmentManager.beginTransaction();
                // After the first search the back stack holds one entry, which onBackPressed
                // treats as the last screen.
                ft.replace(R.id.content_frame, searchFragment).addToBackStack(null).commit();
                // A failure while hiding the keyboard is printed here and is not logged as a
                // search error by the outer catch.
                try{hideKeyBoard();}catch (Exception e){e.printStackTrace();}
            }
        } catch (Exception e) {
            Log.e("Error :", e.toString());
        }
        // Cleared whether the search succeeded or threw, so each delivered intent is tried once.
        newIntent = false;
    }

    //Clear search focus and hide the keyboard after a short delay
    private void hideKeyBoard() throws Exception {
        if (mSearchView != null) {
            mSearchView.clearFocus();
        }
        // The focused view is taken now, since its window token is needed later to hide the
        // keyboard.
        final View v = this.getCurrentFocus();

        // The Runnable runs 1500 ms later on the thread that created the Handler. It clears focus
        // a second time, then hides the keyboard for the captured view.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mSearchView.clearFocus();
                if(v != null) {
                    InputMethodManager imm = (InputMethodManager) SearchActivity.this.getSystemService(SearchActivity.this.INPUT_METHOD_SERVICE);
                    // HIDE_IMPLICIT_ONLY hides the keyboard only if it was not explicitly
                    // requested to be shown.
                    imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
                }
            }
        }, 1500);
    }

    //Create Search bar UI
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.search_menu, menu);
        // Associate searchable configuration with the SearchView
        SearchManager searchManager =
                (SearchManager) getSystemService(Context.SEARCH_SERVICE);

        MenuItem searchItem = menu.findItem(R.id.action_websearch);
        mSearchView =
                (SearchView) searchItem.getActionView();
        // Binds the view to the searchable configuration registered for this activity, which
        // decides where a submitted query is sent as an ACTION_SEARCH intent.
        mSearchView.setSearchableInfo(
                searchManager.getSearchableInfo(getComponentName()));

        mSearchView.setFocusable(true);
        // Not iconified means the field opens expanded with its text box, not as a single search
        // icon.
        mSearchView.setIconified(false);
        mSearchView.requestFocusFromTouch();
        mSearchView.setQueryHint("Type here to search");
        // Must run after mSearchView is assigned, because hackSearchBar dereferences it.
        hackSearchBar();
        try{
            // Capping the width at the screen width in pixels lets the expanded view span the
            // whole toolbar.
            mSearchView.setMaxWidth(getResources().getDisplayMetrics().widthPixels);
        }catch (Exception e){
            e.printStackTrace();
        }

        mSearchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Alpha FF gives an opaque white bar while searching; the close listener sets
                // alpha 00, a fully transparent bar.
                getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFffffff")));
                getSupportActionBar().setStackedBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFffffff")));
            }
        });

        mSearchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00ffffff")));
                getSupportActionBar().setStackedBackgroundDrawable(new ColorDrawable(Color.parseColor("#00ffffff")));
                // Returning false lets SearchView carry out its default close handling after the
                // colours are reset.
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    //Set the search bar background colour
    private void hackSearchBar() {
        // search_plate is the SearchView's inner text area, so only the field is tinted, not the
        // whole toolbar.
        mSearchView.findViewById(R.id.search_plate)
                .setBackgroundColor(Color.parseColor("#e5e5e5"));

    }

    @Override
    public void onTaskFinished() {

    }

    @Override
    public void onDetailTypeSelected(int id, String detailType) {

        // The id is stored as a String here, while the other branches use putInt, so each fragment
        // must read the type written for it.
        if ("MyClaim".equals(detailType)) {
            EclaimDetailFragment detailFragment = new EclaimDetailFragment();

            //use bundle to pass arguments to detailsfragments
            Bundle args = new Bundle();
            args.putString("id", String.valueOf(id));
            detailFragment.setArguments(args);

            //use fragment manager
            FragmentManager fragmentManager = getSupportFragmentManager();
            //use fragment transaction
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            //call fragments replacement
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            // Each detail fragment is replaced under its own tag, so it can be looked up by that
            // tag later.
            transaction.replace(R.id.content_frame, detailFragment, "EclaimDetailFragment");
            transaction.addToBackStack(null);
            transaction.commit();

        } else if ("UGRAD_GRP".equals(detailType) || "PREU_GRP".equals(detailType) || "PGRAD_GRP".equals(detailType)) {
            AcademicCalendarDetailFragment detailFragment = new AcademicCalendarDetailFragment();

            //use bundle to pass arguments to detailsfragments
            Bundle args = new Bundle();
            args.putInt("id", id);
            detailFragment.setArguments(args);

            //use fragment manager
            FragmentManager fragmentManager = getSupportFragmentManager();
            //use fragment transaction
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            //call fragments replacement
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction.replace(R.id.content_frame, detailFragment, "AcademicCalendarDetailFragment");
            transaction.addToBackStack(null);
            transaction.commit();
        } else if("AcademicOtherAnnouncement".equals(detailType) || "AcademicAnnouncement".equals(detailType)){
        } else if("MyCourseAnnouncement".equals(detailType)){
            int fragmentMyCourse = 18;
            // Opens CourseAndCreditActivity above this one; no fragment transaction runs, so the
            // back stack count here does not change.
            jumpActivity(fragmentMyCourse);
        } else {
            // Any other type, null included, reaches this branch because every equals check above
            // is false, and the type is passed on as "category".
            DetailFragment detailFragment = new DetailFragment();
            //use bundle to pass arguments to detailsfragments
            Bundle args = new Bundle();
            args.putInt("id", id);
            args.putString("category", detailType);
            detailFragment.setArguments(args);

            //use fragment manager
            FragmentManager fragmentManager = getSupportFragmentManager();
            //use fragment transaction
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            //call fragments replacement
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction.replace(R.id.content_frame, detailFragment, "DetailFragment");
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }
    private void jumpActivity(int fragmentMyCourse) {
        Intent jump = new Intent(this, CourseAndCreditActivity.class);
        startActivity(jump);
    }

    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        // For example, after one search the count is 1 and back closes the activity rather than
        // leaving an empty frame. After a search and a detail the count is 2, and back pops to the
        // results.
        if(fm.getBackStackEntryCount() == 1) {
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
