package my.solvovio.earlyedition;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The device's side of FCM: Google Play services hands Firebase (Messaging, through the instance
 * id library) this device's registration token. Robolectric has no Play services to ask.
 */
@Implements(className = "com.google.firebase.iid.GmsRpc")
public class ShadowFcmToken {
    public static final String TOKEN = "fcm-token-robolectric-device";

    @Implementation
    public Task<String> getToken(String instanceId, String senderId, String scope) {
        return Tasks.forResult(TOKEN);
    }
}
