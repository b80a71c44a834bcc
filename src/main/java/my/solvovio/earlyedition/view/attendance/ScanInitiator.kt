/*
 * Starts the AllPurposeScanner as soon as it is created and routes the scanned code by the prefix
 * that QRCodeService extracts from its display value. ATD, VID and VEC codes open the attendance,
 * virtual profile and vehicle sticker screens, but only for a non-null role other than "guest".
 * UNP and UNS codes open payment only while the app is subscribed to the payment module. Text
 * containing a vCard is saved to a file and handed to a viewer, and anything else goes to
 * handleUnknown. The activity closes itself once it has handed the result on, so it acts only as a
 * router between the scanner and the next screen.
 */
package my.solvovio.earlyedition.view.attendance

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Patterns
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.vision.barcode.Barcode
import ezvcard.Ezvcard
import ezvcard.VCard
import java.io.File
import java.io.IOException
import my.solvovio.earlyedition.App
import my.solvovio.earlyedition.R
import my.solvovio.earlyedition.dto.virtualid.QrPerson
import my.solvovio.earlyedition.util.QRCodeService
import my.solvovio.earlyedition.util.virtualid.Base64Encrypt
import my.solvovio.earlyedition.view.conversation.ScanStickerActivity
import my.solvovio.earlyedition.view.unimaspay.PayActivity
import my.solvovio.earlyedition.view.virtualid.VirtualProfile
import my.solvovio.earlyedition.view.webview.MainWebActivity

