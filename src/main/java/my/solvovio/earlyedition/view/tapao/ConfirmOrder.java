/*
 * Shows a confirmation screen for one food item passed in through the launching intent, lets the
 * user choose a quantity and a pickup date and time, and submits a pre-order. onCreate binds the
 * views, reads the item, starts the wallet balance fetch, fills the item details, and then reveals
 * the views with delayed slide animations. The quantity, the item's price in cents and the wallet
 * balance are shared by the stepper clicks and the balance callback, which together switch an
 * insufficient-balance warning on and off. The date picker calls onDateSet, which opens the time
 * picker, and onTimeSet then replaces the default pickup timestamp. addToOrder validates the order
 * and hands it to placeOrder, whose callback reports the result and closes the screen on success.
 */
package my.solvovio.earlyedition.view.tapao;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;
import com.squareup.picasso.Picasso;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import my.solvovio.earlyedition.R;
import my.solvovio.earlyedition.dto.tapao.FeaturedFood;
import my.solvovio.earlyedition.dto.tapao.Item;
import my.solvovio.earlyedition.dto.tapao.ItemAttribute;
import my.solvovio.earlyedition.dto.tapao.PreOrder;
import my.solvovio.earlyedition.dto.unimaspay.WalletInfo;
import my.solvovio.earlyedition.repository.local.databaseV2.AccountRepo;
import my.solvovio.earlyedition.repository.remote.tapao.PreOrderCallback;
import my.solvovio.earlyedition.repository.remote.tapao.TapaoService;
import my.solvovio.earlyedition.repository.remote.unimaspay.FetchCallback;
import my.solvovio.earlyedition.repository.remote.unimaspay.PayService;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * The activity is its own listener for both pickers: the date picker reports to onDateSet and the
 * time picker to onTimeSet.
 */
