package my.solvovio.earlyedition.viewmodel

import androidx.lifecycle.ViewModel

/**
 * An empty ViewModel with no state or behaviour of its own.
 */
class AttendanceViewModel : ViewModel()
