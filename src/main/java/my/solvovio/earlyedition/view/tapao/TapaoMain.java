/*
 * Hosts the main tabbed screen: a ViewPager fed by MainTabAdapter and linked to the tab strip, and
 * a toolbar whose search and cart buttons open SearchMain and OrderList. It also runs a delayed
 * slide-in of the title and the cart button. As the listener for the promo, hot-pick and price
 * fragments, it turns an order request on a food card into a ConfirmOrder launch, with a
 * shared-element transition of the card image. The reveal runnable is kept in a field so onStop
 * can cancel it and onRestart can post it again.
 */
package my.solvovio.earlyedition.view.tapao;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import my.solvovio.earlyedition.R;
import my.solvovio.earlyedition.dto.tapao.FeaturedFood;

public class TapaoMain extends AppCompatActivity implements PromoMainFrag.OnFragmentInteractionListener, HotPickMainFrag.OnFragmentInteractionListener, PriceMainFrag.OnFragmentInteractionListener {

    ConstraintLayout toolbar;

    ViewPager viewPager;
    TabLayout tabLayout;

    MainTabAdapter mainTabAdapter;

    ImageView imgBtnSearch, imgBtnCart;
    TextView lblTitle;
    Animation slideIn;

    Handler animHandler;
    Runnable animRunnable;


    /**
     * One listener serves both toolbar buttons, told apart by view id; any other id does nothing.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            switch(v.getId()){
                case R.id.img_btn_search:
                    startActivity(new Intent(getApplicationContext(), SearchMain.class));
                    break;
                case R.id.img_btn_cart:
                    startActivity(new Intent(getApplicationContext(), OrderList.class));
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tapao_main);

        // Created on the main thread during onCreate, so the runnables it posts run there and may
        // touch views.
        animHandler = new Handler();

        toolbar = findViewById(R.id.main_toolbar);
        viewPager = findViewById(R.id.tapao_viewpager);
        tabLayout = findViewById(R.id.main_tabs);
        imgBtnSearch = findViewById(R.id.img_btn_search);
        imgBtnCart = findViewById(R.id.img_btn_cart);
        lblTitle = findViewById(R.id.lbl_title);

        imgBtnSearch.setOnClickListener(onClickListener);
        imgBtnCart.setOnClickListener(onClickListener);

        slideIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.tapao_slide_in_top);

        initViewPager();

        // The assignment inside the call stores the runnable, so onRestart and onStop can reuse or
        // cancel the same instance.
        animHandler.postDelayed(animRunnable = new Runnable() {
            @Override
            public void run() {
                lblTitle.setVisibility(View.VISIBLE);
                imgBtnCart.setVisibility(View.VISIBLE);

                imgBtnCart.startAnimation(slideIn);
                lblTitle.startAnimation(slideIn);
            }
        }, 600);
    }

    private void initViewPager(){
        mainTabAdapter = new MainTabAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(mainTabAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onFragmentInteraction(int code, FeaturedFood f, View v) {
        Bundle bundle = new Bundle();

        // Only code 99 is handled; any other code is ignored.
        switch(code){
            case 99:
                /*
                 *   Pass FeaturedFood to ConfirmOrder to finalize
                 *   ordering
                 * */

                bundle.putSerializable("selectedFood", f);

                Intent confirmOrder = new Intent(getApplicationContext(), ConfirmOrder.class);
                confirmOrder.putExtras(bundle);

                // v is the tapped card, so this lookup finds that card's own image rather than
                // another cell's.
                View imgFood = v.findViewById(R.id.img_food);
                // The shared-element transition pairs views by this name.
                imgFood.setTransitionName("to_detail");

                Pair<View, String> pair = Pair.create(imgFood, imgFood.getTransitionName());
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, pair);
                Bundle activityBundle = options.toBundle();

                startActivity(confirmOrder, activityBundle);
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // Re-posts the reveal only while the title is still hidden, so returning after it has run
        // does not replay the animation.
        if(animHandler != null && animRunnable != null && lblTitle.getVisibility() != View.VISIBLE) {
            animHandler.postDelayed(animRunnable, 600);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        try {
            if(animHandler != null) {
                // Drops the pending reveal if the activity stops within 600 ms; onRestart posts it
                // again while the title is still hidden.
                animHandler.removeCallbacks(animRunnable);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