public class ConfirmOrder extends AppCompatActivity implements DatePickerDialog.OnDateSetListener,
        TimePickerDialog.OnTimeSetListener {

    TapaoService service;
    FeaturedFood food;
    TextView txtFoodName, txtDiscount, txtMerchantDetail, txtOrderQuantity, txtAddQ, txtMinusQ,
            txtPickupTime, txtTotalOrder, lblTotalOrder, lblPickupTime, lblAvaBal, txtInsufficeBal;
    ShimmerTextView txtBalance;
    Button btnOrderNow, btnAddOrder, btnMinusOrder;
    View line, line2;
    ConstraintLayout pickupTImeWrapper;
    LinearLayout logoWrapper;
    CardView cardview_stepper, cardViewDisco;
    Animation slideInLeft, slideInRight, slideUp;
    Shimmer shimmer;
    Handler animHandler1, animHandler2;
    /**
     * The second postDelayed in onCreate reassigns animRunnable1 to the order-button reveal, so
     * onStop and onRestart act on that runnable only.
     */
    Runnable animRunnable1, animRunnable2;
    PayService payService;
    /**
     * selectedDate holds the unpadded day-month-year text from onDateSet until onTimeSet appends a
     * time to it. finalDate and defaultDate hold display text in the "dd MMM yyyy hh:mm a"
     * pattern.
     */
    String totalBalance,selectedDate, finalDate,defaultDate;
    /**
     * orderQuantity starts at 1, so the first total equals one unit price. The minus stepper can
     * bring it down to 0, which addToOrder rejects. totalBalanceInt stays 0 until the wallet fetch
     * succeeds, so before then any positive total shows the warning.
     */
    int orderQuantity = 1,totalBalanceInt;
    ProgressDialog progressDialog;
    Snackbar snackbar;
    ImageView imgVeg, imgGf, imgHalal, imgSpicy, imgFood;
    List<ItemAttribute> attList;
    /**
     * Pickup time in epoch milliseconds, truncated to whole seconds. setDefaultPickupTime sets it
     * to now plus 20 minutes and onTimeSet replaces it. addToOrder copies it into the order only
     * when it is nonzero.
     */
    long timestamp = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_order_v2);
        //tapao service
        service = new TapaoService();
        //pay service
        payService = new PayService();
        shimmer = new Shimmer();
        animHandler1 = new Handler();
        //animation
        slideInLeft = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_left);
        slideInRight = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_right_tapao);
        slideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_from_bottom);
        txtFoodName = findViewById(R.id.txt_food_name);
        txtInsufficeBal = findViewById(R.id.txt_insuff_bal_warning);
        txtDiscount = findViewById(R.id.txt_discount);
        txtBalance = findViewById(R.id.txt_balance);
        txtMerchantDetail = findViewById(R.id.txt_merchant_detail);
        txtOrderQuantity = findViewById(R.id.txt_order_quantity);
        lblAvaBal = findViewById(R.id.lbl_ava_bal);
        lblTotalOrder = findViewById(R.id.lbl_total_order);
        txtTotalOrder = findViewById(R.id.txt_total_order);
        txtPickupTime = findViewById(R.id.txt_pickup_time);
        lblPickupTime = findViewById(R.id.lbl_pickup);
        imgVeg = findViewById(R.id.img_veg);
        imgGf = findViewById(R.id.img_gf);
        imgSpicy = findViewById(R.id.img_spicy);
        imgHalal = findViewById(R.id.img_halal);
        imgFood = findViewById(R.id.img_food);
        btnOrderNow = findViewById(R.id.btn_order_now);
        pickupTImeWrapper = findViewById(R.id.pickuptime_wrapper);
        cardViewDisco = findViewById(R.id.card_view_discount);
        //layout
        line = findViewById(R.id.line);
        line2 = findViewById(R.id.line2);
        logoWrapper = findViewById(R.id.logo_wrapper);
        cardview_stepper = findViewById(R.id.cardview_stepper_tapao);
        txtAddQ = findViewById(R.id.txt_step_plus_tapao);
        txtMinusQ = findViewById(R.id.txt_step_minus_tapao);


        //create dialog

        createDialog();
        // The item arrives as a Serializable extra under "selectedFood". Without extras, food
        // stays null.
        Bundle bundle = this.getIntent().getExtras();
        //get featuredFood
        if (bundle != null) {
            //get food object
            food = (FeaturedFood) bundle.getSerializable("selectedFood");
            try {
                // A null item or a null attribute list throws here. The throw is caught and
                // logged, leaving attList null, which initializeFoodDetail treats as having no
                // attributes.
                Log.i("att : ", food.getItemAttributeList().toString());
                attList = food.getItemAttributeList();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        imgFood.setTransitionName("to_detail");
        //fetch wallet info
        fetchWalletInfo();
        //set default pickup time
        setDefaultPickupTime();

        //initialize
        try {
            // The placeholder text shimmers until the wallet callback replaces it and cancels the
            // shimmer started below.
            txtBalance.setText("Fetching info..");
            initializeFoodDetail();
        } catch (Exception e) {
            e.printStackTrace();
        }
        //handlers
        animHandler1.postDelayed((animRunnable1 = new Runnable() {
            @Override
            public void run() {
                txtFoodName.setVisibility(View.VISIBLE);
                txtFoodName.setAnimation(slideInLeft);

                txtMerchantDetail.setVisibility(View.VISIBLE);
                txtMerchantDetail.setAnimation(slideInLeft);

                txtOrderQuantity.setVisibility(View.VISIBLE);
                txtOrderQuantity.setAnimation(slideInLeft);

                lblPickupTime.setVisibility(View.VISIBLE);
                lblPickupTime.setAnimation(slideInLeft);

                lblAvaBal.setVisibility(View.VISIBLE);
                lblAvaBal.setAnimation(slideInLeft);

                txtFoodName.setVisibility(View.VISIBLE);


                txtBalance.setVisibility(View.VISIBLE);
                txtBalance.setAnimation(slideInLeft);

                cardview_stepper.setVisibility(View.VISIBLE);
                cardview_stepper.setAnimation(slideInRight);

                txtPickupTime.setVisibility(View.VISIBLE);
                txtPickupTime.setAnimation(slideInRight);

                txtTotalOrder.setVisibility(View.VISIBLE);
                txtTotalOrder.setAnimation(slideInRight);

                lblTotalOrder.setVisibility(View.VISIBLE);
                lblTotalOrder.setAnimation(slideInRight);

                line.setVisibility(View.VISIBLE);
                line.setAnimation(slideInRight);

                line2.setVisibility(View.VISIBLE);
                line2.setAnimation(slideInRight);

                logoWrapper.setVisibility(View.VISIBLE);
                logoWrapper.setAnimation(slideInRight);
            }
        }), 500);

        // The order button slides up 200 ms after the other views, at 700 ms.
        animHandler1.postDelayed((animRunnable1 = new Runnable() {
            @Override
            public void run() {
                btnOrderNow.setVisibility(View.VISIBLE);
                btnOrderNow.setAnimation(slideUp);
            }
        }), 700);
        //start shimmer
        shimmer.start(txtBalance);

        //listeners
        pickupTImeWrapper.setOnClickListener(onClickListener);
        btnOrderNow.setOnClickListener(onClickListener);
        txtAddQ.setOnClickListener(onClickListener);
        txtMinusQ.setOnClickListener(onClickListener);

    }

    ///set default timestamp
    private void setDefaultPickupTime() {
        try {
            // Example: adding 1,200,000 ms (20 minutes) to 1,000,000,123 gives 1,001,200,123.
            // Dividing by 1000 and multiplying back gives 1,001,200,000, which drops the
            // milliseconds.
            Long now = new Date().getTime();
            //20 minutes from now
            now += 1200 * 1000;
            //to sec
            timestamp = Long.parseLong(Long.toString(now / 1000L)) * 1000L;
            // This uses the same 12-hour pattern with an AM/PM marker as onTimeSet, so the default
            // time and a chosen time display alike.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy hh:mm a");
            String stringFromDate = simpleDateFormat.format(timestamp);
            //set default
            defaultDate  = stringFromDate;
            txtPickupTime.setText(stringFromDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void fetchWalletInfo() {
        String user = AccountRepo.INSTANCE.getCurrentUser(getApplicationContext());
        // The fetch is asynchronous. On success the callback writes the balance text and, when the
        // item is known, compares the integer balance with price in cents times quantity. For
        // example, price 450 and quantity 3 gives 1350, so a balance of 1000 shows the warning.
        payService.fetchWalletInfoRetrofit(user, getApplicationContext(), new FetchCallback<WalletInfo>() {
            @Override
            public void onFetched(WalletInfo... items) {
                // An empty result array changes nothing, so the placeholder text and the shimmer
                // stay as they are.
                if (items.length > 0) {
                    WalletInfo walletInfo = items[0];
                    totalBalance = walletInfo.getTotalBalanceInRM();
                    totalBalanceInt = walletInfo.getTotalBalance();
                    txtBalance.setText("RM" + totalBalance);
                    shimmer.cancel();
                    if (food != null) {
                        if (totalBalanceInt < food.getFinalPriceInCents() * orderQuantity) {
                            txtInsufficeBal.setVisibility(View.VISIBLE);
                        } else {
                            txtInsufficeBal.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onFailedFetch(String message) {
                // On failure the balance text is replaced and the shimmer stopped. totalBalanceInt
                // keeps 0, so the stepper checks treat the balance as zero.
                txtBalance.setText("Unable to fetch data");
                shimmer.cancel();
            }
        });

    }

    /**
     * The dialog cannot be cancelled by the back key or an outside touch, so the spinner stays
     * until showSnackBar or an order callback dismisses it.
     */
    private void createDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("Placing order, please wait..");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    //add to order
    private void addToOrder() {
        //show dialog
        if (progressDialog != null)
            progressDialog.show();
        //get user
        String user = AccountRepo.INSTANCE.getCurrentUser(getApplicationContext());

        //add to order - pre order object
        PreOrder preOrder = new PreOrder();
        // The order carries only the buyer, the quantity and an Item holding just the food id.
        preOrder.setBuyer(user);
        preOrder.setQuantity(orderQuantity);
        Item item = new Item();
        item.setId(this.food.getId());
        preOrder.setItem(item);

        //set dates
        if (parseCreatedDate() != 0) {
            preOrder.setCreatedDate(parseCreatedDate());
        }
        // After setDefaultPickupTime succeeds, timestamp is nonzero, so the 20-minute default is
        // sent when the user never opens the pickers.
        if (this.timestamp != 0)
            preOrder.setPickupDate(this.timestamp);

        //validate
        if (preOrder.getQuantity() <= 0) {
            showSnackBar("Please select a valid quantity");
        } else if (preOrder.getPickupDate() <= 0L) {
            showSnackBar("Please select a valid pickup time and date");
        } else if (preOrder.getItem() == null) {
            showSnackBar("Something went wrong, please try again later");
        } else {
            placeOrder(preOrder);
        }


    }

    private void showSnackBar(String message) {
        // Every caller reaches this point with the progress dialog showing, so it is dismissed
        // before the error bar appears.
        progressDialog.dismiss();
        snackbar = Snackbar.make(findViewById(R.id.nested_sv_confirm_order),
                message, Snackbar.LENGTH_LONG)
                .setAction("Dismiss", null);

        View sbView = snackbar.getView();
        sbView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), android.R.color.holo_red_light));
        TextView textView = sbView.findViewById(R.id.snackbar_text);
        // getDimension returns pixels, which is why the unit passed is COMPLEX_UNIT_PX.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,

                getResources().getDimension(R.dimen.snackbar_textsize));

        snackbar.show();
    }

    //parse date from client local time
    private long parseCreatedDate() {
        Date date = new Date();
        long valueCreated = date.getTime();
        // Drops the milliseconds the same way as the pickup timestamp, for example 1,000,000,999
        // becomes 1,000,000,000.
        valueCreated = Long.parseLong(Long.toString(valueCreated / 1000L)) * 1000L;
        return valueCreated;
    }

    private long parsePickUpDate() {
        Date start = null;
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        try {
            start = sdf.parse(finalDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        long value = 0;
        if (start != null) {
            value = start.getTime();
            value = Long.parseLong(Long.toString(value / 1000L)) * 1000L;
        }
        return value;
    }

    private void placeOrder(PreOrder preOrder) {
        // On success the callback shows a theme-coloured snackbar and closes the activity after a
        // delay. On failure the screen stays open so the user can submit again.
        service.preOrderFoodRetrofit(preOrder, "Tapao", getApplicationContext(), new PreOrderCallback<Response<ResponseBody>>() {
            @Override
            public void onPreOrder(Response<ResponseBody>... items) {
                // An HTTP error status means the order was refused.
                if (!items[0].isSuccessful()) { onFailedPreOrder(items[0].code() + " : " + items[0].message()); return; }
                Log.i("Result :", items.toString());
                //dismiss
                try {
                    // Any exception from dismiss is only logged, so the snackbar and the delayed
                    // finish still run.
                    progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                //show snackbar success
                snackbar = Snackbar.make(findViewById(R.id.nested_sv_confirm_order),
                        "Your order has been received and being processed", Snackbar.LENGTH_LONG)
                        .setAction("Dismiss", null);

                View sbView = snackbar.getView();
                sbView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.tapao_theme));
                TextView textView = sbView.findViewById(R.id.snackbar_text);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,

                        getResources().getDimension(R.dimen.snackbar_textsize));

                snackbar.show();
                try {
                    // finish is deferred so the success snackbar stays visible for 2 seconds
                    // before the activity closes.
                    finishWithHandler();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailedPreOrder(String message) {
                // Reached both from the remote service and from the non-successful status branch
                // above. The passed message is not shown; the user always sees the same fixed
                // text.
                Log.i("Result :", "error");
                //dismiss
                try {
                    progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //show snackbar error
                snackbar = Snackbar.make(findViewById(R.id.nested_sv_confirm_order),
                        "Unable to place your order, please try again", Snackbar.LENGTH_LONG)
                        .setAction("Dismiss", null);

                View sbView = snackbar.getView();
                sbView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), android.R.color.holo_red_light));
                TextView textView = sbView.findViewById(R.id.snackbar_text);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,

                        getResources().getDimension(R.dimen.snackbar_textsize));

                snackbar.show();
            }
        });
    }

    //close activity with handler
    private void finishWithHandler() throws Exception {
        Handler handler = new Handler();
        // Delays finish by 2000 ms.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 2000);

    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // Reposts only the order-button reveal, and only while the button is still hidden, which
        // happens when onStop removed the runnable before it ran.
        if (animHandler1 != null && animRunnable1 != null && btnOrderNow.getVisibility() != View.VISIBLE) {
            animHandler1.postDelayed(animRunnable1, 700);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            // Removing the pending reveal keeps it from running while the activity is stopped;
            // onRestart posts it again if needed.
            if (animHandler1 != null)
                animHandler1.removeCallbacks(animRunnable1);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.pickuptime_wrapper:
                    Calendar now = Calendar.getInstance();
                    // The picker opens on today's date, and the chosen date arrives in onDateSet.
                    DatePickerDialog dpd = DatePickerDialog.newInstance(ConfirmOrder.this,
                            now.get(Calendar.YEAR), // Initial year selection
                            now.get(Calendar.MONTH), // Initial month selection
                            now.get(Calendar.DAY_OF_MONTH) // Inital day selection
                    );

                    dpd.show(getFragmentManager(), "Datepickerdialog");
                    break;
                case R.id.btn_order_now:
                    addToOrder();
                    break;
                case R.id.txt_step_minus_tapao:
                    // The guard keeps the quantity from going below 0. At 0 the total shows RM0.00
                    // and addToOrder rejects the order.
                    if (orderQuantity > 0) {
                        orderQuantity--;
                        txtOrderQuantity.setText(String.valueOf(orderQuantity) + " order(s)");
                        // Example: 450 cents times 2 is 900, divided by 100 gives 9.00, shown as
                        // RM9.00. Locale.US keeps the decimal separator a dot.
                        txtTotalOrder.setText("RM" + String.format(Locale.US, "%.2f",
                                (double) ((food.getFinalPriceInCents() * orderQuantity)) / 100));
                        if (totalBalanceInt < food.getFinalPriceInCents()*orderQuantity){
                            txtInsufficeBal.setVisibility(View.VISIBLE);
                        } else {
                            txtInsufficeBal.setVisibility(View.GONE);
                        }
                    }
                    break;
                case R.id.txt_step_plus_tapao:
                    // There is no upper bound on the quantity; the total is an int product of
                    // price and quantity.
                    orderQuantity++;
                    txtOrderQuantity.setText(String.valueOf(orderQuantity) + " order(s)");
                    // The quantity never drops below 0, so after the increment it is at least 1
                    // and this branch always runs.
                    if (orderQuantity > 0) {
                        txtTotalOrder.setText("RM" + String.format(Locale.US, "%.2f",
                                (double) ((food.getFinalPriceInCents() * orderQuantity)) / 100));
                    }
                    // Rechecks the balance on each step, so the warning follows the quantity in
                    // both directions.
                    if (totalBalanceInt < food.getFinalPriceInCents()*orderQuantity){
                        txtInsufficeBal.setVisibility(View.VISIBLE);
                    } else {
                        txtInsufficeBal.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    };

    /**
     * Fills the item views. onCreate catches anything thrown here, so a failure partway leaves the
     * later views at their layout state.
     */
    private void initializeFoodDetail() throws Exception {
        //photo url
        String photoUrl = "https://store.example/shopcloud/api/item/" + food.getId() + "/photo/";

        // Picasso shows the same fallback drawable while the photo loads and when loading fails.
        Picasso.get().load(photoUrl)
                .placeholder(R.drawable.anon_meal)
                .error(R.drawable.anon_meal)
                .into(imgFood);
        if (food != null) {
            //name
            txtFoodName.setText(food.getName());
            //merchant
            if (food.getShop().getLocation() != null) {
                // The merchant line reads "shop at location" when a location exists, otherwise
                // just the shop name.
                txtMerchantDetail.setText(food.getShop().getShopName() + " at " + food.getShop().getLocation());
            } else {
                txtMerchantDetail.setText(food.getShop().getShopName());
            }

            //discount
            if (food.getDiscount() != null && food.getDiscount() > 0) {
                //visible
                txtDiscount.setVisibility(View.VISIBLE);
                cardViewDisco.setVisibility(View.VISIBLE);
                txtDiscount.setText("-" + String.valueOf(food.getDiscount()) + "%");
            } else {
                txtDiscount.setVisibility(View.GONE);
                cardViewDisco.setVisibility(View.GONE);
            }
            //total
            txtTotalOrder.setText("RM" + String.format(Locale.US, "%.2f", food.getFinalPriceInCents() / 100.00));

            //set quantity
            txtOrderQuantity.setText(String.valueOf(orderQuantity) + " order(s)");

            //attributes
            if (attList != null) {
                // Null entries are skipped and codes other than the four matched ones are ignored.
                // Icons are only turned on here, never hidden.
                for (ItemAttribute itemAtt : attList) {
                    if (itemAtt != null) {
                        // The code comparison is case-sensitive.
                        if (itemAtt.getAttribute().getCode().equals("GF")) {
                            imgGf.setVisibility(View.VISIBLE);
                        } else if (itemAtt.getAttribute().getCode().equals("HALAL")) {
                            imgHalal.setVisibility(View.VISIBLE);
                        } else if (itemAtt.getAttribute().getCode().equals("VG")) {
                            imgVeg.setVisibility(View.VISIBLE);
                        } else if (itemAtt.getAttribute().getCode().equals("SPICY")) {
                            imgSpicy.setVisibility(View.VISIBLE);
                        }

                    }
                }
            }
        }
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based like Calendar.MONTH, hence the +1. Nothing is zero-padded, so
        // day 7 in month index 2 gives "7-3-" followed by the year.
        selectedDate = dayOfMonth + "-" + (monthOfYear + 1) + "-" + year;
        // The time picker opens right after a date is chosen. Cancelling it leaves selectedDate
        // set but the pickup timestamp unchanged.
        openTimePicker();
    }

    private void openTimePicker() {
        Calendar now = null;
        now = Calendar.getInstance();
        //custom time picker

        TimePickerDialog tpd = TimePickerDialog.newInstance(this, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true);
        // The empty cancel handler means dismissing the time picker keeps the previous pickup
        // time.
        tpd.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });

        tpd.show(getFragmentManager(), "Timepickerdialog");

    }

    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
        // Zero padding builds HH:mm:ss, for example hour 9, minute 5, second 0 gives "09:05:00".
        String hourString = hourOfDay < 10 ? "0" + hourOfDay : "" + hourOfDay;
        String minuteString = minute < 10 ? "0" + minute : "" + minute;
        String secondString = second < 10 ? "0" + second : "" + second;
        String time = hourString + ":" + minuteString + ":" + secondString;

        String dateString = selectedDate + " " + time;

        // This pattern matches selectedDate plus the padded time. SimpleDateFormat reads a
        // one-digit day or month into the two-letter fields because a dash follows each of them.
        SimpleDateFormat formatterFrom = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        Date date = null;
        try {
            date = formatterFrom.parse(dateString);
            //to sec
            timestamp = Long.parseLong(Long.toString(date.getTime() / 1000L)) * 1000L;
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy hh:mm a");
            // Reformatted into the same display pattern as the default pickup text.
            finalDate = simpleDateFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // If parsing fails, timestamp and finalDate keep their previous values, and the label
        // shows that earlier finalDate.
        txtPickupTime.setText(finalDate);
    }
}
