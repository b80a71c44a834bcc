package my.solvovio.earlyedition.util.conversation

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** The threads a NetworkBoundResource works on: disk I/O and the main thread. */
class AppExecutors {
    val diskIO: Executor = Executors.newSingleThreadExecutor()
    val mainThread: Executor = Executor { Handler(Looper.getMainLooper()).post(it) }
}
