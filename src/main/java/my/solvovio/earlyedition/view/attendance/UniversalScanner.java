/*
 * Runs a ZXing scan through CustomScanner and routes the scanned text by the prefix QRCodeService
 * extracts from it. ATD codes open AttendanceResultV2Activity, UNP and UNS codes open PayActivity
 * when the app is subscribed to the payment module, VID codes are Base64-decoded into a QrPerson
 * whose username opens VirtualProfile, and VEC codes open ScanStickerActivity. ATD, VID and VEC
 * need a non-guest role; for a guest, handleUnknown gets a fixed message instead of the code,
 * while any other text goes to handleUnknown as scanned, which opens a link, a vCard viewer or
 * MainWebActivity. Once a scan returns contents, this activity finishes, so each launch handles
 * one code.
 */
package my.solvovio.earlyedition.view.attendance;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Patterns;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import ezvcard.Ezvcard;
import ezvcard.VCard;

import java.io.File;
import java.io.IOException;

import my.solvovio.earlyedition.App;
import my.solvovio.earlyedition.R;
import my.solvovio.earlyedition.dto.virtualid.QrPerson;
import my.solvovio.earlyedition.util.QRCodeService;
import my.solvovio.earlyedition.util.virtualid.Base64Encrypt;
import my.solvovio.earlyedition.view.conversation.ScanStickerActivity;
import my.solvovio.earlyedition.view.unimaspay.PayActivity;
import my.solvovio.earlyedition.view.virtualid.VirtualProfile;
import my.solvovio.earlyedition.view.webview.MainWebActivity;

public class UniversalScanner extends AppCompatActivity {

