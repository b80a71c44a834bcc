/*
 * Checks under Robolectric that the launcher intent resolves to RegActivity and that launching it
 * puts a LoginFragment in the intro frame whose login button is visible and labelled Login.
 */
package my.solvovio.earlyedition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import my.solvovio.earlyedition.view.login.LoginFragment;
import my.solvovio.earlyedition.view.main.RegActivity;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherShowsTheLoginScreen() {
        Intent launcher = AppRun.launcherIntent();
        assertEquals(RegActivity.class.getName(), launcher.getComponent().getClassName());
        RegActivity activity = AppRun.launch();
        // findFragmentById returns whatever occupies R.id.intro_frame, so the instanceof check
        // below also fails when the frame is empty.
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.intro_frame);
        assertTrue(shown instanceof LoginFragment);
        View login = shown.requireView().findViewById(R.id.login_btn);
        assertEquals(View.VISIBLE, login.getVisibility());
        assertEquals("Login", ((TextView) login).getText().toString());
    }
}
