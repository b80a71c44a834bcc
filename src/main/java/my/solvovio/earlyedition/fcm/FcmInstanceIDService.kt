/*
 * Receives each new Firebase messaging token and, after the base class handles it, passes it to
 * sendRegistrationToServer.
 */
package my.solvovio.earlyedition.fcm

import com.google.firebase.messaging.FirebaseMessagingService

class FcmInstanceIDService : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        super.onNewToken(token)

        sendRegistrationToServer(token)
    }

    private fun sendRegistrationToServer(refreshedToken: String) {

    }
}
