package my.solvovio.earlyedition.util;

import android.content.Context;
import android.util.Base64;

import com.scottyab.aescrypt.AESCrypt;

import java.nio.charset.StandardCharsets;

import my.solvovio.earlyedition.App;
import my.solvovio.earlyedition.repository.local.databaseV2.AccountRepo;

/** The HTTP Basic Authorization value ("Basic base64(user:password)") of the signed-in user or of given credentials. */
public class BuildCredential {

    private static BuildCredential instance;

    public static synchronized BuildCredential getInstance() {
        if (instance == null) {
            instance = new BuildCredential();
        }
        return instance;
    }

    /** The signed-in user with the stored password, decrypted; an undecryptable password is sent empty. */
    public String buildHttpBasicCredential(Context context) {
        String password = "";
        try {
            password = AESCrypt.decrypt("AES_SEED_PLACEHOLDER", App.instance.userDetailPrefs.getString("ENCRYPTED_PWD", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return buildHttpBasicCredential(AccountRepo.INSTANCE.getCurrentUser(context), password);
    }

    public String buildHttpBasicCredential(String username, String password) {
        String pair = username + ":" + password;
        return "Basic " + Base64.encodeToString(pair.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
