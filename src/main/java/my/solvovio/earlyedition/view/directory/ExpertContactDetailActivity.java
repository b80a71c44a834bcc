/*
 * Shows one expert's contact card, built from the Expert object passed as the "expert"
 * serializable extra. From it the user can call, email, save the expert as a phone contact, or
 * open publication, research and consultancy pages. onCreate binds the views, fills the fields
 * through initExpert and initInfo, then attaches one shared click listener to every clickable
 * view. initExpert also starts an RxJava request that replaces the job and department line with
 * server data; compositeDisposable tracks it and onStop disposes it. Calls go through
 * callTheNumber, which asks for CALL_PHONE when needed. Adding a contact runs insertContact in an
 * AsyncTask behind a progress dialog, and the add button is hidden once contactExists finds the
 * email or the insert succeeds.
 */
package my.solvovio.earlyedition.view.directory;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.snackbar.Snackbar;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import my.solvovio.earlyedition.R;
import my.solvovio.earlyedition.dto.expert.Expert;
import my.solvovio.earlyedition.repository.remote.directory.DirectoryNetworkService;
import my.solvovio.earlyedition.util.FontManager;

public class ExpertContactDetailActivity extends AppCompatActivity {

    String mDepartment,jobDesc,bitmapInfoKey,staffNo;
    TextView expertName, expertPhonenum, expertEmail, expertDepartment, txtExpertiseLink;
    LinearLayout qualificationLayout;
    RelativeLayout emailLayout, academicQualificationLayout;
    CircleImageView expertImage;
    ImageButton phoneBtn, addContactBtn;
    ArrayList<String> aboutExpert = new ArrayList<>();
    private List<String> qualifications;
    String name, phone, email, qualificationList,mSalutation;
    String[] myArray;
    FloatingActionMenu floatingActionMenu;
    FloatingActionButton fabPublication,fabConsultancy,fabResearch;
    /**
     * Request code that onRequestPermissionsResult matches to tell this call-permission request
     * apart from any other.
     */
    public static final int RC_HANDLE_CALL_PHONE_PERM = 333;
    Context context;
    ProgressDialog mSpinnerProgress;
    boolean downloadResult=false;
    Bitmap tempBitmap=null;
    Bitmap expertBitmap;
    DirectoryNetworkService dnService;
    /**
     * Holds the expert-detail subscription from initExpert so onStop can cancel it.
     */
    CompositeDisposable compositeDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The application context is used for font setup and as the source of the explicit intent
        // to ExpertInfoActivity.
        context = getApplicationContext();
        dnService = new DirectoryNetworkService();
        compositeDisposable = new CompositeDisposable();
        FontManager.getInstance().initialize(context, R.xml.fonts);

        setContentView(R.layout.expert_detail_header_layout);
        expertImage = findViewById(R.id.expert_rounded_image);
        expertName = findViewById(R.id.expert_name);
        expertPhonenum = findViewById(R.id.expert_phonenum);
        expertEmail = findViewById(R.id.expert_email);
        expertDepartment = findViewById(R.id.expert_department);
        qualificationLayout = findViewById(R.id.qualification_layout);
        phoneBtn=findViewById(R.id.phone_btn_view);
        addContactBtn=findViewById(R.id.add_contact_btn_view);
        txtExpertiseLink= findViewById(R.id.txt_expertise_link);
        emailLayout =  findViewById(R.id.email_layout);
        academicQualificationLayout = findViewById(R.id.academic_qualification_layout);
        Intent intent = getIntent();
        // initExpert reads this object at once, so the launching intent must supply the "expert"
        // extra.
        Expert expert = (Expert) intent.getSerializableExtra("expert");