    IntentIntegrator qrScan;
    Base64Encrypt base64Encrypt;
    String role;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_universal_scanner);

        base64Encrypt = new Base64Encrypt();

        try
        {
            // The caller's role extra takes priority; without it the app-wide role is used, which
            // may itself still be null.
            role = getIntent().getStringExtra("role");
            if(role == null)
            {
                role = App.instance.getGlobalRole();
            }
        } catch (Exception e){
            e.printStackTrace();
        }

        // Starts the scan on the UI thread; IntentIntegrator launches CustomScanner for a result
        // that arrives in onActivityResult.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                qrScan = new IntentIntegrator(UniversalScanner.this);
                qrScan.setPrompt("Zoom feature is not available in lite scanner");
                qrScan.setOrientationLocked(false);
                qrScan.setBarcodeImageEnabled(false);
                qrScan.setCaptureActivity(CustomScanner.class).initiateScan();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {

        // Null when the result did not come from the ZXing request, in which case it is left to
        // the superclass.
        IntentResult qrResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if(qrResult != null)
        {
            if(qrResult.getContents() == null) {
                finishActivity(requestCode);
                finish();
            } else {

                String qrJson = qrResult.getContents();
                // The prefix alone decides which branch below handles the code.
                String convention = QRCodeService.getInstance().getPrefix(qrJson);
                QRCodeService.getInstance().getOperation(qrJson);
                QRCodeService.getInstance().getExtraInfo(qrJson);

                // Read once per scan; it gates only the UNP/UNS branch.
                boolean subscribeToPaymentModule = App.instance.isSubscribeToPaymentModule();

                if(convention != null && ("ATD".equals(convention)))
                {
                    // Only the exact lowercase role guest, or no role at all, is treated as guest
                    // in this branch.
                    if("GUEST".toLowerCase().equals(role) || role == null)
                    {
                        // Scan As GUEST...
                        handleUnknown("Unable to parse QR Code");
                        finishActivity(requestCode);
                        finish();
                    } else {
                        Intent intent = new Intent(getApplicationContext(), AttendanceResultV2Activity.class);
                        intent.putExtra("qrCode", qrJson);
                        startActivity(intent);
                        finishActivity(requestCode);
                        finish();
                    }
                } else if (convention != null && ("UNP".equals(convention) || "UNS".equals(convention)) && subscribeToPaymentModule)
                {
                    Intent intent = new Intent(getApplicationContext(), PayActivity.class);
                    intent.putExtra("qrCode", qrJson);
                    startActivity(intent);
                    finishActivity(requestCode);
                    finish();
                } else if (convention != null && ("VID".equals(convention)))
                {
                    // Same guest rule as the ATD branch: exact lowercase guest or a null role.
                    if("GUEST".toLowerCase().equals(role) || role == null)
                    {
                        // Scan As GUEST...
                        handleUnknown("Unable to parse QR Code");
                        finishActivity(requestCode);
                        finish();
                    } else {
                        // Everything after the first four characters is taken as the Base64
                        // payload, e.g. a 20-character scan leaves 16 characters to decode.
                        String parsedQRJson = qrJson.substring(4);
                        String decodedQrJson = base64Encrypt.fromBase64(parsedQRJson);

                        ObjectMapper objectMapper = new ObjectMapper();
                        QrPerson qrPerson;
                        try
                        {
                            // Jackson maps the decoded JSON onto QrPerson and only the username is
                            // passed on; malformed JSON throws an IOException, and the raw scan
                            // then goes to handleUnknown.
                            qrPerson = objectMapper.readValue(decodedQrJson, QrPerson.class);

                            Intent intent = new Intent(getApplicationContext(), VirtualProfile.class);
                            intent.putExtra("username", qrPerson.getUsername());

                            startActivity(intent);
                            finishActivity(requestCode);
                            finish();

                        } catch (IOException e){
                            e.printStackTrace();
                            handleUnknown(qrResult.getContents());
                            finishActivity(requestCode);
                            finish();
                        }
                    }
                } else if (convention != null && "VEC".equals(convention))
                {
                    // This branch lowercases the role first, so guest in any letter case counts as
                    // guest.
                    if(role == null || "GUEST".toLowerCase().equals(role.toLowerCase()))
                    {
                        // Scan As Guest...
                        handleUnknown("Unable to parse QR Code");
                        finishActivity(requestCode);
                        finish();
                    } else {
                        Intent intent = new Intent(this, ScanStickerActivity.class);
                        intent.putExtra("vehicle-sticker-serial", qrJson);
                        startActivity(intent);
                        finishActivity(requestCode);
                        finish();
                    }
                } else {
                    // An unrecognised prefix, or none at all, lands here with the full scanned
                    // text.
                    handleUnknown(qrResult.getContents());
                    finishActivity(requestCode);
                    finish();
                }

            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Tries, in order: open a full http(s) link in a browsable app, parse vCard text and show it,
     * or fall back to MainWebActivity with the text in the other extra.
     */
    private void handleUnknown(String content)
    {
        if(checkUrl(content))
        {
            Intent urlIntent = new Intent(Intent.ACTION_VIEW);
            urlIntent.addCategory(Intent.CATEGORY_BROWSABLE);
            urlIntent.setData(Uri.parse(content));

            try {
                // A failure to start, such as no app handling the link, is only printed, so the
                // scan ends without any screen.
                startActivity(urlIntent);
            } catch (Exception e){
                e.printStackTrace();
            }
        } else if(content.contains("VCARD")) {
            // first() is null when nothing parses as a vCard, which sends the text to the web
            // fallback instead.
            VCard vCard = Ezvcard.parse( content ).first();
            if (vCard != null) {
                openVcardViaIntent(vCard);
            } else {
                Intent intent = new Intent(getApplicationContext(), MainWebActivity.class);
                intent.putExtra("other", content);
                startActivity(intent);
            }
        } else {

            Intent intent = new Intent(getApplicationContext(), MainWebActivity.class);
            intent.putExtra("other", content);

            startActivity(intent);
        }
    }

    /**
     * Check if the passed value is a valid URL.
     * @param intentResult the scanned text to check
     * @return true if the value is an URL, false if not.
     */
    private boolean checkUrl(String intentResult) {
        // The scheme check comes first because Patterns.WEB_URL also matches bare host names; only
        // full http or https links are opened.
        if ((intentResult.startsWith("http://") || intentResult.startsWith("https://"))) {
            return Patterns.WEB_URL.matcher(intentResult).matches();
        } else {
            return false;
        }
    }

    /**
     * Save the vCard to a file in the app's storage and open it with a viewer app.
     * @param vCard An VCard object from vCard library.
     */
    private void openVcardViaIntent(final VCard vCard)
    {
        // Creates the app-private folder on first use; mkdirs also creates any missing parent
        // folders.
        if(!new File(getFilesDir() + "/unimasnowdir/").exists())
        {
            new File(getFilesDir() + "/unimasnowdir/").mkdirs();
        }

        // Naming by the current millisecond keeps vCards from scans made at different moments in
        // separate files.
        final String filename = System.currentTimeMillis() + ".vcf";

        File vCardFile = new File(new File(getFilesDir() + "/unimasnowdir/"), filename);

        try
        {
            // A write failure is only printed, and the viewer is still started with whatever the
            // file holds.
            vCard.write(vCardFile);
        } catch (IOException e){
            e.printStackTrace();
        }

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // Grants the receiving app read access to the content URI, since the file itself lies in
        // this app's private storage.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // The authority must match a FileProvider the app declares with this folder shared, or
        // getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(
                getApplicationContext(),
                "my.solvovio.earlyedition.provider",
                vCardFile);
        intent.setDataAndType(uri, "text/x-vcard");
        startActivity(intent);
    }

    private void goToUrl(String url) {
        Uri uri = Uri.parse(url);
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
