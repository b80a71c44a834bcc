/*
 * Shows the full record of one travel claim, read from the local database by the id in the
 * fragment arguments. onCreateView picks the path. A resync command first reinitializes
 * application data for the given role and then loads the claim, or asks the user to log in again.
 * Any other command loads the claim straight away. Both paths post a runnable on the Handler made
 * in onCreate, and claimPending with onStart and onStop holds a queued load back while the
 * fragment is stopped. The loaded EclaimDetails go to the DatabaseCallback, which fills the views
 * in updateDetailView or shows a toast when the id is not positive.
 */
package my.solvovio.earlyedition.view.travelclaim;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import java.sql.Timestamp;

import my.garsavan.cloud.core.utility.NotificationCommandType;
import my.solvovio.earlyedition.App;
import my.solvovio.earlyedition.R;
import my.solvovio.earlyedition.dto.EclaimDetails;
import my.solvovio.earlyedition.repository.local.databaseV2.EclaimTravelRepo;
import my.solvovio.earlyedition.util.AppConstant;
import my.solvovio.earlyedition.util.DataManager;
import my.solvovio.earlyedition.util.FontManager;
import my.solvovio.earlyedition.util.dialog.DialogService;
import my.solvovio.earlyedition.view.main.GenericModuleViewModel;

public class EclaimDetailFragment extends Fragment {

    private static final String TAG = "EclaimDetailFragment";
    /**
     * Application context from onCreate; the toast in the callback uses it rather than the
     * activity.
     */
    Context context;
    /**
     * Created in onCreate on the main thread, so every posted load, repository queries included,
     * runs on the main thread.
     */
    Handler claimHandler;
    /**
     * The one queued load; resyncTravelClaim and getDetailFromDb each replace it, and onStart and
     * onStop repost or remove this instance.
     */
    Runnable claimRunnable;
    /**
     * True from posting a load until it starts running; onStart reposts only while it is true.
     */
    boolean claimPending;
    int eventId;
    String eventTitle;
    String content;
    View myView;
    RelativeLayout xContainer;
    DialogService dialogService;
    /**
     * Starts as the no-op listener and is reset to it in onDetach, so onActivityResult can call it
     * without a null check.
     */
    private OnEventListener mCallback = sDummyOnEventListener;
    private GenericModuleViewModel viewModel;
    /**
     * Saved under ECLAIM_ID in onSaveInstanceState.
     */
    int mCurrentPosition = -1;
    static final int TASK_FRAGMENT = 0;
    static final String TASK_FRAGMENT_TAG = "task";
    public static final String ECLAIM_ID = "id";
    /**
     * Set at the end of onCreateView; posted loads run only after onCreateView has returned, so it
     * is set by the time they call it.
     */
    DatabaseCallback callback;
    public interface OnEventListener {
        void onTaskFinished();
    }

    interface DatabaseCallback
    {
        void onFinish(EclaimDetails details);
    }

    public static OnEventListener sDummyOnEventListener = new OnEventListener() {
        @Override
        public void onTaskFinished() {
            //Great for null pattern so no need to bother about null check
        }
    };