        if(tempBitmap!=null) {
            try {
                expertImage.setTransitionName("img_trans");
                expertName.setTransitionName("txt_trans");
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        initExpert(expert);

        // email is set only in initExpert, so this check must come after it. The add button is
        // hidden when the address is already saved on the device.
        if(contactExists(email)){
            addContactBtn.setVisibility(View.GONE);
        } else {
            addContactBtn.setVisibility(View.VISIBLE);
        }

        // initInfo reads staffNo, name, phone and email set by initExpert, so it must also follow
        // that call.
        initInfo();
        // Looks up the floating buttons; it must run before the listeners below are attached to
        // them.
        initFloatingActionItem();
        phoneBtn.setOnClickListener(clickListener);
        expertPhonenum.setOnClickListener(clickListener);
        emailLayout.setOnClickListener(clickListener);
        addContactBtn.setOnClickListener(clickListener);
        fabPublication.setOnClickListener(clickListener);
        fabResearch.setOnClickListener(clickListener);
        fabConsultancy.setOnClickListener(clickListener);
        txtExpertiseLink.setOnClickListener(clickListener);
    }

    private void initExpert(final Expert expert){
        name = expert.getName();
        mSalutation=expert.getSalutation();
        phone = expert.getCampPhone();
        aboutExpert.add(phone);
        email = expert.getEmail();
        aboutExpert.add(email);
        staffNo= expert.getStaffNo();
        String officerCode=expert.getOfficerCd();
        mDepartment = expert.getDepartmentDesc();
        jobDesc=expert.getJobDescription();

        // Only officer codes "P" and "K" show the expertise link. officerCode is used directly
        // here, so the Expert must carry one.
        if(officerCode.equals("P") || officerCode.equals("K")){
            txtExpertiseLink.setVisibility(View.VISIBLE);
        }else{
            txtExpertiseLink.setVisibility(View.GONE);
        }


        // Fetches the expert's details on the io scheduler and handles the result on the main
        // thread. On success the line becomes the server's job and location descriptions joined by
        // " @ "; for example "Lecturer" and "Block A" give "Lecturer @ Block A". On failure it
        // falls back to the values from the Expert object.
        compositeDisposable.add(
                dnService.fetchExpertDetail(expert.getStaffNo())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError(throwble -> {
                            // doOnError runs before the subscriber's error consumer, so on failure
                            // the same fallback text is set twice.
                            expertDepartment.setText(jobDesc + " @ " + mDepartment);
                        })
                        .subscribe(result -> {
                            String jobDescription = result.getJobDescription();
                            String depDescription = result.getLocationDescription();

                            expertDepartment.setText(jobDescription + " @ " + depDescription);
                        }, t -> {
                            expertDepartment.setText(jobDesc + " @ " + mDepartment);
                        }));
    }

    /**
     * initialise all the basic data of the expert
     *
     */
    private void initInfo(){

        // Loads the photo by staff number; the same person icon is shown while loading and if
        // loading fails.
        Picasso.get()
                .load("https://expert.university.example/assets/images/staffpic/"+staffNo+".jpg")
                .error(R.drawable.ic_person_white_120dp)
                .placeholder(R.drawable.ic_person_white_120dp) // optional
                .into(expertImage);

        expertName.setText(mSalutation+" "+name);
        // The "+6" prefix is added only to the displayed text; callTheNumber dials the stored
        // phone value without it.
        expertPhonenum.setText("+6"+phone);
        expertEmail.setText(email);
    }

    /**
     * Initialise the floating action item
     */
    private void initFloatingActionItem(){
        floatingActionMenu = findViewById(R.id.menu1);
        floatingActionMenu.setMenuButtonColorNormalResId(R.color.colorAccent);
        // The menu closes on a touch outside it; onPause also closes it.
        floatingActionMenu.setClosedOnTouchOutside(true);

        fabPublication = findViewById(R.id.fab_publications);
        fabConsultancy = findViewById(R.id.fab_consultancy);
        fabResearch = findViewById(R.id.fab_researches);
    }

    /**
     * Handles the requesting of the call permission.
     */
    private void requestCallPhonePermission() {

        final String[] permissions = new String[]{Manifest.permission.CALL_PHONE};
        ActivityCompat.requestPermissions(this, permissions, RC_HANDLE_CALL_PHONE_PERM);

    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Results for other request codes go to the superclass. An empty grantResults, as when the
        // request is interrupted, counts as denied.
        if (requestCode != RC_HANDLE_CALL_PHONE_PERM) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        } else if (grantResults.length == 0
                || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            // Permission Denied or Not Allowed Dialog
            if(!ExpertContactDetailActivity.this.isFinishing()) {
                // The dialog is skipped while the activity is finishing, since it cannot be shown
                // on a closing window.
                AlertDialog.Builder builder = new AlertDialog.Builder(ExpertContactDetailActivity.this);
                builder.setTitle("Campus Now Feature")
                        .setMessage("No permission to make phone call, please try again and allow permission.")
                        .setPositiveButton("Ok", null)
                        .show();
            }
        } else {
            // Once the permission is granted, the call is placed straight away, so the user does
            // not have to tap again.
            callTheNumber();
        }
    }

