/*
 * Encodes the given text with the ZXing-based BarcodeEncoder into a square QR bitmap.
 */
package my.solvovio.earlyedition.util.virtualid;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import my.solvovio.earlyedition.repository.remote.virtualid.QrCodeCallback;

/** Draws a QR code and hands it to the callback before returning. */
public class QrCodeGenerator {

    /**
     * Width and height in pixels of the bitmap.
     */
    private static final int SIZE = 400;

    public void generate(String content, QrCodeCallback<Bitmap> callback) {
        try {
            callback.onSuccess(new BarcodeEncoder().encodeBitmap(content, BarcodeFormat.QR_CODE, SIZE, SIZE));
        } catch (WriterException e) {
            // On an encoding failure only the stack trace is printed, and the callback receives no
            // call at all.
            e.printStackTrace();
        }
    }
}
