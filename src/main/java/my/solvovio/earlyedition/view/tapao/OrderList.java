/*
 * Shows the signed-in user's pre-orders in a list and lets the user cancel one by swiping a row
 * and tapping its button, then confirming a dialog. onCreate wires the views and the swipe
 * handling, then calls loadData, which fetches the orders from TapaoService and fills
 * orderedFoodList and the adapter. A confirmed cancel goes from confirmDelete to cancelOrder. On
 * success, cancelOrder marks the local item cancelled and rebuilds the adapter so the row redraws.
 * orderedFoodList is shared state: loadData sets it, and the cancel path reads and mutates it by
 * row position.
 */
package my.solvovio.earlyedition.view.tapao;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import java.util.Arrays;
import java.util.List;

import my.solvovio.earlyedition.R;
import my.solvovio.earlyedition.dto.tapao.OrderedFood;
import my.solvovio.earlyedition.repository.local.databaseV2.AccountRepo;
import my.solvovio.earlyedition.repository.remote.tapao.CancelOrderCallback;
import my.solvovio.earlyedition.repository.remote.tapao.FetchCallback;
import my.solvovio.earlyedition.repository.remote.tapao.TapaoService;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class OrderList extends AppCompatActivity {
    /**
     * Null until the first fetch succeeds, then replaced whole on each fetch; it is an
     * Arrays.asList view, so items can be edited in place but not added or removed.
     */
    List<OrderedFood> orderedFoodList;
    RecyclerView orderListRv;
    OrderListAdapter orderListAdapter;
    TextView lblNoOrder, lblOrderList;
    ImageView btnImgInfo;
    TapaoService service;
    ProgressBar progressBar;
    ProgressDialog progressDialog;
    Animation slideDown;
    Handler animHandler;
    Runnable animRunnable;
    Button btnRetry;
    LinearLayout retryWrapper;
    LinearLayout parentlayout;
    Snackbar snackbar;
    SwipeController swipeController = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);

        service = new TapaoService();
        // Must run before any cancel can start, because cancelOrder and showSnackBar both call
        // show or dismiss on this dialog.
        buildProgressDialog();

        animHandler = new Handler();

        slideDown = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.tapao_slide_in_top);

        parentlayout = findViewById(R.id.orderlist_wrapper);
        orderListRv = findViewById(R.id.order_list_recyclerview);
        lblNoOrder = findViewById(R.id.lbl_no_order);
        lblOrderList = findViewById(R.id.lbl_orderlist);
        btnImgInfo = findViewById(R.id.img_btn_info);
        orderListRv.setLayoutManager(new LinearLayoutManager(OrderList.this));
        progressBar = findViewById(R.id.progressbar_orderlist);
        btnRetry = findViewById(R.id.btn_retry_orderlist);
        retryWrapper = findViewById(R.id.retry_wrapper_orderlist);

        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadData();
            }
        });

        loadData();
        // The header label and info button appear 600 ms after the fetch starts, each sliding in
        // from the top; the runnable is kept in animRunnable.
        animHandler.postDelayed(animRunnable = new Runnable() {
            @Override
            public void run() {
                lblOrderList.setVisibility(View.VISIBLE);
                btnImgInfo.setVisibility(View.VISIBLE);
                lblOrderList.startAnimation(slideDown);
                btnImgInfo.startAnimation(slideDown);
            }
        }, 600);

        btnImgInfo.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                showDialog();
            }
        });

        //Handles item swipe menu
        swipeController = new SwipeController(new SwipeControllerActions() {
            // Tapping the button revealed on a swiped row opens the cancel confirmation for that
            // row's position.
            @Override
            public void onRightClicked(int position) {
                confirmDelete(position);
            }

            @Override
            public void onSwipe(int position) {
                super.onSwipe(position);
            }
        });
        // ItemTouchHelper passes swipe gestures on the list to SwipeController.
        ItemTouchHelper itemTouchhelper = new ItemTouchHelper(swipeController);
        itemTouchhelper.attachToRecyclerView(orderListRv);

        // Forwards every draw pass of the list to the controller, so it can paint the revealed
        // button onto the canvas.
        orderListRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                swipeController.onDraw(c);
            }
        });
    }

    private void buildProgressDialog(){
        progressDialog = new ProgressDialog(OrderList.this);
        progressDialog.setIndeterminate(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("Cancelling order, please wait..");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * The status check runs on the local copy when "Yes" is tapped. An order already cancelled or
     * ready for pick-up only gets a red Snackbar and sends no request. A null status, or any other
     * status id, goes on to cancelOrder.
     */
    private void confirmDelete(final int position){
        new AlertDialog.Builder(OrderList.this)
                .setTitle("Cancel Order")
                .setMessage("Confirm cancel this order?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // After a successful cancel the local status already says cancelled, so a
                        // second attempt on the same row stops here.
                        OrderedFood.Status status = orderedFoodList.get(position).getStatus();
                        if(status != null && status.getId() == OrderedFood.STATUS_CANCELLED){
                            showSnackBar("This order has already been cancelled", "bad");
                        } else if(status != null && status.getId() == OrderedFood.STATUS_READY){
                            showSnackBar("Sorry, cannot cancel order. Your food is ready for pick-up", "bad");
                        } else {
                            cancelOrder(position);
                        }
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                    }
                })
                .show();
    }

    /**
     * The spinner dialog cannot be dismissed by the user, so it blocks the screen until one of the
     * two callbacks closes it.
     */
    private void cancelOrder(final int pos){
        progressDialog.show();

        int id = orderedFoodList.get(pos).getId();
        service.cancelPreOrder(id, "4", "Tapao", getApplicationContext(), new CancelOrderCallback<Response<ResponseBody>>() {
            @Override
            public void onUpdatePreOrder(Response<ResponseBody>... results) {
                // An HTTP error status means the order was not cancelled.
                if (!results[0].isSuccessful()) { onFailUpdatePreOrder(results[0].code() + " : " + results[0].message()); return; }
                // Reached only for a successful HTTP response.
                Log.i("result : ", Arrays.asList(results).toString());
                // The fetched order may carry no Status object, so one is created before the id
                // and description are set.
                if (orderedFoodList.get(pos).getStatus() == null) orderedFoodList.get(pos).setStatus(new OrderedFood.Status());
                orderedFoodList.get(pos).getStatus().setId(OrderedFood.STATUS_CANCELLED);
                orderedFoodList.get(pos).getStatus().setDescription("cancel");
                // A fresh adapter rebinds every row, showing the cancelled overlay. setAdapter
                // resets the scroll, so the list scrolls back to the row the user swiped.
                orderListRv.setAdapter(new OrderListAdapter(getApplicationContext(), orderedFoodList));
                orderListRv.scrollToPosition(pos);
                orderListRv.invalidate();
                // Any exception from dismissing is printed and ignored, so the success Snackbar
                // still shows; showSnackBar also dismisses the dialog.
                try {
                    progressDialog.dismiss();
                } catch (Exception e){
                    e.printStackTrace();
                }

                showSnackBar("Your order has been successfully cancelled", "good");
            }

            @Override
            public void onFailUpdatePreOrder(String errorMessage) {
                Log.e("result error : ", errorMessage);
                try {
                    progressDialog.dismiss();
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Used at start-up and by the retry button. It hides the retry panel and shows the spinner
     * until one of the callbacks finishes.
     */
    private void loadData(){
        retryWrapper.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        String currentUser = AccountRepo.INSTANCE.getCurrentUser(getApplicationContext());

        service.fetchPreOrderList(currentUser,"Tapao", getApplicationContext(),
                new FetchCallback<OrderedFood>() {
            @Override
            public void onFetched(OrderedFood... results) {
                orderedFoodList = Arrays.asList(results);


                // An empty result shows only the "no order" label; the adapter already on the list
                // is not replaced.
                if(orderedFoodList.size() == 0) {
                    lblNoOrder.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                } else {
                    if(lblNoOrder.getVisibility() == View.VISIBLE){
                        lblNoOrder.setVisibility(View.GONE);
                    }

                    // A new adapter replaces any earlier one, and scheduleLayoutAnimation plays
                    // the list's layout animation on the next layout pass.
                    orderListAdapter = new OrderListAdapter(getApplicationContext(), orderedFoodList);
                    orderListRv.setAdapter(orderListAdapter);
                    orderListRv.scheduleLayoutAnimation();
                    orderListAdapter.notifyDataSetChanged();

                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailedFetch(String errorMessage) {
                Log.e("Error :", errorMessage);

                progressBar.setVisibility(View.GONE);
                retryWrapper.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * The tag "good" gives the theme colour and any other string gives red. The progress dialog is
     * dismissed first, so a Snackbar never sits under the blocking spinner.
     */
    private void showSnackBar(String msg, String tag){
        progressDialog.dismiss();

        snackbar = Snackbar.make(findViewById(R.id.orderlist_wrapper), msg, Snackbar.LENGTH_LONG).setAction("Dismiss", null);

        View snackBarView = snackbar.getView();
        if(tag.equals("good")){
            snackBarView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.tapao_theme));
        } else {
            snackBarView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), android.R.color.holo_red_light));
        }

        snackbar.show();
    }

    /**
     * Removes any fragment already tagged "dialog" so only one help dialog is open. The
     * transaction goes on the back stack, so Back closes the dialog.
     */
    void showDialog() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment prev = getSupportFragmentManager().findFragmentByTag("dialog");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);

        // Create and show the dialog.
        HelpFragment newFragment = HelpFragment.newInstance(6);
        newFragment.show(ft, "dialog");
    }
}