    /**
     * Call the phone number
     */
    private void callTheNumber(){
        // On a device without telephony only a snackbar is shown. Without permission the call
        // waits for onRequestPermissionsResult, which calls back into this method.
        if(getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
            // Check Permissions Now
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                    != PackageManager.PERMISSION_GRANTED) {



                requestCallPhonePermission();

            } else {
                // ACTION_CALL places the call directly instead of opening the dialer, which is why
                // CALL_PHONE is checked first.
                Intent dialIntent = new Intent(Intent.ACTION_CALL);
                dialIntent.setData(Uri.parse("tel:" + phone));
                dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(dialIntent);
            }
        } else {
            // no telephony not allow to make a phone call
            Snackbar.make(findViewById(R.id.nested_scroll_view),"Your device does not support this current action",
                    Snackbar.LENGTH_LONG).setAction("Dismiss", null).show();
        }
    }

    /**
     * Handles all onclick event
     */
    private View.OnClickListener clickListener= new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent1;
            AlertDialog.Builder alertDialog;
            // Built on every click but used only by the three floating-button cases. Those cases
            // differ only in VISIBLE_PAGE: 0 for publications, 1 for research, 2 for consultancy.
            Intent goDirectory= new Intent(getApplicationContext(), ExpertInfoActivity.class);
            Bundle bundle=new Bundle();
            switch (view.getId()) {
                case R.id.email_layout:
                    // Opens an email app chooser with the expert's address filled in as the
                    // recipient.
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("plain/text");
                    intent.putExtra(Intent.EXTRA_EMAIL, new String[] { email });
                    startActivity(Intent.createChooser(intent, ""));
                    break;
                case R.id.phone_btn_view:
                    callTheNumber();
                    break;
                case R.id.expert_phonenum:
                    callTheNumber();
                    break;
                case R.id.add_contact_btn_view:
                    // Asks first; "Yes" starts the background insert with the name, phone and
                    // email set by initExpert.
                    alertDialog = new AlertDialog.Builder(view.getContext());
                    alertDialog.setTitle("Add Contact")
                            .setMessage("Add " + name + " to contacts?")
                            .setCancelable(true)
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    addToContact(name, phone, email);
                                }
                            })
                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                    break;
                case R.id.fab_researches:
                    bundle.putString("EXPERT_STAFF_NO",staffNo);
                    bundle.putString("STAFF_EMAIL",email);
                    bundle.putInt("VISIBLE_PAGE",1);
                    goDirectory.putExtras(bundle);
                    startActivity(goDirectory);
                    break;

                case R.id.fab_publications:
                    bundle.putString("EXPERT_STAFF_NO",staffNo);
                    bundle.putString("STAFF_EMAIL",email);
                    bundle.putInt("VISIBLE_PAGE",0);
                    goDirectory.putExtras(bundle);
                    startActivity(goDirectory);
                    break;

                case R.id.fab_consultancy:
                    bundle.putString("EXPERT_STAFF_NO",staffNo);
                    bundle.putString("STAFF_EMAIL",email);
                    bundle.putInt("VISIBLE_PAGE",2);
                    goDirectory.putExtras(bundle);
                    startActivity(goDirectory);
                    break;
                case R.id.txt_expertise_link:
                    // Opens the expert's profile page, keyed by staff number, in an app that can
                    // view the URL.
                    intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://expert.university.example/profile/" + staffNo));
                    startActivity(intent1);
                    break;

            }
        }
    };

    /**
     *
     * Using Contentprovider to insert and create new contact
     */
    public boolean insertContact(String first, String number, String mail) {
        // All inserts go into one batch so that applyBatch can resolve references between them.
        // The raw contact insert must stay at index 0, because each later row takes its
        // RAW_CONTACT_ID from that operation's result.
        ArrayList<ContentProviderOperation> contentProviderOperationArrayList = new ArrayList<>();

        ByteArrayOutputStream stream;
        stream = new ByteArrayOutputStream();

        try {
            // Any exception while compressing is only printed, and the stream keeps whatever was
            // written, possibly nothing. The photo row is then inserted with those bytes.
            expertBitmap.compress(Bitmap.CompressFormat.PNG, 75, stream);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A null account type and name create a device-local contact that is not tied to any sync
        // account.
        contentProviderOperationArrayList.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                        .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                        .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
                        .build()
        );

        contentProviderOperationArrayList.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                        .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID,0)
                        .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE)
                        .withValue(ContactsContract.CommonDataKinds.Photo.PHOTO, stream.toByteArray())
                        .build()
        );

        //Add Name
        contentProviderOperationArrayList.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                        .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                        .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                        .withValue(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, first)
                        .build()
        );

        //Add email
        contentProviderOperationArrayList.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                        .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                        .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)
                        .withValue(ContactsContract.CommonDataKinds.Email.ADDRESS, mail)
                        .withValue(ContactsContract.CommonDataKinds.Email.TYPE,
                                ContactsContract.CommonDataKinds.Email.TYPE_WORK)
                        .build()
        );

        //Add Number
        contentProviderOperationArrayList.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                        .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                        .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                        .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, number)
                        .withValue(ContactsContract.CommonDataKinds.Phone.TYPE,
                                ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE)
                        .build()
        );

        try {
            stream.flush();
            // Runs every operation in the batch. Any exception, such as a missing contacts write
            // permission, is logged and returns false, which addToContact reports as a failure
            // snackbar.
            this.getContentResolver().applyBatch(ContactsContract.AUTHORITY,
                    contentProviderOperationArrayList);
            return true;
        } catch (Exception e) {
            Log.e("error add contact :", e.toString());
            return false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the menu with animation so it is not still open when the user returns.
        floatingActionMenu.close(true);
    }
    /**
     * The LIKE pattern "%email%" matches any stored address that contains the email, but only the
     * first row is checked, and only an exact match counts. For example, a search for "b@x" finds
     * "ab@x", but the equals check fails and the result is false. Without READ_CONTACTS, or with a
     * null email, no query runs and the result is false.
     */
    public boolean contactExists(String email) {
        ContentResolver cr = getContentResolver();
        Cursor cur = null;
        boolean exists = false;
        if(email!=null){
            String selection = ContactsContract.CommonDataKinds.Email.DATA + " LIKE ?";
            String[] whereArgs = new String[] { "%" + email + "%" };
            String[] PROJECTION = new String[] { ContactsContract.CommonDataKinds.Email._ID, ContactsContract.CommonDataKinds.Email.ADDRESS, ContactsContract.CommonDataKinds.Email.DATA };
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                cur = cr.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, PROJECTION, selection, whereArgs, null);
            }

            try {
                if (cur != null && cur.moveToFirst()) {

                    if(cur!=null) {
                        // Index 1 is the ADDRESS column, following the PROJECTION order.
                        String str = cur.getString(1);

                        if (str.equals(email)) {
                            exists = true;
                        }
                    }

                }
            } catch (Exception err) {
                // A null address in that column throws on equals; the error is logged here and
                // exists stays false.
                Log.wtf("cur.string is empty",err.toString());
            } finally {
                if (cur != null) {
                    cur.close();
                }
            }
        }

        return exists;

    }


    public void addToContact(final String name, final String number, final String mail){
        // onPreExecute shows a spinner the user cannot dismiss, on the main thread. doInBackground
        // then runs the content provider batch off the main thread, and onPostExecute dismisses
        // the spinner and reports the result.
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mSpinnerProgress = new ProgressDialog(ExpertContactDetailActivity.this);
                mSpinnerProgress.setIndeterminate(true);
                mSpinnerProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                // set title
                mSpinnerProgress.setTitle("Campus Directory");
                // Set Message
                mSpinnerProgress.setMessage("Adding contact..");
                mSpinnerProgress.setCancelable(false);
                mSpinnerProgress.setCanceledOnTouchOutside(false);
                mSpinnerProgress.show();
            }

            @Override
            protected Boolean doInBackground(Void... params) {
                boolean result=false;
                try{
                    // An exception escaping insertContact leaves result false, the same as a
                    // failed batch.
                    result=insertContact(name,number,mail);
                } catch (Exception e){
                    e.printStackTrace();
                }
                return result;
            }

            @Override
            protected void onPostExecute(Boolean mResult) {
                mSpinnerProgress.dismiss();
                if(!mResult){
                    Snackbar.make(findViewById(R.id.nested_scroll_view),"Fail to add contact, Try again",
                            Snackbar.LENGTH_LONG).setAction("Dismiss", null).show();
                } else {
                    Snackbar.make(findViewById(R.id.nested_scroll_view),"Contact has been added",
                            Snackbar.LENGTH_LONG).setAction("Dismiss", null).show();

                    // Hiding the button stops the same contact from being added again from this
                    // screen.
                    addContactBtn.setVisibility(View.GONE);
                }
            }
        }.execute((Void) null, (Void) null, (Void) null);
    }


    @Override
    protected void onStop() {

        super.onStop();

        // Disposing cancels an in-flight detail request, so its callbacks do not update views
        // after the activity stops. A disposed container also disposes anything added to it later.
        compositeDisposable.dispose();
        compositeDisposable.clear();
    }


    public interface VolleyCallback {
        public void onSuccess(Bitmap bitmap);
    }
}
