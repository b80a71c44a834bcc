/*
 * Runs a staff directory screen: it syncs departments from the directory service, lists them, and
 * searches experts by a typed query. onCreate starts syncDataNow, whose callbacks always end in
 * initDepartmentSpinner, which fills the department RecyclerView from stored departments or from
 * resource arrays. A query goes through fetchExpertInBackground, which splits it into a name, a
 * department tag and a staff type, then getExperts calls the network service. Each result becomes
 * a Contact, and populateTable shows the contacts in a pinned-header list whose rows open a detail
 * screen. The fields currentKeyword, currentDeptCode, currentDeptName and SHOW_DEPT_FLAG are
 * shared by the search box, the department rows and the fetch callbacks, and these decide which of
 * the two lists is visible.
 */
package my.solvovio.earlyedition.view.directory;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.balysv.materialripple.MaterialRippleLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import my.solvovio.earlyedition.R;
import my.solvovio.earlyedition.dto.expert.Department.Department;
import my.solvovio.earlyedition.dto.expert.Expert;
import my.solvovio.earlyedition.repository.local.databaseV2.DepartmentRepo;
import my.solvovio.earlyedition.repository.remote.directory.DepFetchCallback;
import my.solvovio.earlyedition.repository.remote.directory.DirectoryNetworkService;
import my.solvovio.earlyedition.repository.remote.directory.ExpertFetchCallback;
import my.solvovio.earlyedition.util.FontManager;
import my.solvovio.earlyedition.util.PinnedHeaderListView;
import my.solvovio.earlyedition.util.SearchablePinnedHeaderListViewAdapter;
import my.solvovio.earlyedition.util.StringArrayAlphabetIndexer;

/**
 * Holds the search and department state that the click listeners, network callbacks and both inner
 * adapters read and write; most fields are package-private so the anonymous classes and inner
 * adapters can reach them.
 */
public class ExpertContactActivityV2 extends AppCompatActivity implements SearchView.OnQueryTextListener {

    /**
     * These tags are matched as substrings of the second query word and mapped to service codes in
     * getExperts.
     */
    public static final String lecturerTag = "lecturer";
    public static final String adminTag = "admin";

    RecyclerView deptRecyclerView;
    SimpleRecylerAdapter simpleRecylerAdapter;
    ConstraintLayout deptToolbar;
    ProgressBar deptProgressBar;
    EditText searchQuery;
    DirectoryNetworkService dnService;
    Context context;
    ImageView imgSearch;
    TextView spinner_indicator;
    /**
     * Department names read from R.array.dept_list, assigned only when the repository holds no
     * departments; entries are paired by index with the code array.
     */
    List<String> deptList;
    TextView mSpinnerTitle;
    /**
     * ListView containing contacts
     */
    private PinnedHeaderListView mListView;
    private LayoutInflater mInflater;
    /**
     * Adapter holding the contact entries
     */
    private ContactsAdapter mAdapter;
    /**
     * After each successful fetch, expertList and myExpertList point to the same list; the row
     * click handler searches myExpertList by staff number to find the Expert it passes on.
     */
    List<Expert> expertList;
    private List<Expert> myExpertList;
    private LinearLayout revealContent;
    MenuItem myItem;
    /**
     * True while the department list is the panel in view. The toolbar click reads it to decide
     * between showing and hiding that list, and selecting a department or a successful fetch sets
     * it false.
     */
    boolean SHOW_DEPT_FLAG;
    private ObjectMapper objectMapper = null;
    /**
     * Cleared before each search started from the search box or a submitted query; getExperts
     * builds its contacts into a new list of its own.
     */
    ArrayList<Contact> result = new ArrayList<Contact>();
    /**
     * Keyword and department used by later searches. A single-word query, or one whose second word
     * matches no tag, searches currentDeptCode, and a department click reruns currentKeyword. The
     * defaults mean all departments with no keyword.
     */
    String currentKeyword = "";
    String currentDeptCode = "all";
    String currentDeptName = "All Departments";
    int screenWidth;
    int screenHeight;
    int actionBarHeight;
    /**
     * Index of the first contact whose name starts with the scroll key; populateTable sets it and
     * timerDelayRunScroll reads it 500 ms later.
     */
    int scrollPos = 0;
    ProgressDialog progressDialog;
    /**
     * Department tags gathered by extractTags from stored departments; it stays empty when
     * departments come from the resource arrays, and then only the all-departments keyword can
     * pick a department from a query.
     */
    List<String> allTags = new ArrayList<>();
    /**
     * Staff type words filled in onCreate; a second query word that contains one of them sets the
     * staff type sent to getExperts.
     */
    List<String> allTypes = new ArrayList<>();
    /**
     * Fallback departments built from the resource arrays; entries are appended without clearing,
     * so each rebuild with an empty repository adds the array entries again.
     */
    ArrayList<Department> departments = new ArrayList<>();
    RequestQueue requestQueue;
    int socketTimeOut = 7000;
    /**
     * Departments read from DepartmentRepo by initDepartmentSpinner; checkTagCode searches this
     * list to turn a tag into a code and name.
     */
    List<Department> departmentList = new ArrayList<>();


