package my.solvovio.earlyedition;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtilLight;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The device's side: Google Play services is installed and current (Robolectric has none). */
@Implements(GooglePlayServicesUtilLight.class)
public class ShadowPlayServices {
    @Implementation
    public static int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
        return ConnectionResult.SUCCESS;
    }
}
