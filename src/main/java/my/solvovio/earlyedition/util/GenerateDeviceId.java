/*
 * Builds a device identifier by trying several sources in turn and tagging the one that passes
 * with a prefix. On O and later it first requires READ_PHONE_STATE, then tries the secure Android
 * ID on Q and later or the hardware serial on O through P; below O it reads Build.SERIAL. If no
 * usable serial results, it falls back to the telephony device ID, then the Android ID, then the
 * line-1 number. These give "imei", "androidid" or "phone" prefixes, a raw serial comes back
 * unprefixed, and total failure gives "no_serial".
 */
package my.solvovio.earlyedition.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.core.app.ActivityCompat;

public class GenerateDeviceId {

    public String generateSerial(Context context) {

        String serialNumber = null;
        String imei = null;
        try {
            //request permission first
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    // This marker comes back instead of an ID so the caller can ask for the
                    // permission and call again; no other source is tried.
                    return "request_permission";
                }
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    String android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                    // A Q+ Android ID that is null, empty, "ANDROID_ID" or equal to a listed value
                    // ignoring case is not returned; serialNumber stays null, so control falls
                    // into the fallback chain below.
                    if (android_id == null || android_id.isEmpty() || "0123456789ABCDEF".toLowerCase().equals(android_id.toLowerCase()) ||
                            "ANDROID_ID".equals(android_id) || "unknown".toLowerCase().equals(android_id.toLowerCase())) {

                    } else {
                        return "androidid"+android_id;
                    }
                } else {
                    try {
                        serialNumber = Build.getSerial();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            } else {
                try {
                    serialNumber = Build.SERIAL;
                }catch(Exception e) {
                    e.printStackTrace();
                }
            }

            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // The same validity test is repeated for every source below; a serial that passes
            // skips this block and is returned unprefixed at the end.
            if (serialNumber != null && !serialNumber.isEmpty() && !"0123456789ABCDEF".toLowerCase().equals(serialNumber.toLowerCase()) &&
                    !"unknown".toLowerCase().equals(serialNumber.toLowerCase())) {

            } else {
                // As first fall back
                try {
                    imei = telephonyManager.getDeviceId();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (imei != null && !imei.isEmpty() && !"0123456789ABCDEF".toLowerCase().equals(imei.toLowerCase()) &&
                        !"unknown".toLowerCase().equals(imei.toLowerCase())) {
                    return "imei"+imei;
                } else {
                    String android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                    if (android_id != null && !android_id.isEmpty() && !"0123456789ABCDEF".toLowerCase().equals(android_id.toLowerCase()) &&
                            !"ANDROID_ID".equals(android_id) && !"unknown".toLowerCase().equals(android_id.toLowerCase())) {
                        return "androidid"+android_id;
                    } else {
                        // As last fall back
                        String linaNumber = telephonyManager.getLine1Number();
                        if (linaNumber != null && !linaNumber.isEmpty() && !"0123456789ABCDEF".toLowerCase().equals(linaNumber.toLowerCase()) &&
                                !"unknown".toLowerCase().equals(linaNumber.toLowerCase())) {
                            return "phone"+linaNumber;
                        } else {
                            return "no_serial";
                        }
                    }

                }
            }
        }
        catch (Exception e) {
            // Exceptions outside the inner try blocks land here; a null TelephonyManager, for
            // example, is caught at getDeviceId but throws again at getLine1Number.
            return "no_serial";
        }
        return serialNumber;
    }
}
