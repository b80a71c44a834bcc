/*
 * Encrypts and decrypts strings with AES under a key derived from a seed string, and converts
 * between bytes and uppercase hex text. The public string methods derive the key through getRawKey
 * and run the private byte-level cipher method. Encryption then hex-encodes the ciphertext, and
 * decryption hex-decodes its input first. Text is turned into bytes and back with the platform
 * default charset.
 */
package my.solvovio.earlyedition.util;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class Crypto {

    /**
     * Only the first sixteen characters are ever indexed, because appendHex masks each nibble to
     * the range 0–15.
     */
    private static final String HEX = "0123456789ABCDEFGHIJ";

    public static String encrypt(String seed, String cleartext)
            throws Exception {
        byte[] rawKey = getRawKey(seed.getBytes());
        byte[] result = encrypt(rawKey, cleartext.getBytes());
        return toHex(result);
    }

    public static String decrypt(String seed, String encrypted)
            throws Exception {
        byte[] rawKey = getRawKey(seed.getBytes());
        byte[] enc = toByte(encrypted);
        byte[] result = decrypt(rawKey, enc);
        return new String(result);
    }

    /**
     * Get key by seed in byte type
     */
    private static byte[] getRawKey(byte[] seed) throws Exception {
        // The key comes from seeding a SHA1PRNG instance with the seed bytes and letting a 128-bit
        // AES key generator draw from it. decrypt can only recover text whose key was derived from
        // the same seed through this same path.
        KeyGenerator kgen = KeyGenerator.getInstance("AES");
        SecureRandom sr = SecureRandom.getInstance("SHA1PRNG", "Crypto");
        sr.setSeed(seed);
        kgen.init(128, sr);
        SecretKey skey = kgen.generateKey();
        return skey.getEncoded();
    }

    private static byte[] encrypt(byte[] raw, byte[] clear) throws Exception {
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        // Only the algorithm name is given, so encrypt and decrypt must keep this identical
        // transformation string for a round trip to work.
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        return cipher.doFinal(clear);
    }

    private static byte[] decrypt(byte[] raw, byte[] encrypted)
            throws Exception {
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, skeySpec);
        return cipher.doFinal(encrypted);
    }

    /**
     * Change string to hex value
     */
    public static String toHex(String txt) {
        return toHex(txt.getBytes());
    }

    /**
     * Change hex value to decoded string
     */
    public static String fromHex(String hex) {
        return new String(toByte(hex));
    }

    /**
     * Change hex value to byte
     */
    public static byte[] toByte(String hexString) {
        // The integer division drops an odd trailing character. Each pair is parsed as base 16, so
        // "FF" gives 255, which byteValue turns into -1; non-hex text throws
        // NumberFormatException.
        int len = hexString.length() / 2;
        byte[] result = new byte[len];
        for (int i = 0; i < len; i++)
            result[i] = Integer.valueOf(hexString.substring(2 * i, 2 * i + 2),
                    16).byteValue();
        return result;
    }

    /**
     * Change byte to hex string
     */
    public static String toHex(byte[] buf) {
        if (buf == null)
            return "";
        StringBuffer result = new StringBuffer(2 * buf.length);
        for (int i = 0; i < buf.length; i++) {
            appendHex(result, buf[i]);
        }
        return result.toString();
    }

    /**
     * Append the two hex digits of a byte
     */
    private static void appendHex(StringBuffer sb, byte b) {
        // The shift sign-extends a negative byte, so the mask is needed: for b = -1, both (b >> 4)
        // & 0x0f and b & 0x0f are 15, which gives "FF".
        sb.append(HEX.charAt((b >> 4) & 0x0f)).append(HEX.charAt(b & 0x0f));
    }

}
