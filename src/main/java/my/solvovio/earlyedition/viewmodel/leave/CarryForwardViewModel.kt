/*
 * Supplies carry-forward leave data. Two calls return RxJava Singles from LeaveRepo, and
 * addCarryForwardList fills cfList in memory with fixed rows. cfList is never cleared here, so
 * repeated calls keep appending.
 */
package my.solvovio.earlyedition.viewmodel.leave

import androidx.lifecycle.ViewModel

import io.reactivex.Single

import my.solvovio.earlyedition.dto.leave.CarryForward
import my.solvovio.earlyedition.dto.leave.CarryForwardSummary
import my.solvovio.earlyedition.repository.remote.leave.LeaveRepo

class CarryForwardViewModel : ViewModel() {

    val cfList = ArrayList<CarryForward>()
    private val remoteRepo = LeaveRepo()

    /**
     * Appends nine hard-coded entries, six of them identical ("2016-2017", 5, 3). Nothing checks
     * for existing rows, so calling it twice leaves eighteen.
     */
    fun addCarryForwardList() {
        cfList.add(
            CarryForward(
                "2016-2017",
                5,
                3
            )
        )
        cfList.add(
            CarryForward(
                "2017-2018",
                10,
                0
            )
        )
        cfList.add(
            CarryForward(
                "2018-2019",
                1,
                2
            )
        )
        cfList.add(
            CarryForward(
                "2019-2020",
                13,
                9
            )
        )
        cfList.add(
            CarryForward(
                "2016-2017",
                5,
                3
            )
        )
        cfList.add(
            CarryForward(
                "2016-2017",
                5,
                3
            )
        )
        cfList.add(
            CarryForward(
                "2016-2017",
                5,
                3
            )
        )
        cfList.add(
            CarryForward(
                "2016-2017",
                5,
                3
            )
        )
        cfList.add(
            CarryForward(
                "2016-2017",
                5,
                3
            )
        )
    }

    /**
     * Fetches from the remote repo; this call neither reads nor fills cfList.
     */
    fun getCarryForwardList() : Single<List<CarryForward>> {
        return remoteRepo.fetchCarryForwardList()
    }

    fun getCarryForwardSummary() : Single<CarryForwardSummary> {
        return remoteRepo.fetchCarryForwardSummary()
    }
}
