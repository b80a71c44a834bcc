/*
 * Builds one MediatorLiveData that first emits loading, then decides from the first database value
 * whether to call the network. Sources are added and removed in turn so each stage hears only what
 * it needs: the database alone, the database plus the call, then a fresh database query.
 * Subclasses supply loadFromDb, shouldFetch, createCall and saveCallResult; in this class only
 * saveCallResult runs on diskIO.
 */
package my.solvovio.earlyedition.util.conversation

import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * A value kept in the database and refreshed from the network: the stored value shows at once
 * (loading), the call's result is saved and the database then answers again (success), and a
 * failed call leaves the stored value with the error.
 */
abstract class NetworkBoundResource<ResultType, RequestType> @MainThread constructor(private val appExecutors: AppExecutors) {

    private val result = MediatorLiveData<Resource<ResultType>>()

    init {
        result.value = Resource.loading(null)
        val dbSource = loadFromDb()
        // The first database value is read once; the source is removed before being added again
        // with another observer, which MediatorLiveData would otherwise reject.
        result.addSource(dbSource) { data ->
            result.removeSource(dbSource)
            if (shouldFetch(data)) {
                fetchFromNetwork(dbSource)
            } else {
                result.addSource(dbSource) { newData -> setValue(Resource.success(newData)) }
            }
        }
    }

    private fun setValue(newValue: Resource<ResultType>) {
        // Equal values are skipped so observers are not called again with the same Resource; as a
        // data class, Resource compares status, data and message.
        if (result.value != newValue) result.value = newValue
    }

    private fun fetchFromNetwork(dbSource: LiveData<ResultType>) {
        val apiResponse = createCall()
        // While the call runs, database changes are emitted as loading with the stored data.
        result.addSource(dbSource) { newData -> setValue(Resource.loading(newData)) }
        result.addSource(apiResponse) { response ->
            result.removeSource(apiResponse)
            // Both sources are dropped before the outcome is handled; the error case adds dbSource
            // back with a new observer.
            result.removeSource(dbSource)
            when (response) {
                is ApiSuccessResponse -> appExecutors.diskIO.execute {
                    saveCallResult(response.body)
                    // addSource must run on the main thread, so the fresh query is added there
                    // after the save ends.
                    appExecutors.mainThread.execute {
                        result.addSource(loadFromDb()) { newData -> setValue(Resource.success(newData)) }
                    }
                }
                is ApiEmptyResponse -> appExecutors.mainThread.execute {
                    // An empty response saves nothing and only queries the database again.
                    result.addSource(loadFromDb()) { newData -> setValue(Resource.success(newData)) }
                }
                is ApiErrorResponse -> result.addSource(dbSource) { newData ->
                    setValue(Resource.error(response.errorMessage, newData))
                }
                else -> {}
            }
        }
    }

    fun asLiveData(): LiveData<Resource<ResultType>> = result

    @WorkerThread
    protected abstract fun saveCallResult(item: RequestType)

    @MainThread
    protected abstract fun shouldFetch(data: ResultType?): Boolean

    @MainThread
    protected abstract fun loadFromDb(): LiveData<ResultType>

    @MainThread
    protected abstract fun createCall(): LiveData<ApiResponse<RequestType>>
}
