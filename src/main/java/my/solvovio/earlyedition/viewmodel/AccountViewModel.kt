/*
 * Fetches a user's ID records and turns each one into a QR code bitmap, picking the encoded text
 * by record type. getAllIds fetches on the IO scheduler and delivers on the main thread. Its list
 * is meant to be passed to buildQrCode, which sets qrBitmap on each PersonDetail in place and
 * emits that same list. Records flagged as vCards with a singleId are encoded as vCard 3.0 text.
 * loginDetail reads the current user from local storage using the same threading.
 */
package my.solvovio.earlyedition.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import ezvcard.Ezvcard
import ezvcard.VCard
import ezvcard.VCardVersion
import ezvcard.property.Organization
import ezvcard.property.StructuredName
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import my.solvovio.earlyedition.dto.virtualid.PersonDetail
import my.solvovio.earlyedition.repository.remote.AccountRepo
import my.solvovio.earlyedition.util.virtualid.Base64Encrypt
import my.solvovio.earlyedition.util.virtualid.QrCodeGenerator
import org.json.JSONException

class AccountViewModel : ViewModel() {

    private val accoutRepo = AccountRepo()
    private val base64Encrypt = Base64Encrypt()

    fun getAllIds(context: Context, username: String) : Single<List<PersonDetail>> {
        return accoutRepo.fetchAllIds(context, username)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun buildQrCode(personList: List<PersonDetail>) : Single<List<PersonDetail>> {
        // The outcome is decided right after the loop, so the list is emitted only if every
        // generate callback has already run by then. An empty input list, a null content that
        // skips its callback, or a late callback all end in onError.
        return Single.create { subscriber ->
            var countCompletion = 0
            var completedList: List<PersonDetail> = mutableListOf()

            for(personDetail in personList) {
                // This is the same on every pass and is the target count for the completion check.
                val itemCount = personList.size
                val qrCodeGenerator = QrCodeGenerator()

                // The order of the branches matters. A vCard record with singleId "a1" gives vCard
                // text, and one with an empty singleId gives content as a string. Otherwise patron
                // gives patronId, a non-empty singleId gives Base64 of content, and anything else
                // gives detailURL.
                val content: String? = when {
                    personDetail.vcard ->
                        if(personDetail.singleId != null && personDetail.singleId.isNotEmpty())
                            generateVCard(personDetail)
                        else
                            personDetail.content.toString()
                    personDetail.patron == true -> personDetail.patronId
                    personDetail.singleId != null && personDetail.singleId.isNotEmpty() -> {
                        base64Encrypt.toBase64(personDetail.content.toString())
                    }
                    else -> personDetail.detailURL
                }

                content?.let {
                    qrCodeGenerator.generate(it) { bitmap ->
                        personDetail.qrBitmap = bitmap
                        countCompletion++

                        // The list is only handed over once every QR code has been generated
                        if(countCompletion == itemCount)
                            completedList = personList
                    }
                }
            }

            if(completedList.isNotEmpty())
                subscriber.onSuccess(completedList)
            else
                subscriber.onError(Throwable("Unable to generate QrCode"))
        }
    }

    /**
     * Builds a vCard whose given name and formatted name are fullName, with a blank family name,
     * plus an email from content and the office as the organization when it is set.
     */
    private fun generateVCard(personDetail: PersonDetail): String {
        val vcard = VCard()
        val organization = Organization()
        val structuredName = StructuredName().apply {
            given = personDetail.fullName
            family = ""
        }.also { vcard.structuredName = it }

        try {
            // A JSONException while reading the email is printed and the card is still produced,
            // just without an email.
            vcard.addEmail(personDetail.content["email"].toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        personDetail.officeName?.let {
            vcard.setOrganization(personDetail.officeName)
        }

        vcard.setFormattedName(personDetail.fullName)

        return Ezvcard.write(vcard).version(VCardVersion.V3_0).go()
    }

    /**
     * Each access builds a new Single, so the local lookup runs again for every subscriber.
     */
    val loginDetail: Single<String>
        get() = my.solvovio.earlyedition.repository.local.databaseV2.AccountRepo.getCurrentUserFromSqlSingle()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

}
