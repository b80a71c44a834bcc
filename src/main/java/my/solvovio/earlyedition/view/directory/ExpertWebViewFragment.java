/*
 * Shows a fixed web page in a WebView with JavaScript enabled. While the page has history, the
 * Back key steps back through it instead of leaving. onCreate clears the host activity's window
 * background before calling the superclass. canGoBack lets callers ask whether the WebView has
 * history to go back through.
 */
package my.solvovio.earlyedition.view.directory;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import my.solvovio.earlyedition.R;

public class ExpertWebViewFragment extends Fragment {

    WebView webView;


    @Override
    public void onCreate(final Bundle savedInstanceState) {

        // Affects the whole host activity's window, not just this fragment's view.
        getActivity().getWindow().setBackgroundDrawable(null);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = inflater.inflate(R.layout.expert_webview_layout, container, false);
        webView = result.findViewById(R.id.expert_webview);
        // Runs after webView is assigned, because showContent uses it straight away.
        showContent();
        return result;

    }

    private void showContent() {
        try {
            webView.getSettings().setJavaScriptEnabled(true);
            webView.loadUrl("https://staff-directory.example");

            webView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Back is consumed on both the down and the up event while there is history,
                    // so the activity does not handle it. goBack runs only on the up event, so one
                    // press goes back one page; with no history, false lets Back reach the
                    // activity.
                    if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                        if (event.getAction() == KeyEvent.ACTION_UP) {
                            webView.goBack();
                        }
                        return true;
                    }
                    return false;
                }
            });
        } catch (Exception e) {
            Log.e("Error Webview", e.toString());
        }


    }


    /**
     * Relies on onCreateView having set webView; calling this earlier would dereference null.
     */
    public boolean canGoBack() {
        return webView.canGoBack();
    }


}
