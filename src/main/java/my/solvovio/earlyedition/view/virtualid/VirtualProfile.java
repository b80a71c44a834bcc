/*
 * Shows the profile of the person whose "username" comes in the launching intent's extras.
 * onCreate wires the views and calls fetchData. The service callback either shows the retry panel
 * or fills the header (role, name, emergency contact, avatar); initializeData then builds an
 * ordered label-to-value map for VirtualProfileAdapter and signals back to hide the loading state.
 * personDetail is set by the fetch and read later by the click listener and initializeData.
 * Tapping the emergency contact leads to callTheNumber, which asks for CALL_PHONE if needed;
 * onRequestPermissionsResult then repeats the call or shows a dialog that closes the activity.
 */
package my.solvovio.earlyedition.view.virtualid;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.google.zxing.integration.android.IntentIntegrator;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import my.solvovio.earlyedition.App;
import my.solvovio.earlyedition.R;
import my.solvovio.earlyedition.dto.virtualid.PersonDetail;
import my.solvovio.earlyedition.dto.virtualid.QrPerson;
import my.solvovio.earlyedition.repository.remote.virtualid.FetchCallback;
import my.solvovio.earlyedition.repository.remote.virtualid.VirtualIdService;

public class VirtualProfile extends AppCompatActivity {

    //**widget
    CircleImageView imgAvatar;
    VirtualProfileAdapter adapter;
    TextView txtRole;
    TextView txtNameAndSalutation;
    TextView txtEmergencyContact;
    LinearLayout emergencContactWrapper;

    ShimmerTextView txtLoadingShimmer;
    Bitmap bitmap;
    String globalContact;

    RecyclerView recyclerView;
    QrPerson qrPerson;
    PersonDetail personDetail;
    Shimmer shimmer;
    IntentIntegrator qrScan;
    VirtualIdService service;

    String username;
    ProgressBar progressBar;

    Button btnRetry;
    LinearLayout retryWrapper;

    InitiationCallback callback;

    /**
     * Lets initializeData tell fetchData that the profile list is in place, so the loading
     * indicators can be hidden afterwards.
     */
    interface InitiationCallback{
        void onFinishInitiate();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before any content is set, so it comes before
        // setContentView; an exception here is only logged.
        try{
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }catch(Exception e){
            e.printStackTrace();
        }
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_virtual_profile);
        //init data
        Bundle b = getIntent().getExtras();
        if(b != null){
            // With no extras or no "username", nothing is fetched at onCreate, and the retry
            // button also does nothing.
            username = b.getString("username", null);
        }


        //ui
        imgAvatar = findViewById(R.id.img_avatar);
        txtRole = findViewById(R.id.txt_role);
        progressBar = findViewById(R.id.progressbar_vid_profile);
        txtNameAndSalutation = findViewById(R.id.txt_salutation_name);
        txtLoadingShimmer = findViewById(R.id.txt_loading);
        txtEmergencyContact = findViewById(R.id.txt_emergency_contact);
        emergencContactWrapper = findViewById(R.id.emergency_contact_wrapper);

        retryWrapper = findViewById(R.id.retry_wrapper_vid_profile);
        recyclerView = findViewById(R.id.recyclerview_vid_profile);

        btnRetry = findViewById(R.id.btn_retry_vid_profile);



        //method
        shimmer = new Shimmer();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        service = new VirtualIdService();
        if(username !=null) fetchData(username);