class ScanInitiator : AppCompatActivity() {
    /**
     * Request code matched in onActivityResult; results carrying any other code go to super.
     */
    val RC_BARCODE_CAPTURE = 9001
    var role: String? = null
    val base64Encrypt = Base64Encrypt()
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scan_initiator)
        // Read once here; a missing extra leaves role null, which the checks below reject like a
        // guest.
        role = intent.getStringExtra("role")
        val i = Intent(this@ScanInitiator, AllPurposeScanner::class.java)
        startActivityForResult(i, RC_BARCODE_CAPTURE)
    }

    /**
     * Prefix branches are tried first, then a vCard substring test on the raw value, then the
     * fallback. Every branch ends by calling finishActivity and finish, directly or through
     * openVcardViaIntent.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == RC_BARCODE_CAPTURE) {
            if (resultCode == CommonStatusCodes.SUCCESS) {
                if (data != null) {
                    val barcode = data.getParcelableExtra<Barcode>("Barcode")
                    val content = barcode!!.displayValue
                    val prefix = QRCodeService.getInstance().getPrefix(content)
                    // ATD, VID and VEC are compared case-sensitively, while UNP and UNS below
                    // ignore case.
                    if (prefix != null && prefix == "ATD") {
                        // "GUEST".toLowerCase() gives "guest", and the comparison is
                        // case-sensitive: a role of "guest" is rejected, while "GUEST" passes.
                        val guest = "GUEST".toLowerCase()
                        if (guest != role && role != null) {
                            val segueIntent = Intent(this, AttendanceResultV2Activity::class.java)
                            segueIntent.putExtra("qrCode", content)
                            startActivity(segueIntent)
                            // Closes the scanner if it is still open, then finishes this router so
                            // it is not left on the back stack.
                            finishActivity(requestCode)
                            finish()
                        } else {
                            handleUnknown("Unable to parse QR Code")
                            finishActivity(requestCode)
                            finish()
                        }
                    } else if (prefix != null && (prefix.equals("UNP", true) || prefix.equals(
                            "UNS",
                            true
                        )) && App.getInstance().isSubscribeToPaymentModule
                    ) {
                        //no need to check user type
                        val segueIntent = Intent(this@ScanInitiator, PayActivity::class.java)
                        segueIntent.putExtra("qrCode", content)
                        startActivity(segueIntent)
                        finishActivity(requestCode)
                        finish()
                    } else if (prefix != null && prefix == "VID") {
                        if ("GUEST".toLowerCase() != role && role != null) {
                            // Drops the first four characters of the content. For example, a
                            // content of exactly four characters leaves an empty string to decode.
                            val qrProcessed = content.substring(4)
                            val out = base64Encrypt.fromBase64(qrProcessed)
                            val mapper = ObjectMapper()
                            try {
                                // Jackson parses the decoded text into QrPerson, and only its
                                // username is forwarded.
                                val person = mapper.readValue(out, QrPerson::class.java)
                                val segueIntent = Intent(this@ScanInitiator, VirtualProfile::class.java)
                                segueIntent.putExtra("username", person.username)
                                startActivity(segueIntent)
                                finishActivity(requestCode)
                                finish()
                            } catch (e: Exception) {
                                // On a decode or parse failure the still-encoded remainder, not
                                // the decoded text, goes to the fallback.
                                handleUnknown(qrProcessed)
                                finishActivity(requestCode)
                                finish()
                            }

                        } else {
                            handleUnknown("Unable to parse QR Code")
                            finishActivity(requestCode)
                            finish()
                        }
                    } else if (prefix != null && prefix == "VEC") {
                        val guest = "GUEST".toLowerCase()
                        if (guest != role && role != null) {
                            val segueIntent =
                                Intent(this, ScanStickerActivity::class.java)
                            segueIntent.putExtra("vehicle-sticker-serial", content)
                            startActivity(segueIntent)
                            finishActivity(requestCode)
                            finish()
                        } else {
                            handleUnknown("Unable to parse QR Code")
                            finishActivity(requestCode)
                            finish()
                        }
                    } else if (barcode.rawValue.toString().contains("VCARD")) {
                        // first() yields the first parsed vCard, or null when none could be read.
                        val vcard = Ezvcard.parse(barcode.rawValue.toString()).first()
                        if (vcard != null) {
                            openVcardViaIntent(vcard)
                        } else {
                            handleUnknown(content)
                            finishActivity(requestCode)
                            finish()
                        }
                    } else {
                        handleUnknown(content)
                        finishActivity(requestCode)
                        finish()
                    }

                } else {
                    // A successful result without data routes nothing and only closes this
                    // activity.
                    try {
                        finishActivity(requestCode)
                    } catch (ignored: Exception) {
                    } finally {
                        finish()
                    }
                }
            } else {
                // A cancelled or failed scan; errors from finishActivity are swallowed, and
                // finally guarantees finish still runs.
                try {
                    finishActivity(requestCode)
                } catch (ignored: Exception) {
                } finally {
                    finish()
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }

    }

    /**
     * Does not finish the activity when the launch succeeds, so callers finish it afterwards.
     */
    private fun handleUnknown(content: String) {
        if (checkUrl(content)) {
            try {
                val browse = Intent(Intent.ACTION_VIEW)
                browse.addCategory(Intent.CATEGORY_BROWSABLE)
                browse.data = Uri.parse(content)
                startActivity(browse)
            } catch (e: Exception) {
                print(e)
                finish()
            }

        } else {
            // Text that is not an http(s) URL is passed to the web screen under the "other" extra.
            val webviewIntent = Intent(this, MainWebActivity::class.java)
            webviewIntent.putExtra("other", content)
            startActivity(webviewIntent)
        }
    }

    private fun checkUrl(intentResult: String): Boolean {
        var returnVal = false
        if (intentResult.startsWith("http://") || intentResult.startsWith("https://")) {
            returnVal = Patterns.WEB_URL.matcher(intentResult).matches()
        }

        return returnVal
    }

    private fun saveScannerType(scannerType: String) {

        // Writes the value under the key scanner_type in a private preferences file of the same
        // name; apply() persists it asynchronously.
        val sp = getSharedPreferences("scanner_type", MODE_PRIVATE)
        val editor = sp.edit()
        editor.putString("scanner_type", scannerType)
        editor.apply()
    }

    private fun openVcardViaIntent(vcard: VCard) {
        // Creates the unimasnowdir folder under internal storage on first use.
        if (!File(filesDir.toString() + "/unimasnowdir").exists()) {
            File(filesDir.toString() + "/unimasnowdir/").mkdirs()
        }

        // The current time in milliseconds names the file, giving "<millis>.vcf".
        val fileName = "${System.currentTimeMillis()}.vcf"
        val file = File(File("${filesDir}/unimasnowdir/"), fileName)
        try {
            vcard.write(file)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        // The read grant lets the receiving app open the content URI. getUriForFile throws unless
        // the authority and the file's folder match a configured FileProvider.
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        intent.setDataAndType(
            FileProvider.getUriForFile(applicationContext, "my.solvovio.earlyedition.provider", file),
            "text/x-vcard"
        )
        startActivity(intent)
        finish()
    }


}