    @Override
    public void onDetach() {
        super.onDetach();
        // Reset so a late onActivityResult reaches the no-op listener rather than one from the
        // detached activity.
        mCallback = sDummyOnEventListener;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = App.instance.getApplicationContext();
        FontManager.getInstance().initialize(context, R.xml.fonts);
        claimHandler = new Handler();
        // Scoped to this fragment; used only to mark the claim's notification as read after a
        // load.
        viewModel = new ViewModelProvider(this).get(GenericModuleViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().getWindow().setBackgroundDrawable(null);
        dialogService = new DialogService();
        // Set the action bar title
        ActionBar bar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        bar.setDisplayShowTitleEnabled(true);
        bar.setTitle("Travel Claims");
        bar.show();
        // If inflation fails, the error is only logged and onCreateView returns a null view.
        try {
            myView = inflater.inflate(R.layout.eclaim_detail_layoutv2, container, false);
            xContainer = myView.findViewById(R.id.container);
        } catch (Exception e) {
            Log.e("View error :", e.toString());
        }

        try {
            Bundle args = getArguments();
            // Without arguments nothing is loaded and the views keep their layout defaults.
            if (args != null) {
                String claimId = args.getString(ECLAIM_ID);
                String cmdType = args.getString("cmdType");
                String mRole = args.getString("role_tag");
                // Comparing from the constant side means a missing cmdType takes the local-load
                // branch.
                if(NotificationCommandType.RESYNC.getValue().equals(cmdType))
                {
                    resyncTravelClaim(claimId, mRole);
                }
                else
                    {
                       getDetailFromDb(claimId);
                }
            }
        } catch (Exception d) {
            Log.e(TAG, d.toString());
        }

        // A details row with id 0 or less counts as not found and only produces the toast.
        callback = details -> {
            if(details.getId() > 0)
                updateDetailView(details);
            else
                Toast.makeText(context, "Invalid claim id", Toast.LENGTH_LONG).show();
        };
        return myView;
    }

    private void resyncTravelClaim(String fetchedEclaimId, String mRole)
    {
        // The runnable clears claimPending as it starts, because once it is running onStart must
        // not post it again.
        claimRunnable = () ->
        {
            claimPending = false;
            DataManager.getInstance().initializeApplicationData(context, mRole, status->{
                // status 7 means the account has to log in again
                if (status != 7)
                {
                    getDetailFromDb(fetchedEclaimId);
                }
                else
                    {
                    try {
                        // The dialog only informs the user; its button just dismisses it, and no
                        // login is started here.
                        notifyRelogin();
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            });
        };
        claimPending = true;
        claimHandler.post(claimRunnable);
    }

    private void notifyRelogin()
    {
        dialogService.genericDialog(getActivity(), "Warning","Application needs to re-authenticate your account. Sorry for any inconvenience" +
                " caused. Please relogin.")
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    private void getDetailFromDb(final String fetchedClaimId)
    {
        // Cancels any load still queued so only the latest request runs; if removal throws, a
        // fresh Handler replaces the old one.
        try {
            claimHandler.removeCallbacks(claimRunnable);
        }
        catch (Exception c)
        {
            c.printStackTrace();
            claimHandler = new Handler();
        }
        claimRunnable = () -> {
            claimPending = false;
            // The inbox passes the server's claim id, the claim list and search the local row id.
            int localId = EclaimTravelRepo.INSTANCE.getEclaimTravelId(fetchedClaimId);
            // If the id maps to a positive local row id, such as 12, the row is read by that int;
            // otherwise the id string is passed on unchanged.
            EclaimDetails details = EclaimTravelRepo.INSTANCE.getEclaimDetails(localId > 0 ? localId : fetchedClaimId);
            // The notification is marked read with the id as received, whichever lookup found the
            // row.
            viewModel.setNotificationAlreadyRead(fetchedClaimId);
            callback.onFinish(details);
        };
        claimPending = true;
        claimHandler.post(claimRunnable);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStop removed a load that was still queued, so it is posted again here; removing first
        // keeps it from being queued twice.
        if (claimPending) {
            claimHandler.removeCallbacks(claimRunnable);
            claimHandler.post(claimRunnable);
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        try {
            // A load still queued when the fragment stops is held back until the fragment starts
            // again.
            claimHandler.removeCallbacks(claimRunnable);
        }
        catch (Exception t)
        {
            t.printStackTrace();
        }
    }

    /**
     * Any exception stops the filling at that field; it is logged, and the fields after it keep
     * their previous text.
     */
    public void updateDetailView(EclaimDetails details) {
        TextView txt;
        float fltAmount;
        try {
            txt = myView.findViewById(R.id.title_claim);
            txt.setText(details.getClaimDescription());

            txt = myView.findViewById(R.id.claimID);
            txt.setText(details.getClaimId());

            txt = myView.findViewById(R.id.claimMonth);
            txt.setText(details.getClaimMonth());

            Timestamp ts1 = details.getTravelStartDate();
            Timestamp ts2 = details.getTravelEndDate();

            txt = myView.findViewById(R.id.travelStartDate);
            txt.setText(AppConstant.DATE_SHORT_FORMATTER.format(ts1));

            txt = myView.findViewById(R.id.travelEndDate);
            txt.setText(AppConstant.DATE_SHORT_FORMATTER.format(ts2));

            txt = myView.findViewById(R.id.checkedBy);
            txt.setText(details.getCheckedBy());

            txt = myView.findViewById(R.id.verifiedBy);
            txt.setText(details.getVerifiedBy());

            txt = myView.findViewById(R.id.paymentIDRef);
            txt.setText(details.getPaymentId());

            txt = myView.findViewById(R.id.voucherID);
            txt.setText(details.getVoucherId());

            // Amounts are held in hundredths: 123456 becomes 1234.56 and shows as "RM 1,234.56",
            // with grouping and decimal marks from the default locale.
            fltAmount = details.getAmountWithReceipt() / 100f;
            txt = myView.findViewById(R.id.amountWithReceipt);
            txt.setText("RM " + String.format("%,.2f", fltAmount));

            fltAmount = details.getAmountWithoutReceipt() / 100f;
            txt = myView.findViewById(R.id.amountWithoutReceipt);
            txt.setText("RM " + String.format("%,.2f", fltAmount));

            ImageView imgStatus;
            fltAmount = details.getTotalClaim() / 100f;
            // Kept because fltAmount is reused below; the same total is written again to
            // totalAmountTotal.
            float totalClaim = fltAmount;
            txt = myView.findViewById(R.id.total_claim);
            txt.setText("RM " + String.format("%,.2f", fltAmount));

            imgStatus = myView.findViewById(R.id.layer1);
            // Upper-casing makes the match case-insensitive; an unknown status leaves the image as
            // it was.
            String status = details.getClaimStatus().toUpperCase();

            if ("PROCESSING".equals(status)
                    ) {
                imgStatus.setImageResource(R.drawable.processing);
            } else if ("CHECKED".equals(status)
                    ) {
                imgStatus.setImageResource(R.drawable.checked);
            } else if ("VERIFIED".equals(status)
                    ) {
                imgStatus.setImageResource(R.drawable.verified);
            } else if ("APPROVED".equals(status)
                    ) {
                imgStatus.setImageResource(R.drawable.approved);
            } else if ("PAID".equals(status)
                    ) {
                imgStatus.setImageResource(R.drawable.paid);
            }
            else if ("CANCELLED".equals(status)
                    ) {
                imgStatus.setImageResource(R.drawable.cancelled);
                imgStatus.setBackgroundColor(0xFFF38167);
                // txt still points at total_claim here, so a cancelled claim shows its total
                // struck through.
                txt.setPaintFlags(txt.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }

            fltAmount = details.getMealAllowance() / 100f;
            txt = myView.findViewById(R.id.mealAllowanceTotal);
            txt.setText("RM " + String.format("%,.2f", fltAmount));

            fltAmount = details.getDailyAllowance() / 100f;
            txt = myView.findViewById(R.id.dailyAllowanceTotal);
            txt.setText("RM " + String.format("%,.2f", fltAmount));

            fltAmount = details.getLodgingAllowance() / 100f;
            txt = myView.findViewById(R.id.lodgingAllowanceTotal);
            txt.setText("RM " + String.format("%,.2f", fltAmount));

            fltAmount = details.getMileageAllowance() / 100f;
            txt = myView.findViewById(R.id.mileadgeAllowanceTotal);
            txt.setText("RM " + String.format("%,.2f", fltAmount));

            txt = myView.findViewById(R.id.totalAmountTotal);
            txt.setText("RM " + String.format("%,.2f", totalClaim));
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
    }


    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (requestCode == TASK_FRAGMENT && resultCode == Activity.RESULT_OK) {
            // Only a successful result for request code TASK_FRAGMENT notifies the listener.
            mCallback.onTaskFinished();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores mCurrentPosition under the same key that the arguments use for the claim id.
        outState.putInt(ECLAIM_ID, mCurrentPosition);
    }



}
