/*
 * Shows the signed-in user's virtual ID cards as QR codes in a horizontal pager. When the fragment
 * becomes visible with nothing loaded, fetchData reads the current account from the local database
 * and asks VirtualIdService for the person records. createVCardPerson turns each record into a
 * text card and a vCard card, and initViewPager renders one QR bitmap per card on a background
 * task before the UI callback installs the adapter. If the fetch fails or returns nothing,
 * handlerCallback builds the two cards from the stored account alone, and a red snackbar with a
 * Refresh action warns that the data may be stale. The fields personList, count and myRunnable
 * carry state between these steps, and onStop removes pending posts.
 */
package my.solvovio.earlyedition.view.account;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.snackbar.Snackbar;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

import ezvcard.Ezvcard;
import ezvcard.VCard;
import ezvcard.VCardVersion;
import ezvcard.property.Organization;
import ezvcard.property.StructuredName;

import java.util.ArrayList;
import java.util.List;

import my.solvovio.earlyedition.App;
import my.solvovio.earlyedition.R;
import my.solvovio.earlyedition.dto.Account;
import my.solvovio.earlyedition.dto.virtualid.PersonDetail;
import my.solvovio.earlyedition.repository.local.databaseV2.AccountRepo;
import my.solvovio.earlyedition.repository.remote.virtualid.FetchCallback;
import my.solvovio.earlyedition.repository.remote.virtualid.QrCodeCallback;
import my.solvovio.earlyedition.repository.remote.virtualid.VirtualIdService;
import my.solvovio.earlyedition.util.virtualid.Base64Encrypt;
import my.solvovio.earlyedition.util.virtualid.QrCodeGenerator;
import my.solvovio.earlyedition.view.virtualid.VirtualIdAdapterV2;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountFrag extends Fragment {

    Handler handler;
    Runnable qrRunnable;
    /**
     * myRunnable holds the last fetch posted by fetchData, so initViewPager and onStop can remove
     * it from dbHandler if it has not started yet.
     */
    Handler dbHandler;
    Runnable myRunnable;

    private OnFragmentInteractionListener mListener;
    Account account;
    Context context;
    RecyclerViewPager recyclerViewPager;
    UiReadyCallback callback;
    List<PersonDetail> personList;
    View globalView;
    /**
     * Number of QR bitmaps delivered so far; initViewPager compares it with the card count to
     * decide when to publish the finished list into personList. It goes back to zero only through
     * the snackbar's Refresh action.
     */
    int count = 0;
    Snackbar snackbar;
    Base64Encrypt base64Encrypt;
    SpinKitView progressBar;
    Button btnRetry;
    HandlerCallback handlerCallback;
    /**
     * Shown whenever the online fetch fails or returns no records, right after the cards have been
     * rebuilt from the locally stored account.
     */
    String warnInfo = "Unable to connect. Info displayed may not be the latest.";
    TextView lblRetry, txtInformGuest;
    LinearLayout retryWrapper;
    FrameLayout multiIdWrapper;
    VirtualIdService service;

    /**
     * Both handlers bind to the looper of the thread that constructs the fragment, so every fetch
     * posted to dbHandler, including the database read, runs on that thread.
     */
    public AccountFrag() {
        // Required empty public constructor
        handler = new Handler();
        dbHandler = new Handler();
    }

    public static AccountFrag newInstance() {
        return new AccountFrag();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only wires views and builds the two callbacks; loading starts from setUserVisibleHint or
        // the retry button, not from here.
        service = new VirtualIdService();
        View view;
        base64Encrypt = new Base64Encrypt();
        // The application context is used rather than the host activity, so it stays valid for
        // later fetches and snackbar styling.
        context = App.instance.getApplicationContext();
        view = inflater.inflate(R.layout.virtual_id_v3, container, false);
        globalView = view;
        recyclerViewPager = view.findViewById(R.id.virtual_id_viewpager);
        multiIdWrapper = view.findViewById(R.id.multi_id_wrapper);
        progressBar = view.findViewById(R.id.progressbar_vid);
        lblRetry = view.findViewById(R.id.lbl_retry_mainvid);
        txtInformGuest = view.findViewById(R.id.txt_inform_guest);
        retryWrapper = view.findViewById(R.id.retry_wrapper_mainvid);
        btnRetry = view.findViewById(R.id.btn_retry_mainvid);
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fetchData(context);
            }
        });
        // Called from onPostExecute with the background task's result. The adapter reads the field
        // personList, not the list passed to initViewPager; that field holds the processed cards
        // only after count reaches the card count.
        callback = (success) -> {
            if (success) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(this.context,
                        LinearLayoutManager.HORIZONTAL, false);
                recyclerViewPager.setLayoutManager(layoutManager);
                VirtualIdAdapterV2 virtualIdAdapter = new VirtualIdAdapterV2(this.context, personList);
                recyclerViewPager.setAdapter(virtualIdAdapter);
                recyclerViewPager.setHasFixedSize(true);
                recyclerViewPager.setSinglePageFling(false);
                multiIdWrapper.setVisibility(View.VISIBLE);
            } else {
                showSnackbar("Unable to generate your Virtual ID at the moment");
            }
        };

        // Offline fallback built from the stored account. It produces one text card and one vCard
        // card, the same pair createVCardPerson makes for each fetched record; with no account it
        // shows an invalid-account message instead.
        handlerCallback = () -> {

            if (account != null) {
                List<PersonDetail> personList = new ArrayList<>();
                String role = account.getRole();
                String email = null;
                PersonDetail personDetail = new PersonDetail();
                PersonDetail personDetailZ = new PersonDetail();
                // plainPersonDetail becomes the text QR card and personDetail the vCard card; both
                // get the same username, name and citizen number when these are non-empty.
                PersonDetail plainPersonDetail = new PersonDetail();
                if (account.getUsername() != null && !account.getUsername().isEmpty()) {
                    plainPersonDetail.setSingleId(account.getUsername());
                }
                if(account.getName() != null && !account.getName().isEmpty()){
                    plainPersonDetail.setFullName(account.getName());
                }
                if(account.getCitizenNo() != null && !account.getCitizenNo().isEmpty()){
                    plainPersonDetail.setUniversityId(account.getCitizenNo());
                }
                if (account.getUsername() != null && !account.getUsername().isEmpty()) {
                    personDetail.setSingleId(account.getUsername());
                }
                if(account.getName() != null && !account.getName().isEmpty()){
                    personDetail.setFullName(account.getName());
                }
                if(account.getCitizenNo() != null && !account.getCitizenNo().isEmpty()){
                    personDetail.setUniversityId(account.getCitizenNo());
                }
                // Both sides are lowercased, so role matching ignores case; getRole() must not be
                // null here, since toLowerCase is called on it.
                if ("STAFF_GRP".toLowerCase().equals(role.toLowerCase())) {
                    email = account.getUsername() + "@campus.example";
                    personDetail.setType("Staff");
                    plainPersonDetail.setType("Staff");
                    personDetailZ.setType("Staff");
                } else if ("GUEST".toLowerCase().equals(role.toLowerCase())) {
                    // Guests get neither a type nor an email
                } else {
                    // Every role other than staff and guest is treated as a student: it gets the
                    // student email domain, and unknown roles get an empty type.
                    if ("PGRAD_GRP".toLowerCase().equals(role.toLowerCase())) {
                        personDetail.setType("Postgraduate");
                        plainPersonDetail.setType("Postgraduate");
                        personDetailZ.setType("Postgraduate");
                    } else if ("UGRAD_GRP".toLowerCase().equals(role.toLowerCase())) {
                        personDetail.setType("Undergraduate");
                        plainPersonDetail.setType("Undergraduate");
                        personDetailZ.setType("Undergraduate");
                    } else {
                        personDetail.setType("");
                        plainPersonDetail.setType("");
                        personDetailZ.setType("");
                    }
                    email = account.getUsername() + "@students.campus.example";
                }
                // Only the vCard content gets the email, because generateVCard reads "email" from
                // the content; a missing username is stored as "unknown" in both objects.
                JSONObject contentPlain = new JSONObject();
                JSONObject content = new JSONObject();
                try {
                    if (account.getUsername() != null && !account.getUsername().isEmpty()) {
                        content.put("username", account.getUsername());
                        contentPlain.put("username", account.getUsername());
                    } else {
                        content.put("username", "unknown");
                        contentPlain.put("username", "unknown");
                    }
                    if (account.getName() != null && !account.getName().isEmpty()) {
                        content.put("name", account.getName());
                        contentPlain.put("name", account.getName());
                    }
                    if (email != null) {
                        content.put("email", email);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                personDetail.setContent(content);
                plainPersonDetail.setContent(contentPlain);
                plainPersonDetail.setVcard(false);
                personDetail.setVcard(true);
                // The text card is added before the vCard card, so the pager shows the plain QR
                // first.
                personList.add(plainPersonDetail);
                personList.add(personDetail);
                initViewPager(personList);
            } else {
                txtInformGuest.setVisibility(View.VISIBLE);
                txtInformGuest.setText("Invalid account. Try to logout and login again.");
            }
        };
        return view;
    }

    /**
     * Emits two entries per record, the original as the text card and a new copy as the vCard
     * card, so two records [p1, p2] become [p1, v1, p2, v2]. The email comes from the current
     * account's role and is the same for every record; with no account, no email is set.
     */
    final List<PersonDetail> createVCardPerson(List<PersonDetail> person) {
        List<PersonDetail> list = new ArrayList<>();
        for (PersonDetail p : person) {
            PersonDetail personV = new PersonDetail();
            JSONObject content = new JSONObject();
            JSONObject contentP = new JSONObject();
            String email = null;
            if (account != null) {
                String role = account.getRole();
                if ("STAFF_GRP".toLowerCase().equals(role.toLowerCase())) {
                    email = account.getUsername() + "@campus.example";
                } else if ("GUEST".toLowerCase().equals(role.toLowerCase())) {
                    email = null;
                } else {
                    email = account.getUsername() + "@students.campus.example";
                }
            }
            try {
                if (p.getSingleId() != null && !p.getSingleId().isEmpty()) {
                    content.put("username", p.getSingleId());
                } else {
                    // The vCard content falls back to "n/a" for a missing username, while the text
                    // content below leaves the key out.
                    content.put("username", "n/a");
                }
                if (p.getFullName() != null && !p.getFullName().isEmpty()) {
                    content.put("name", p.getFullName());
                }
                if (p.getSingleId() != null && !p.getSingleId().isEmpty()) {
                    contentP.put("username", p.getSingleId());
                }
                if (p.getFullName() != null && !p.getFullName().isEmpty()) {
                    contentP.put("name", p.getFullName());
                }
                if (email != null) {
                    content.put("email", email);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            personV.setContent(content);
            personV.setSingleId(p.getSingleId());
            personV.setFullName(p.getFullName());
            personV.setType(p.getType());
            // The department name is copied into officeName, which generateVCard writes as the
            // organization.
            personV.setOfficeName(p.getDeptName());
            personV.setUniversityId(p.getUniversityId());
            personV.setVcard(true); // VCARD representation

            // p is changed in place, so the entries of the list passed in, which is the fetched
            // personList, now carry text-only content.
            p.setContent(contentP);
            p.setVcard(false); // Text/username representation
            list.add(p);
            list.add(personV);
        }
        return list;
    }

    /**
     * Builds the QR bitmaps off the main thread and reports success through callback; a single
     * card whose payload is null or whose generation throws makes the whole result false.
     */
    final void initViewPager(List<PersonDetail> persons) {

        progressBar.setVisibility(View.GONE);
        try {
            // Drops a queued fetch so it does not rebuild the cards again; when called from inside
            // the running fetch, the removal has no effect because the runnable has already
            // started.
            dbHandler.removeCallbacks(myRunnable);
        } catch (Exception e) {
            e.printStackTrace();
        }

        new AsyncTask<Void, Void, Boolean>() {

            @Override
            protected void onPreExecute() {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            protected Boolean doInBackground(Void... v) {
                boolean ok = true;
                for (PersonDetail personDetail : persons) {
                    int size = persons.size();
                    QrCodeGenerator qrCodeGenerator = new QrCodeGenerator();
                    String payload;
                    // The starting payload is the patron ID for patron records, otherwise the JSON
                    // content as a string; the branches below may replace it.
                    if (personDetail.getPatron() != null && personDetail.getPatron()) {
                        //Use the patron ID
                        payload = personDetail.getPatronId();
                    } else {
                        //Use the JSON content
                        payload = personDetail.getContent().toString();
                    }
                    // vCard cards with a username get vCard text. Text cards keep the patron ID
                    // for patrons and get Base64 of the JSON for records with a username; any
                    // other card keeps the raw JSON string.
                    if (personDetail.getVcard()) {
                        if (personDetail.getSingleId() != null && !personDetail.getSingleId().isEmpty()) {
                            payload = generateVCard(personDetail);
                        }
                    } else {
                        if (personDetail.getPatron() != null && personDetail.getPatron()) {
                            payload = personDetail.getPatronId();
                        } else if (personDetail.getSingleId() != null && !personDetail.getSingleId().isEmpty()) {
                            payload = base64Encrypt.toBase64(payload);
                        }
                    }
                    // A null payload, such as a patron record without an ID, marks the task
                    // failed, but the loop still renders the remaining cards.
                    if(payload != null) {
                        try {
                            qrCodeGenerator.generate(payload, new QrCodeCallback<Bitmap>() {
                                @Override
                                public void onSuccess(Bitmap result) {
                                    personDetail.setQrBitmap(result);
                                    count++;
                                    if (count == size) {
                                        AccountFrag.this.personList = persons;
                                    }
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A generation error turns the result false, so the UI callback shows
                            // the snackbar instead of the pager.
                            ok = false;
                        }
                    }else{
                        ok = false;
                    }
                }
                return ok;
            }

            @Override
            protected void onPostExecute(Boolean bool) {
                progressBar.setVisibility(View.GONE);
                callback.onUiReady(bool);
            }

        }.execute(null, null, null);

    }

    /**
     * Produces vCard 3.0 text through ez-vcard. The whole full name goes into the given name with
     * an empty family name. When the content has no "email" key, JSONObject.get throws, the error
     * is caught, and the card has no email; this is what happens for guests.
     */
    private String generateVCard(PersonDetail personDetail) {
        VCard vcard = new VCard();
        Organization organization = new Organization();
        StructuredName structuredName = new StructuredName();
        structuredName.setGiven(personDetail.getFullName());
        structuredName.setFamily("");
        vcard.setStructuredName(structuredName);
        try {
            vcard.addEmail(String.valueOf(personDetail.getContent().get("email")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (personDetail.getOfficeName() != null) {
            vcard.setOrganization(personDetail.getOfficeName());
        }
        vcard.setFormattedName(personDetail.getFullName());
        return Ezvcard.write(vcard).version(VCardVersion.V3_0).go();
    }

    /**
     * Called by paging containers when the tab becomes visible or hidden. It fetches only while no
     * cards are loaded, and it hides any open snackbar when the tab leaves the screen.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (personList == null || personList.isEmpty()) {
                // The context may still be null if the hint arrives before onCreateView, so it is
                // filled from the application here.
                if (context == null) {
                    context = App.instance.getApplicationContext();
                }
                try {
                    fetchData(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            if (snackbar != null) {
                snackbar.dismiss();
            }
        }
    }

    /**
     * Posts the whole load to dbHandler and keeps the runnable in myRunnable so it can be removed
     * later. A missing account takes the offline path, which shows the invalid-account text. A
     * username of "guest" (case-insensitive) shows the guest notice without going online. Any
     * other user is fetched from VirtualIdService.
     */
    private void fetchData(Context context) {
        dbHandler.post(myRunnable = () -> {
            retryWrapper.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            account = AccountRepo.INSTANCE.getCurrentAccountFromSql();
            if (account == null) {
                progressBar.setVisibility(View.GONE);
                handlerCallback.onFailedFetchOnline();
                return;
            }
            // getUsername() must not be null here, since it is lowercased before the guest check.
            String username = account.getUsername().toLowerCase();
            if ("guest".equals(username)) {
                progressBar.setVisibility(View.GONE);
                txtInformGuest.setVisibility(View.VISIBLE);
            } else {
                service.fetchAllId(username, context, new FetchCallback() {
                    @Override
                    public void onFetched(List<PersonDetail> personDetail) {
                        AccountFrag.this.personList =  personDetail;
                        if (AccountFrag.this.personList != null) {
                            List<PersonDetail> personDetailList = null;
                            // One record and several records are handled the same way; only an
                            // empty or null result falls back to the offline cards plus the
                            // warning.
                            if(AccountFrag.this.personList.size() > 1) {
                                personDetailList = createVCardPerson(AccountFrag.this.personList);
                                initViewPager(personDetailList);
                            } else if(AccountFrag.this.personList.size() == 0){
                                // The fallback reuses the account read at the start of this
                                // runnable.
                                handlerCallback.onFailedFetchOnline();
                                showSnackbar(warnInfo);
                            }else{
                                personDetailList = createVCardPerson(AccountFrag.this.personList);
                                initViewPager(personDetailList);
                            }
                        } else {
                            handlerCallback.onFailedFetchOnline();
                            showSnackbar(warnInfo);
                        }
                    }

                    @Override
                    public void onFailedFetch(String exception) {
                        // Failures are caught so that a failed fallback or snackbar cannot end the
                        // fetch callback with an exception.
                        try {
                            handlerCallback.onFailedFetchOnline();
                            showSnackbar(warnInfo);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });


    }

    /**
     * The host activity must implement OnFragmentInteractionListener; otherwise attaching throws a
     * RuntimeException naming that context.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(String uri);

        void onUIReady();
    }

    /**
     * Does nothing until the view and context exist. The bar is anchored to main_frame, and its
     * Refresh action resets count, hides the pager and fetches again.
     */
    final void showSnackbar(String message) {
        if (globalView != null && context != null) {
            snackbar = Snackbar.make(globalView.findViewById(R.id.main_frame), message, Snackbar.LENGTH_LONG)
                    .setAction("Refresh", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                snackbar.dismiss();
                                // Without this reset, count would start from the previous total:
                                // after four earlier cards, a new set of four would count 5 to 8
                                // and never equal 4, so personList would not be published.
                                count = 0;
                                multiIdWrapper.setVisibility(View.GONE);
                                fetchData(context);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
            View view = snackbar.getView();
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.vid_red));
            TextView text = view.findViewById(R.id.snackbar_text);
            TextView action = view.findViewById(R.id.snackbar_action);
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.snackbar_textsize2));
            text.setTextColor(ContextCompat.getColor(context, R.color.white));
            action.setTextColor(ContextCompat.getColor(context, R.color.white));
            // The cast assumes the snackbar's view sits in a FrameLayout. The margins add raw
            // pixels: 8 on each side and 100 at the bottom.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
            params.setMargins(params.leftMargin + 8,
                    params.topMargin,
                    params.rightMargin + 8,
                    params.bottomMargin + 100);
            view.setLayoutParams(params);
            snackbar.show();
        }
    }

    /**
     * Receives the background task's result: true installs the pager and false shows the warning
     * snackbar.
     */
    interface UiReadyCallback {
        void onUiReady(boolean bool);
    }

    /**
     * Invoked whenever online data is unavailable, to build cards from the stored account instead.
     */
    interface HandlerCallback{
        void onFailedFetchOnline();
    }

    /**
     * Removes fetches that have been posted but not yet run, and closes the snackbar so it does
     * not stay up while the fragment is stopped.
     */
    @Override
    public void onStop() {
        super.onStop();
        try {
            if(handler != null) {
                handler.removeCallbacks(qrRunnable);
            }
            if(dbHandler != null) {
                dbHandler.removeCallbacks(myRunnable);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        if(snackbar != null) {
            snackbar.dismiss();
        }
    }
}
