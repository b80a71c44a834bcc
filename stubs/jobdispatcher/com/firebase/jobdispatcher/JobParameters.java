// Stand-in for Firebase JobDispatcher (com.firebase:firebase-jobdispatcher is not served): the
// parameters a job runs with.
package com.firebase.jobdispatcher;

import android.os.Bundle;

public interface JobParameters {
    Bundle getExtras();
}
