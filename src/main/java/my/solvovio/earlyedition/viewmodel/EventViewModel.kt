/*
 * Loads a page of upcoming event cards from local storage and exposes it as LiveData.
 */
package my.solvovio.earlyedition.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.util.Date
import my.solvovio.earlyedition.dto.EventCard
import my.solvovio.earlyedition.repository.local.databaseV2.EventRepo

class EventViewModel : ViewModel() {

    /**
     * Reading this before the first loadUpcoming call throws, and each call replaces it with a new
     * LiveData object.
     */
    lateinit var upcomingList: MutableLiveData<List<EventCard>>

    fun loadUpcoming(defaultLimit: Int, lastCardDateCreated: Date, lastCardEventDate: Date): LiveData<List<EventCard>> {
        val eventCardList = EventRepo.getUpcoming(defaultLimit, lastCardDateCreated, lastCardEventDate)

        // Assigning value calls setValue, so loadUpcoming must run on the main thread. The
        // repository query also runs on that thread.
        upcomingList = MutableLiveData<List<EventCard>>().apply { value = eventCardList }

        return upcomingList
    }
}