        //assign onclick listener
        btnRetry.setOnClickListener(onClickListener);
        emergencContactWrapper.setOnClickListener(onClickListener);

    }
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.btn_retry_vid_profile:
                    if(username != null){
                        fetchData(username);
                    }
                    break;
                case R.id.emergency_contact_wrapper:
                    // Calls only for a non-empty number; the wrapper is made visible by fetchData
                    // only when such a number exists.
                    if(personDetail.getEmergencyContact() != null &&
                            personDetail.getEmergencyContact().length() > 0){
                        try {
                            callTheNumber(personDetail.getEmergencyContact());
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(App.instance.getApplicationContext(),"Unable to perform action, please check permission",Toast.LENGTH_SHORT).show();
                        }
                    }
            }
        }
    };

    /*********   Emergency contact *************/
    private void callTheNumber(String emergencyContact) throws Exception {
        // Devices without telephony get a snackbar instead of a call intent.
        boolean hasTelephone = App.instance.getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
        if(hasTelephone){
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:"+emergencyContact));
            // FLAG_ACTIVITY_NEW_TASK is needed because the intent is started from the application
            // context, not from this activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if(ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)!= PackageManager.PERMISSION_GRANTED){
                // Saves the number so onRequestPermissionsResult can place the same call once
                // permission is granted.
                globalContact = emergencyContact;
                requestPermission();
                return;
            }
            getApplicationContext().startActivity(intent);
        }else{
            Snackbar.make(findViewById(R.id.nested_scroll_view),"Your device does not support this current action", Snackbar.LENGTH_LONG).setAction("Dismiss",null).show();
        }

    }

    private static final int REQ_CALL = 2;
    private void requestPermission() {
        String[] permissions = {Manifest.permission.CALL_PHONE};
        // True when the user has refused before. In that case an indefinite snackbar explains the
        // need, and the request is only made when "Ok" is tapped; otherwise the request is made at
        // once.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.CALL_PHONE)) {

            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    ActivityCompat.requestPermissions(VirtualProfile.this,
                            permissions, REQ_CALL);
                }
            };
            Snackbar.make(findViewById(R.id.nested_scroll_view), "Phone call permission is needed to call the emergency contact", Snackbar.LENGTH_INDEFINITE).setAction("Ok", listener).show();

        } else {
            // Call permission has not been granted yet. Request it directly.
            ActivityCompat.requestPermissions(this, permissions,
                    REQ_CALL);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            case REQ_CALL:
                // grantResults can be empty if the request is interrupted, which is treated like a
                // denial. On denial the dialog's "Ok" finishes the activity.
                if (grantResults.length != 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    if(globalContact != null)
                        try {
                            callTheNumber(globalContact);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(App.instance.getApplicationContext(),"Unable to perform action, please check permission",Toast.LENGTH_SHORT).show();
                        }

                } else {
                    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener(){
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            finish();
                        }};
                    new AlertDialog.Builder(this).setTitle("SOLVOVIO Now").setMessage("No permission to access phone call").setPositiveButton("Ok", listener).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults );
                break;
        }


    }


    private void fetchData(String singleId){
        // Starts the shimmer and hides the retry panel before the request; each outcome of the
        // callback cancels the shimmer and hides its text again.
        txtLoadingShimmer.setVisibility(View.VISIBLE);
        shimmer.start(txtLoadingShimmer);


        retryWrapper.setVisibility(View.GONE);

        //start fetch
        service.fetchDetail(singleId, getApplicationContext(), new FetchCallback() {
            @Override
            public void onFetched(List<PersonDetail> results) {
                // An empty result is handled like a failed fetch: the retry panel appears and the
                // header is left as it was.
                if(results.size() == 0){
                    progressBar.setVisibility(View.GONE);
                    retryWrapper.setVisibility(View.VISIBLE);


                    shimmer.cancel();
                    txtLoadingShimmer.setVisibility(View.GONE);
                }else{

                    // The new PersonDetail is replaced in the loop, so personDetail ends up as the
                    // last element of results; any earlier elements are ignored.
                    personDetail = new PersonDetail();
                    for(PersonDetail d: results){
                        personDetail = d;
                    }
                    txtRole.setText(personDetail.getType());
                    // Adds the salutation in front with one space, e.g. "Dr" and "Ali Omar" give
                    // "Dr Ali Omar".
                    if(personDetail.getSalutation() != null){
                        txtNameAndSalutation.setText(personDetail.getSalutation()+" "+personDetail.getFullName());
                    }else{
                        txtNameAndSalutation.setText(personDetail.getFullName());
                    }
                    if(personDetail.getEmergencyContact() != null
                            && !personDetail.getEmergencyContact().equals("")){
                        emergencContactWrapper.setVisibility(View.VISIBLE);
                        txtEmergencyContact.setText("Emergency Contact : " + personDetail.getEmergencyContact());
                    }else{
                        emergencContactWrapper.setVisibility(View.GONE);
                    }

                    String url = personDetail.getPicURL();
                    // A blank URL becomes null, because Picasso rejects an empty path but shows
                    // the placeholder for a null one.
                    if(url != null && url.trim().isEmpty()) url = null;
                    Picasso.get().load(url).placeholder(R.drawable.preu_avatar).error(R.drawable.preu_avatar).into(imgAvatar);
                    // initializeData runs synchronously and calls this callback as its last step,
                    // so the loading state is cleared only after the list adapter is set.
                    initializeData(new InitiationCallback() {
                        @Override
                        public void onFinishInitiate() {
                            progressBar.setVisibility(View.GONE);
                            retryWrapper.setVisibility(View.GONE);

                            shimmer.cancel();
                            txtLoadingShimmer.setVisibility(View.GONE);
                        }
                    });
                }
            }

            @Override
            public void onFailedFetch(String errorMessage) {
                progressBar.setVisibility(View.GONE);
                retryWrapper.setVisibility(View.VISIBLE);


                shimmer.cancel();
                txtLoadingShimmer.setVisibility(View.GONE);
            }
        });
    }


    private void initializeData(final InitiationCallback callback) {
        // Insertion order sets row order. Each field is added only when it is present, so the
        // number of rows varies from person to person.
        LinkedHashMap map = new LinkedHashMap<String, String>();
        if(personDetail.getSingleId() != null && !personDetail.getSingleId().equals("")) map.put("Single ID", personDetail.getSingleId());
        if(personDetail.getStatus() != null && !personDetail.getStatus().equals("")){

            //status purpose
            if(personDetail.getStatus().equals("A")){
                map.put("Status", "Active");
                if(personDetail.getStatus().toLowerCase().equals("a"))
                    imgAvatar.setBorderColor(ContextCompat.getColor(getApplicationContext(), R.color.username4));
            }else{
                map.put("Status", personDetail.getStatus());
                if(personDetail.getStatus().toLowerCase().equals("active"))
                    imgAvatar.setBorderColor(ContextCompat.getColor(getApplicationContext(), R.color.username4));
            }

        }
        if(personDetail.getUniversityId() != null && !personDetail.getUniversityId().equals("")) map.put("Staff / Matric No", personDetail.getUniversityId());
        if(personDetail.getDob() != null) {
            String dobString = "";
            try{
                // The pattern gives day, month and year with spaces, e.g. 5 March 2001 gives "05
                // 03 2001"; if the formatter rejects the value, its toString is shown instead.
                dobString = new SimpleDateFormat("dd MM yyyy").format(personDetail.getDob()).toString();
            }catch(Exception e){
                e.printStackTrace();
                dobString = personDetail.getDob().toString();
            }
            map.put("Date of Birth", dobString);
        }
        if(personDetail.getSex() != null && !personDetail.getSex().equals("")) map.put("Gender", personDetail.getSex());
        if(personDetail.getNationalId() != null && !personDetail.getNationalId().equals("")) map.put("Identity Card Number", personDetail.getNationalId());
        if(personDetail.getNationality() != null && !personDetail.getNationality().equals("")) map.put("Nationality", personDetail.getNationality());
        if(personDetail.getRace() != null && !personDetail.getRace().equals("")) map.put("Race", personDetail.getRace());
        if(personDetail.getReligion() != null && !personDetail.getReligion().equals("")) map.put("Religion", personDetail.getReligion());

        //staff purposes
        if(personDetail.getDesignation() != null && personDetail.getDesignation().length() > 0){
            map.put("Designation", personDetail.getDesignation());
        }

        if(personDetail.getOfficeName() != null && personDetail.getOfficeName().length() > 0){
            map.put("Office", personDetail.getOfficeName());
        }
        //student purposes
        if(personDetail.getProgramme() != null && !personDetail.getProgramme().equals("")) map.put("Programme", personDetail.getProgramme());

        if(personDetail.getPhoneNo() != null && !personDetail.getPhoneNo().equals("")) map.put("Phone No", personDetail.getPhoneNo());
        if(personDetail.getBloodType() != null && !personDetail.getBloodType().equals("")) map.put("Blood Type", personDetail.getBloodType());
        if(personDetail.getDetailURL() != null && !personDetail.getDetailURL().equals("")) map.put("More Detail", personDetail.getDetailURL());

        List labelDataList = new ArrayList(map.keySet());
        // Each successful fetch creates a new adapter over the new map, replacing the previous
        // rows; scheduleLayoutAnimation replays the RecyclerView's layout animation for them.
        adapter = new VirtualProfileAdapter(getApplicationContext(), map);
        recyclerView.setAdapter(adapter);
        recyclerView.scheduleLayoutAnimation();
        adapter.notifyDataSetChanged();
        callback.onFinishInitiate();
    }




}
