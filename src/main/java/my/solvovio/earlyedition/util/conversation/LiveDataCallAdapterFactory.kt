/*
 * Adapts Retrofit calls into LiveData that runs the call once, when it first becomes active, and
 * posts the outcome as an ApiResponse. get accepts only LiveData<ApiResponse<X>> and gives X to
 * Retrofit as the body type to convert.
 */
package my.solvovio.earlyedition.util.conversation

import androidx.lifecycle.LiveData
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.concurrent.atomic.AtomicBoolean
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

/** Lets a Retrofit method return LiveData<ApiResponse<T>>; every other return type is left to others. */
class LiveDataCallAdapterFactory : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Returning null makes Retrofit try its next factory; a raw LiveData with no type argument
        // is refused too.
        if (getRawType(returnType) != LiveData::class.java || returnType !is ParameterizedType) return null
        val observableType = getParameterUpperBound(0, returnType)
        if (getRawType(observableType) != ApiResponse::class.java || observableType !is ParameterizedType) return null
        return LiveDataCallAdapter<Any>(getParameterUpperBound(0, observableType))
    }

    private class LiveDataCallAdapter<R>(private val responseType: Type) : CallAdapter<R, LiveData<ApiResponse<R>>> {
        override fun responseType() = responseType

        override fun adapt(call: Call<R>): LiveData<ApiResponse<R>> = object : LiveData<ApiResponse<R>>() {
            private val started = AtomicBoolean(false)

            override fun onActive() {
                // compareAndSet lets only the first activation enqueue the call; a Retrofit Call
                // cannot be enqueued twice, and later observers get the value already posted.
                if (!started.compareAndSet(false, true)) return
                call.enqueue(object : Callback<R> {
                    override fun onResponse(call: Call<R>, response: Response<R>) {
                        // postValue may be called from whatever thread delivers the callback.
                        postValue(ApiResponse.create(response))
                    }

                    override fun onFailure(call: Call<R>, throwable: Throwable) {
                        postValue(ApiResponse.create(throwable))
                    }
                })
            }
        }
    }
}
