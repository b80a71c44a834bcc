/*
 * Holds one app-wide helper that stores the current username in a private preferences file and the
 * password, encrypted, in the user-detail preferences. initialize must run before getInstance,
 * because INSTANCE is lateinit and reading it earlier throws. savePassword encrypts and then
 * stores; getPassword reads the stored text and decrypts it with the same seed.
 */
package my.solvovio.earlyedition.util.main

import android.content.Context
import java.util.concurrent.atomic.AtomicBoolean
import my.solvovio.earlyedition.App
import my.solvovio.earlyedition.util.Crypto

class AppHelper private constructor(private val context: Context) {

    fun setCurrentUser(currentUser: String) {
        val p = context.getSharedPreferences("username_tag", Context.MODE_PRIVATE)
        val e = p.edit()
        e.putString("username", currentUser)
        e.apply()
    }

    /**
     * Returns an empty string when no username is stored or reading fails.
     */
    fun getCurrentUser(): String {
        var data = ""
        try {
            val p = context.getSharedPreferences("username_tag", Context.MODE_PRIVATE)
            data = p.getString("username", "").toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return data
    }

    fun saveEncryptedPassword(encryptedPass: String){
        val pref = App.instance.userDetailPrefs
        val editor = pref.edit()
        editor.putString("ENCRYPTED_PWD", encryptedPass)
        // commit writes synchronously, so the password is on disk before savePassword returns.
        editor.commit()
    }

    fun getEncryptedPassword():String{
        val pref = App.instance.userDetailPrefs
        return pref.getString("ENCRYPTED_PWD", "").toString()
    }

    @Throws(Exception::class)
    fun savePassword(password: String) {
        val encrypted: String = Crypto.encrypt("CRYPTO_SEED_PLACEHOLDER", password)!!
        saveEncryptedPassword(encrypted)
    }

    @Throws(Exception::class)
    fun getPassword():String{
        // With nothing stored, decrypt receives an empty string, and a null result throws through
        // !!.
        return Crypto.decrypt("CRYPTO_SEED_PLACEHOLDER", getEncryptedPassword())!!
    }

    companion object {
        private lateinit var INSTANCE: AppHelper
        private val initialized = AtomicBoolean()

        fun getInstance(): AppHelper = INSTANCE

        // Creates the shared instance only on the first call
        fun initialize(context: Context) {
            if (!initialized.getAndSet(true)) {
                INSTANCE = AppHelper(context)
            }
        }
    }
}
