package my.solvovio.earlyedition.util.virtualid;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * The encodings of the virtual ID's QR codes. toBase64 makes the card payload that the scanners
 * read: the "VID" prefix with its separator, then the Base64 of the text; the scanners drop those
 * four characters and hand the rest to fromBase64. toBase64Normal is plain URL-safe Base64.
 */
public class Base64Encrypt {

    private static final String PREFIX = "VID:";

    public String toBase64(String text) {
        return PREFIX + Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public String fromBase64(String encoded) {
        return new String(Base64.decode(encoded, Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    public String toBase64Normal(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP | Base64.URL_SAFE);
    }
}