    /**
     * Views are bound before syncDataNow because it sets the progress bar at once and its
     * callbacks fill the recycler. The screen starts with the department list visible and the
     * contact list gone.
     */
    @Override
    protected void onCreate(Bundle bundle) {

        super.onCreate(bundle);

        FontManager.getInstance().initialize(this.getApplicationContext(), R.xml.fonts);

        context = this.getApplicationContext();

        dnService = new DirectoryNetworkService();

        mInflater = LayoutInflater.from(this);

        setContentView(R.layout.directory_main_layout);

        objectMapper = new ObjectMapper();


        deptToolbar = findViewById(R.id.dept_toolbar);
        deptProgressBar = findViewById(R.id.progressbar_dept);
        revealContent = findViewById(R.id.reveal_content);
        mSpinnerTitle = findViewById(R.id.toolbar_dept_title);
        spinner_indicator = findViewById(R.id.spinner_point);
        mListView = findViewById(android.R.id.list);

        imgSearch = findViewById(R.id.img_directory_search);
        searchQuery = findViewById(R.id.edtxt_search_query);

        // Staff types must be filled before any search, since fetchExpertInBackground and the
        // department rows loop over allTypes.
        allTypes.add(lecturerTag);
        allTypes.add(adminTag);

        deptRecyclerView = findViewById(R.id.dept_recyclerview);
        deptRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        // Starts the department sync; the recycler gets its adapter only when the fetch ends,
        // whether it succeeds or fails.
        syncDataNow();
        setDialogInterface();

        deptToolbar.setOnClickListener(clickListener);
        deptRecyclerView.setVisibility(View.VISIBLE);
        mListView.setVisibility(View.GONE);
        SHOW_DEPT_FLAG = true;

        imgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String query = searchQuery.getText().toString();

                // An empty box starts no search from the search image, unlike the keyboard action
                // below.
                if (!query.isEmpty() && query.length() > 0) {

                    currentKeyword = query;
                    result.clear();

                    fetchExpertInBackground(query);
                }

            }
        });

        searchQuery.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Keeps currentKeyword equal to the box text on every edit, so a later department
                // click searches the typed text even if it was never submitted.
                currentKeyword = editable.toString();
            }
        });

        searchQuery.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Search and Done both run the query. A non-empty query returns true to consume
                // the action. An empty box still searches: "" splits into one empty word, so
                // getExperts runs with an empty name in the current department, and false is
                // returned.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        actionId == EditorInfo.IME_ACTION_DONE) {

                    String query = searchQuery.getText().toString();

                    if (!query.isEmpty() && query.length() > 0) {

                        currentKeyword = query;
                        result.clear();

                        fetchExpertInBackground(query);

                        return true;
                    }else {
                        fetchExpertInBackground("");
                    }
                }
                return false;
            }
        });
    }

    /**
     * Builds the modal spinner that getExperts shows while it waits; it cannot be cancelled by the
     * user, so only the fetch callbacks or onStop dismiss it.
     */
    private void setDialogInterface() {

        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.setTitle("Staff Directory");
        progressDialog.setMessage("Please wait, listing directories..");

    }

    /**
     * Does nothing when no view has focus, since there is then no window token to hide the
     * keyboard from.
     */
    private void hideKeyBoard() {
        // Check if no view has focus:
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Stores the default display's width and height in pixels in screenWidth and screenHeight.
     */
    private void getDisplayMetrics() {

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // the pixel count
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
    }

    /**
     * Resolves the theme's actionBarSize attribute to its dimension resource and converts it to
     * whole pixels in actionBarHeight.
     */
    private void getActionbarHeight() {
        TypedValue tv = new TypedValue();
        getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true);
        actionBarHeight = getResources().getDimensionPixelSize(tv.resourceId);

    }

    /**
     * Picks the department source and attaches the adapter. Stored departments win, and they also
     * feed extractTags. With none stored, names and codes from two resource arrays are paired by
     * index, so the code array needs at least as many entries as the name array, in the same
     * order.
     */
    private void initDepartmentSpinner() {

        new AsyncTask<Void, Void, Boolean>() {

            @Override
            protected void onPreExecute() {

                super.onPreExecute();

                // AsyncTask runs onPreExecute on the thread that calls execute, so the repository
                // read happens there before doInBackground starts.
                departmentList = DepartmentRepo.INSTANCE.getAllDepartments();

            }

            @Override
            protected Boolean doInBackground(Void... voids) {

                if (departmentList.isEmpty()) {

                    deptList = Arrays.asList(getResources().getStringArray(R.array.dept_list));
                    List<String> deptCodeList = Arrays.asList(getResources().getStringArray(R.array.dept_code_list));

                    for (int i = 0; i < deptList.size(); i++) {

                        Department myDepartment = new Department();
                        myDepartment.setName(deptList.get(i));
                        myDepartment.setCode(deptCodeList.get(i));

                        departments.add(myDepartment);
                    }

                    simpleRecylerAdapter = new SimpleRecylerAdapter(departments);

                } else {

                    // extract tags and save in memory
                    extractTags(departmentList);
                    simpleRecylerAdapter = new SimpleRecylerAdapter(departmentList);
                }

                return true;
            }

            @Override
            protected void onPostExecute(Boolean status) {

                deptProgressBar.setVisibility(View.GONE);
                // onPostExecute runs on the main thread, so the progress bar and the adapter are
                // changed there.
                deptRecyclerView.setAdapter(simpleRecylerAdapter);

            }
        }.execute(null, null, null);
    }

    /**
     * Fetches departments with the application context. Every outcome ends in
     * initDepartmentSpinner: a non-empty list is first saved, while an empty list or a failure
     * goes straight to rebuilding from what is stored.
     */
    private void syncDataNow() {

        deptProgressBar.setVisibility(View.VISIBLE);


        dnService.fetchDepartment(this.context, "https://api.directory.example/api/v2/public/", new DepFetchCallback() {
            @Override
            public void onSuccess(final List<? extends Department> mList) {

                // The department list is saved and rebuilt on this success path with a non-empty
                // list; an empty result or a failure shows the stored list.
                if (mList != null && !mList.isEmpty()) {

                    // Saving runs on a new thread. A failed save is caught and logged, and the
                    // list is still rebuilt from whatever the repository then holds.
                    Thread thread = new Thread(new Runnable() {
                        @Override
                        public void run() {

                            boolean result = false;

                            try {
                                result = DepartmentRepo.INSTANCE.saveDepartmentList(mList);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            Log.i("result :", String.valueOf(result));

                            // populate the dept spinner with new data
                            initDepartmentSpinner();

                        }
                    });

                    thread.start();
                } else {

                    initDepartmentSpinner();
                }


            }

            @Override
            public void onFailed() {


                Log.e("Dept Sync :", "failed");

                initDepartmentSpinner();
            }
        });
    }

    /**
     * On a non-empty list it hides the departments, builds a new ContactsAdapter and a click
     * handler tied to this list, and computes the scroll target. On an empty list it shows a "No
     * records" dialog and brings the department list back. The delayed scroll is scheduled in both
     * cases.
     */
    private void populateTable(final ArrayList<Contact> receivedContacts) {

        if (!receivedContacts.isEmpty()) {

            spinner_indicator.setText("SHOW");

            deptRecyclerView.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);

            SHOW_DEPT_FLAG = false;

            // A scroll key is taken only when the keyword contains "solvovio"; that word and all
            // spaces are stripped from it. For example, "ali solvovio" gives the key "ali".
            String key = "";

            if (currentKeyword.contains("solvovio")) {

                key = currentKeyword.replace("solvovio", "");
                key = key.replace(" ", "");
            }

            // With no scroll key, totalChars is 0, so the empty prefix matches the first contact
            // and scrollPos stays 0. With key "ali", the first name whose lowercase first three
            // letters start with "ali" sets scrollPos.
            int totalChars = key.length();

            scrollPos = 0;

            // A name shorter than the key makes substring throw; the exception is logged and the
            // loop moves on to the next contact.
            for (int i = 0; i < receivedContacts.size(); i++) {

                Contact temp = receivedContacts.get(i);

                try {

                    String prefix = temp.displayName.toLowerCase().substring(0, totalChars);

                    if (prefix.startsWith(key.toLowerCase())) {
                        scrollPos = i;
                        break;
                    }
                } catch (Exception ex) {

                    Log.e("name too short:", ex.toString());
                    ex.printStackTrace();
                }
            }

            // A new adapter is built for each result set; its setData builds the alphabet sections
            // from the display names.
            mAdapter = new ContactsAdapter(receivedContacts);

            int color = getResources().getColor(R.color.colorAccent);

            mAdapter.setPinnedHeaderBackgroundColor(color);
            mAdapter.setPinnedHeaderTextColor(getResources().getColor(R.color.white));


            // The pinned header is inflated with the list's layout params but not attached to it.
            mListView.setPinnedHeaderView(mInflater.inflate(R.layout.pinned_header_listview_side_header, mListView, false));
            mListView.setAdapter(mAdapter);
            // The adapter also receives the list's scroll events, which the setter's type requires
            // it to accept.
            mListView.setOnScrollListener(mAdapter);


            mListView.setEnableHeaderTransparencyChanges(false);
            mAdapter.notifyDataSetChanged();

            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // The tapped contact is read from the list this handler was built with, not
                    // from a field, so a later search does not change it.
                    Contact contact = receivedContacts.get(position);

                    Expert matchExpert = new Expert();

                    // photoId holds the staff number set in getExperts, so it is the key for
                    // finding the full Expert.
                    String staffNo = contact.photoId;


                    // Nothing opens when myExpertList is null. With no matching staff number,
                    // matchExpert stays a new empty Expert, and that is what the detail screen
                    // receives.
                    if (myExpertList != null) {

                        for (Expert expert : myExpertList) {

                            if (expert.getStaffNo().equalsIgnoreCase(staffNo)) {

                                matchExpert = expert;

                                break;
                            }
                        }


                        Intent intent = new Intent(getApplicationContext(), ExpertContactDetailActivity.class);

                        View sharedView = view.findViewById(R.id.listview_item__friendPhotoImageView);
                        ImageView sharedImg = view.findViewById(R.id.listview_item__friendPhotoImageView);
                        View sharedTxt = view.findViewById(R.id.listview_item__friendNameTextView);

                        String transitionName_1 = "img_trans";
                        String transitionName_2 = "txt_trans";

                        // The tapped row's photo and name get fixed transition names, and the
                        // detail screen's views with the same names are the targets of the
                        // shared-element transition.
                        sharedView.setTransitionName(transitionName_1);
                        sharedTxt.setTransitionName(transitionName_2);

                        Pair<View, String> pair1 = Pair.create(sharedView, sharedView.getTransitionName());
                        Pair<View, String> pair2 = Pair.create(sharedTxt, sharedTxt.getTransitionName());


                        try {

                            // photo and name are the shared elements of the transition to the detail screen
                            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                                    ExpertContactActivityV2.this,
                                    pair1,
                                    pair2);

                            // Passing the Expert as an extra compiles only if Expert is
                            // Serializable or Parcelable.
                            intent.putExtra("expert", matchExpert);

                            startActivity(intent, options.toBundle());

                        } catch (Exception ex) {

                            Toast.makeText(getApplicationContext(), "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                            ex.printStackTrace();
                        }
                    }

                }
            });

        } else {

            // The dialog can be cancelled; the contact list is hidden and the department list
            // shown again, with the indicator set to "HIDE".
            new AlertDialog.Builder(ExpertContactActivityV2.this)
                    .setCancelable(true)
                    .setMessage("No records found for " + currentKeyword)
                    .show();

            deptRecyclerView.setVisibility(View.VISIBLE);
            spinner_indicator.setText("HIDE");
            mListView.setVisibility(View.GONE);
        }

        // Runs for both outcomes; after an empty result scrollPos keeps its earlier value.
        timerDelayRunScroll();

    }

    /**
     * The no-argument Handler posts to the calling thread's Looper, so the scroll runs 500 ms
     * later on that thread. Any exception from the scroll is only logged.
     */
    public void timerDelayRunScroll() {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                try {
                    mListView.smoothScrollToPositionFromTop(scrollPos, 0);
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }

        }, 500L);
    }

    /**
     * Splits each department's comma-separated tags and replaces allTags with the combined list,
     * duplicates kept. Blank tag strings are skipped. Spaces around commas stay, so "sci, eng"
     * yields "sci" and " eng".
     */
    private void extractTags(List<Department> departmentList) {

        List<String> tags = new ArrayList<>();

        for (Department department : departmentList) {

            String tagList = department.getTags();

            if (tagList.trim().length() > 0) {
                tags.addAll(Arrays.asList(tagList.split(",")));
            }

        }

        allTags = tags;

        Log.i("tags :", allTags.toString());

    }

    /**
     * True only when an active network exists and reports itself connected; the first
     * getActiveNetworkInfo call is the null test.
     */
    public boolean isNetworkAvailable(final Context context) {
        final ConnectivityManager connectivityManager = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
    }

    /**
     * Toggles the department list from the toolbar. Showing it also hides the contacts; hiding it
     * leaves the contact list as it was, so after a toggle both lists can be hidden.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            int id = view.getId();

            if (id == R.id.dept_toolbar) {

                if (!SHOW_DEPT_FLAG) {

                    deptRecyclerView.setVisibility(View.VISIBLE);
                    spinner_indicator.setText("HIDE");
                    mListView.setVisibility(View.GONE);
                    SHOW_DEPT_FLAG = true;
                } else {
                    deptRecyclerView.setVisibility(View.GONE);
                    spinner_indicator.setText("SHOW");
                    SHOW_DEPT_FLAG = false;
                }
            }

        }
    };


    /**
     * Always false; the screen is never treated as always expanded.
     */
    protected boolean isAlwaysExpanded() {
        return false;
    }

    protected View getRootView() {
        return revealContent;
    }

    /**
     * Returns the observer of revealContent's tree, not the window's.
     */
    protected ViewTreeObserver getViewTreeObserver() {
        return getRootView().getViewTreeObserver();
    }

    /**
     * Euclidean length of (a, b): for example, 3 and 4 give 5.
     */
    public static float hypo(float a, float b) {
        return (float) (Math.sqrt(Math.pow(a, 2) + Math.pow(b, 2)));
    }



    /**
     * Tracks the text and hides the contact list when the text is cleared; returning false leaves
     * the default handling in place.
     */
    @Override
    public boolean onQueryTextChange(String newText) {

        currentKeyword = newText;

        if (newText.length() < 1) {

            mListView.setVisibility(View.GONE);
        }

        return false;
    }

    /**
     * Logs the query, clears result and runs the same parsing as the search box; returning true
     * tells the SearchView the submit was handled.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {

        Log.i("Action Search Query", query);

        result.clear();

        fetchExpertInBackground(query);

        return true;
    }


    /**
     * Maps the staff type word to a service code, applies the keyword rule below, shows the
     * progress dialog and calls fetchExpert with the stored role tag. Only on success does it show
     * the results and commit the department to currentDeptCode and currentDeptName; failures leave
     * that state unchanged.
     */
    public void getExperts(Context context, String keyName, String deptCodeforRef, final String deptName, String staffType) {

        // staff category codes: N=Administrator, K=Lecturer

        switch (staffType) {

            // A switch on a String throws NullPointerException for null. The callers here pass
            // "all" or a type word, and "all" falls through the switch unchanged.
            case adminTag:
                staffType = "N";
                break;

            case lecturerTag:
                staffType = "K";
                break;
        }

        String searchName;
        String searchDeptCode;

        // The keyword "vc" (any case) is replaced by a fixed search name when the department is
        // "all" (any case), exactly "A01", or named "solvovio". The department code is then forced
        // to "all".
        if (keyName.toLowerCase().equals("vc") && (deptCodeforRef.toLowerCase().equals("all") || deptCodeforRef.equals("A01") || deptName.equals("solvovio"))) {

            searchName = "maren";
            searchDeptCode = "all";
        } else {

            searchName = keyName;
            searchDeptCode = deptCodeforRef;
        }

        if (searchName.equals("") || searchName.isEmpty()) {

            searchDeptCode.replace(" ", "%20");

        } else {

            searchName.replace(" ", "%20");
            searchDeptCode.replace(" ", "%20");
        }


        try {
            // If the dialog cannot be shown, the error is logged and the fetch still goes ahead.
            progressDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }


        // role_tag is read on every search and is null when it was never stored; it is passed to
        // fetchExpert as it is.
        SharedPreferences mPreferences = getSharedPreferences("role_prefs", Context.MODE_PRIVATE);
        String roleTag = mPreferences.getString("role_tag", null);

        dnService.fetchExpert(context, roleTag, searchName, searchDeptCode, staffType, new ExpertFetchCallback() {
            @Override
            public void onSuccess(List<? extends Expert> list) {

                if (list != null) {

                    // The wildcard list is cast unchecked to List<Expert> so it can be kept in the
                    // fields.
                    expertList = (List<Expert>) list;

                    myExpertList = expertList;

                    ArrayList<Contact> contactList = new ArrayList<>();

                    for (Expert expert : expertList) {

                        Contact contact = new Contact();
                        contact.displayName = expert.getName();
                        // The staff number doubles as photoId: it names the photo file in getView
                        // and is the key the row click uses to find the Expert.
                        contact.photoId = expert.getStaffNo();
                        contact.deptName = expert.getLocationDescription();

                        contactList.add(contact);
                    }

                    // An empty but non-null list still counts as success here. populateTable shows
                    // its "No records" dialog, and the department still becomes current, with the
                    // indicator then set to "CHANGE".
                    populateTable(contactList);

                    try {
                        progressDialog.dismiss();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    mSpinnerTitle.setText(deptName);

                    deptRecyclerView.setVisibility(View.GONE);
                    spinner_indicator.setText("CHANGE");

                    currentDeptCode = deptCodeforRef;
                    currentDeptName = deptName;

                    SHOW_DEPT_FLAG = false;

                    hideKeyBoard();

                } else {

                    try {
                        progressDialog.dismiss();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // A null list is treated as a network error; the dialog is dismissed and no
                    // state changes.
                    Toast.makeText(getApplicationContext(), "Network Error, please check your connection and try again", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailed(String message) {

                try {

                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The service's "Empty list" message is told apart from all other failure
                // messages; each message is also logged.
                if ("Empty list".equals(message)) {

                    Toast.makeText(getApplicationContext(), "Person not found in selected department", Toast.LENGTH_SHORT).show();
                }else {

                    Toast.makeText(getApplicationContext(), "Network Error, please check your connection and try again", Toast.LENGTH_SHORT).show();
                }


                Log.e("Fetch Json error :", message);

            }
        });

    }

    /**
     * Returns the first department whose comma-split tags include mTag exactly, or a new empty
     * Department when none does. Tags are not trimmed, the same as in extractTags, so a tag found
     * there matches here.
     */
    private Department checkTagCode(String mTag) {

        Department result = new Department();

        for (Department department : departmentList) {

            String tagList = department.getTags();

            List<String> tagResult = Arrays.asList(tagList.split(","));

            if (tagResult.contains(mTag)) {

                result = department;
                break;
            }
        }

        return result;
    }


    /**
     * Parses the query on the calling thread and passes it to getExperts, which reports back
     * through callbacks. Example: "ali" searches the current department. "ali xyz" with no
     * matching tag sends the whole text "ali xyz" as the name in the current department, with the
     * staff type taken from "xyz".
     */
    private void fetchExpertInBackground(String query) {

        String queryResult[] = query.split("\\s+");

        boolean lookFlag = false;

        String code;
        String deptName;
        String deptTag = "";

        String staffType = "all";

        // For a multi-word query the first word is the name and the second is checked against
        // department tags and staff types; any later words are ignored. For example, "ali solvovio"
        // searches for "ali" in all departments.
        if (queryResult.length > 1) {

            String keyName = queryResult[0];
            String keyDept = queryResult[1];

            // check the department tag first
            for (String dept : allTags) {

                // Matching is by substring. With a tag "cs", a second word "csadmin" selects that
                // department and, through the inner loop, the staff type "admin". If the word
                // holds both type words, the inner loop keeps the last one, "admin".
                if (keyDept.contains(dept)) {

                    deptTag = dept;

                    //check for staff type
                    for (String typ : allTypes) {

                        if (keyDept.contains(typ)) {

                            staffType = typ;
                        }
                    }

                    // An empty tag matches any word through contains; this check stops it from
                    // picking a department, and the loop goes on to the next tag.
                    if (!deptTag.equals("")) {
                        lookFlag = true;
                        break;
                    }

                } else if (keyDept.contains("solvovio")) { //check for universal college search in all departments

                    // When the second word holds the all-departments keyword, the first tag it
                    // does not contain ends the loop with all departments, so a matching
                    // department tag later in allTags is never reached.
                    deptTag = "solvovio";
                    lookFlag = true;
                    break;
                }
            }

            // Catches the all-departments keyword when allTags is empty and the loop body never
            // runs.
            if (!lookFlag && keyDept.contains("solvovio")) {

                deptTag = "solvovio";
                lookFlag = true;
            }

            if (lookFlag) {

                if (!deptTag.equals("solvovio")) {

                    Department result = checkTagCode(deptTag);

                    code = result.getCode();
                    deptName = result.getName();

                } else {


                    code = "all";
                    deptName = "All Departments";
                }


                if (isNetworkAvailable(getApplicationContext())) {

                    try {
                        // Old results are detached before the search starts; an error doing so is
                        // only logged.
                        mListView.setAdapter(null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    getExperts(context, keyName, code, deptName, staffType);

                } else {

                    // With no connection, a cancellable dialog using R.layout.custom_dialog is
                    // shown and no search starts.
                    new AlertDialog.Builder(this)
                            .setCancelable(true)
                            .setView(R.layout.custom_dialog)
                            .show();
                }

            } else {

                // check if any staff type included in the query
                for (String typ : allTypes) {

                    // Unlike the tag branch, this loop stops at the first match, so a word holding
                    // both type words gives "lecturer".
                    if (keyDept.contains(typ)) {

                        staffType = typ;
                        break;
                    }
                }

                if (isNetworkAvailable(getApplicationContext())) {


                    try {
                        mListView.setAdapter(null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    getExperts(context, query, currentDeptCode, currentDeptName, staffType);

                } else {

                    new AlertDialog.Builder(this)
                            .setCancelable(true)
                            .setView(R.layout.custom_dialog)
                            .show();
                }
            }
        } else { // single word query, search in the current department

            // Single words, including the empty query, go straight to getExperts with staff type
            // "all" and no connection check.
            getExperts(context, query, currentDeptCode, currentDeptName, "all");


        }

    }

    /**
     * Dismisses the progress dialog when the activity stops; any error from the dismiss is logged.
     */
    @Override
    protected void onStop() {
        super.onStop();

        if (progressDialog != null) {

            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Row data built from each Expert: its name, its staff number as the photo id, and its
     * location description as the department.
     */
    private static class Contact {

        String displayName;
        String photoId;
        String deptName;
    }

    /**
     * Adapter for holding contact entries
     */
    private class ContactsAdapter extends SearchablePinnedHeaderListViewAdapter<Contact> {

        private final int[] PHOTO_TEXT_BACKGROUND_COLORS;

        /**
         * Size of contact photos in pixels
         */
        private final int CONTACT_PHOTO_IMAGE_SIZE;

        /**
         * The list passed to setData, returned by getOriginalList.
         */
        private ArrayList<Contact> mContacts;

        /**
         * setData runs before the resource fields are read; it needs only the contact list.
         */
        public ContactsAdapter(final ArrayList<Contact> contacts) {

            setData(contacts);

            PHOTO_TEXT_BACKGROUND_COLORS = getResources().getIntArray(R.array.contacts_text_background_colors);

            CONTACT_PHOTO_IMAGE_SIZE = getResources().getDimensionPixelSize(R.dimen.list_item__contact_imageview_size);

        }

        /**
         * Stores the list and builds the section indexer from the display names in list order, so
         * section positions line up with adapter positions.
         */
        public void setData(final ArrayList<Contact> contacts) {

            mContacts = contacts;
            String[] generatedSectionArray = generateContactNames(contacts);
            setSectionIndexer(new StringArrayAlphabetIndexer(generatedSectionArray, true));

        }

        /**
         * A null list gives an empty array and so an indexer with no names.
         */
        private String[] generateContactNames(final List<Contact> contacts) {

            ArrayList<String> list = new ArrayList<String>();

            if (contacts != null) {

                for (final Contact contact : contacts) {
                    list.add(contact.displayName);
                }

            }
            return list.toArray(new String[list.size()]);
        }

        /**
         * New rows wrap the inflated layout in a MaterialRippleLayout, and the ViewHolder tag is
         * set on that wrapper, which is the view that comes back as convertView on reuse.
         */
        @Override
        public View getView(final int position, final View convertView, final ViewGroup parent) {

            // Initialize a new ViewHolder, if necessary
            final ViewHolder viewHolder;
            final View view;

            if (convertView == null) {
                viewHolder = new ViewHolder();

                // Inflate the view holder
                view = MaterialRippleLayout.on(mInflater.inflate(R.layout.listview_item, parent, false))
                        .rippleOverlay(true)
                        .rippleAlpha(0.2f)
                        .rippleColor(0xff585858)
                        .rippleHover(true)
                        .create();

                // Build the view holder for caching purposes
                viewHolder.roundImageView = view.findViewById(R.id.listview_item__friendPhotoImageView);
                viewHolder.friendName = view.findViewById(R.id.listview_item__friendNameTextView);
                viewHolder.friendDept = view.findViewById(R.id.listview_item__friendDeptTextView);
                viewHolder.headerView = view.findViewById(R.id.header_text);


                // Cache the fields
                view.setTag(viewHolder);
            } else {
                // Cache hit
                // Set the ViewHolder using the cached view
                viewHolder = (ViewHolder) convertView.getTag();
                view = convertView;
            }

            // Get the item from the adapter
            final Contact item = getItem(position);
            final String name = item.displayName;

            // Set name
            viewHolder.friendName.setText(name);
            viewHolder.friendDept.setText(item.deptName);
            final String photoId = item.photoId;


            // A non-empty staff number loads its photo, cropped to a circle, with a placeholder on
            // error. An empty one clears the image view through Glide so a recycled row does not
            // keep an earlier row's photo.
            if (!TextUtils.isEmpty(item.photoId)) {

                RequestBuilder<Drawable> builder = Glide.with(getApplicationContext())
                        .load("https://images.directory.example/assets/images/staffpic/" + photoId + ".jpg")
                        .error(R.drawable.person_placeholder);

                builder.apply(new RequestOptions().circleCrop())
                        .into(viewHolder.roundImageView);
            } else {

                Glide.with(getApplicationContext()).clear(viewHolder.roundImageView);
            }

            bindSectionHeader(viewHolder.headerView, null, position);

            return view;
        }

        /**
         * Case-insensitive substring test in the default locale. An empty constraint keeps every
         * item and a contact with no name is dropped; for example, "li" keeps "Ali".
         */
        @Override
        public boolean doFilter(final Contact item, final CharSequence constraint) {
            // Simple example using contact's names
            if (TextUtils.isEmpty(constraint)) {
                return true;
            } else {
                final String displayName = item.displayName;
                if (TextUtils.isEmpty(displayName)) {
                    return false;
                } else {
                    return displayName.toLowerCase(Locale.getDefault()).contains(constraint.toString().toLowerCase(Locale.getDefault()));
                }
            }
        }

        @Override
        public CharSequence getSectionTitle(final int sectionIndex) {
            // The indexer's section objects are cast to AlphaBetSection to read their name;
            // sectionIndex must be within getSections().
            return ((StringArrayAlphabetIndexer.AlphaBetSection) getSections()[sectionIndex]).getName();
        }

        @Override
        public ArrayList<Contact> getOriginalList() {
            return mContacts;
        }
    }

    /**
     * Cached views of one contact row, stored as the row's tag in getView.
     */
    private static class ViewHolder {
        TextView headerView;
        TextView friendName, friendDept;
        public ImageView roundImageView;
    }

    /**
     * Position 0 is an extra header row, and positions 1 to n map to mValues[position - 1].
     * Choosing a row sets the current department and may start a search with the current keyword.
     */
    public class SimpleRecylerAdapter extends RecyclerView.Adapter<SimpleRecylerAdapter.ViewHolder> {

        private List<Department> mValues;

        private static final int TYPE_HEADER = 0;
        private static final int TYPE_ITEM = 1;

        public SimpleRecylerAdapter(List<Department> items) {
            mValues = items;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            final LayoutInflater inflater = LayoutInflater.from(parent.getContext());

            // Both view types inflate the same layout with the same ripple; any other type throws.
            switch (viewType) {

                case TYPE_ITEM:
                    return new ViewHolder(MaterialRippleLayout.on(inflater.inflate(R.layout.department_list_item, parent, false))
                            .rippleOverlay(true)
                            .rippleAlpha(0.2f)
                            .rippleColor(0xff585858)
                            .rippleHover(true)
                            .create());

                case TYPE_HEADER:
                    return new ViewHolder(MaterialRippleLayout.on(inflater.inflate(R.layout.department_list_item, parent, false))
                            .rippleOverlay(true)
                            .rippleAlpha(0.2f)
                            .rippleColor(0xff585858)
                            .rippleHover(true)
                            .create());

                default:
                    throw new RuntimeException("there is no type that matches the type " + viewType + " + make sure your using types correctly");
            }

        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {

            // Rows after the first show their department name and get a department click handler;
            // the header row only gets a click handler.
            if (position > 0) {

                final String deptCode = getItem(position).getCode();
                final String deptName = getItem(position).getName();

                holder.deptTitle.setText(deptName);
                holder.mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // A department with code "all" sets the title to "All Departments" but
                        // stores its own code and name. It searches only when a keyword exists,
                        // splitting the keyword itself instead of calling fetchExpertInBackground,
                        // so tags in the second word are not matched and the last type word found
                        // wins.
                        if (deptCode.equals("all")) {

                            mSpinnerTitle.setText("All Departments");

                            deptRecyclerView.setVisibility(View.GONE);
                            spinner_indicator.setText("HIDE");

                            currentDeptCode = deptCode;
                            currentDeptName = deptName;

                            SHOW_DEPT_FLAG = false;

                            if (!currentKeyword.isEmpty()) {

                                String queryResult[] = currentKeyword.split("\\s+");

                                if (queryResult.length > 1) {

                                    String keyName = queryResult[0];
                                    String keyDept = queryResult[1];
                                    String staffType = "all";

                                    // check if any staff type included in the query
                                    for (String typ : allTypes) {

                                        if (keyDept.contains(typ)) {

                                            staffType = typ;
                                        }
                                    }

                                    getExperts(context, keyName, deptCode, deptName, staffType);

                                } else {

                                    getExperts(context, currentKeyword, deptCode, deptName, "all");

                                }
                            }

                        } else {

                            // Any other department searches currentKeyword at once, even when it
                            // is empty, sending the whole keyword as the name with staff type
                            // "all". The department list stays open until a successful fetch hides
                            // it.
                            try {

                                mSpinnerTitle.setText(deptName);

                                currentDeptCode = deptCode;
                                currentDeptName = deptName;

                                SHOW_DEPT_FLAG = false;

                                getExperts(context, currentKeyword, deptCode, deptName, "all");

                            } catch (Exception e) {

                                e.printStackTrace();
                            }

                        }
                    }
                });

            } else {

                // Resets to all departments and reruns fetchExpertInBackground, so the tags and
                // types in the keyword are parsed again; with no keyword nothing is fetched.
                holder.mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        mSpinnerTitle.setText("All Departments");

                        deptRecyclerView.setVisibility(View.GONE);
                        spinner_indicator.setText("HIDE");

                        currentDeptCode = "all";
                        currentDeptName = "All Departments";

                        SHOW_DEPT_FLAG = false;

                        if (!currentKeyword.isEmpty()) {
                            fetchExpertInBackground(currentKeyword);
                        }
                    }
                });

            }

        }

        /**
         * One more than the department count, to make room for the header; a null list shows no
         * rows at all, not even the header.
         */
        @Override
        public int getItemCount() {

            if (mValues == null) {
                return 0;

            } else {
                return mValues.size() + 1;
            }
        }

        @Override
        public int getItemViewType(int position) {
            if (isPositionHeader(position)) {
                return TYPE_HEADER;
            }

            return TYPE_ITEM;
        }

        /**
         * Shifts past the header row, so it is only valid for positions 1 to n.
         */
        private Department getItem(int position) {
            return mValues.get(position - 1);
        }

        private boolean isPositionHeader(int position) {
            return position == 0;
        }

        /**
         * Holds the row's root view, the ripple wrapper that takes the clicks, and its title text
         * view.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public final View mView;
            public final TextView deptTitle;

            public ViewHolder(View view) {
                super(view);
                mView = view;

                deptTitle = view.findViewById(R.id.dept_text_title);


            }

        }
    }
}
