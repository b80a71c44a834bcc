/*
 * Process-wide mutable credentials and hotline data kept in companion fields that every caller
 * shares.
 */
package my.solvovio.earlyedition.viewmodel.leave

import my.solvovio.earlyedition.dto.leave.LeaveHotline

class LeaveSingleton {

    companion object {
        var password: String? = null
        var username: String? = null
        var hotlineData: LeaveHotline? = null
    }
}
