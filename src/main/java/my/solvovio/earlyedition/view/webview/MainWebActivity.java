/*
 * Shows the content a caller passes in through the launching intent: a "url" extra opens in a
 * JavaScript-enabled WebView, and otherwise an "other" extra is shown as plain text. While a page
 * loads, a shimmering loading label stands in for the browser, and the page-finished callback
 * swaps in the WebView and an address bar holding the loaded address. Plain text is shown only
 * when the app's payment-module subscription check passes. If neither extra is present, no content
 * is loaded. The back key steps through the WebView's history before leaving the activity.
 */
package my.solvovio.earlyedition.view.webview;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;

import my.solvovio.earlyedition.App;
import my.solvovio.earlyedition.R;

public class MainWebActivity extends AppCompatActivity {

    WebView webView;
    ShimmerTextView txtLoading;
    Toolbar addressBar;
    EditText valUrl;

    TextView txtResult;

    String url;

    Shimmer shimmer;

    ConstraintLayout otherLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_web);

        webView = findViewById(R.id.main_webview);
        txtLoading = findViewById(R.id.txt_loading);
        addressBar = findViewById(R.id.address_bar);
        valUrl = findViewById(R.id.edittext_url);

        txtResult = findViewById(R.id.txt_qr_result);
        otherLayout = findViewById(R.id.other_layout);

        webView.getSettings().setJavaScriptEnabled(true);

        shimmer = new Shimmer();

        // The callback fires for every page that finishes, including later navigations, so the
        // address field always shows the most recently loaded URL, which can differ from the
        // requested one after redirects.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                shimmer.cancel();
                txtLoading.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                addressBar.setVisibility(View.VISIBLE);
                valUrl.setVisibility(View.VISIBLE);

                valUrl.setText(url);
            }
        });

        // getStringExtra yields null when the extra is absent, which sends control to the
        // plain-text branch below.
        try {
            url = getIntent().getStringExtra("url");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if(url!=null){
            txtLoading.setVisibility(View.VISIBLE);

            shimmer.start(txtLoading);
            webView.loadUrl(url);
        }else{
            // Non-URL content: hide the browser and show the raw text instead
            if((url = getIntent().getStringExtra("other"))!=null){
                // The url field now holds the "other" text rather than an address.
                txtLoading.setVisibility(View.GONE);
                webView.setVisibility(View.GONE);
                addressBar.setVisibility(View.GONE);
                otherLayout.setVisibility(View.VISIBLE);
                txtResult.setVisibility(View.VISIBLE);

                // If the subscription check throws, the catch shows an unsupported-code message
                // instead of the text.
                try {
                    if(!App.instance.isSubscribeToPaymentModule()){
                        txtResult.setText("This QR Code only valid for authorized user");
                    }else {
                        txtResult.setText(url);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    txtResult.setText("This QR Code is not supported by SOLVOVIO Now scanner");
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only while the WebView has history. Otherwise the default handling
        // runs.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
