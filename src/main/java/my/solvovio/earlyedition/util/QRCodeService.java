/*
 * Lazily created singleton that cuts a code string into fixed-position fields: characters 0 to 2,
 * 4 to 5, and 7 onward, skipping indexes 3 and 6.
 */
package my.solvovio.earlyedition.util;

public class QRCodeService {

    private static QRCodeService mInstance = null;

    private QRCodeService(){

    }

    public static synchronized QRCodeService getInstance(){
        if(null == mInstance){
            mInstance = new QRCodeService();
        }
        return mInstance;
    }

    public String getPrefix(String qrCode) {
        try {
            // For "abcdefghij" the three getters give "abc", "ef" and "hij"; a null or too-short
            // string throws, and the getter returns null instead.
            return qrCode.substring(0, 3);
        } catch (Exception e) {
            return null;
        }
    }

    public String getOperation(String qrCode) {
        try {
            return qrCode.substring(4, 6);
        } catch (Exception e) {
            return null;
        }
    }

    public String getExtraInfo(String qrCode) {
        try {
            return qrCode.substring(7);
        } catch (Exception e) {
            return null;
        }
    }

}
