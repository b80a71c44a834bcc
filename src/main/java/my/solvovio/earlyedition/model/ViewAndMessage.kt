/*
 * Pairs an optional View with an optional Message in one value.
 */
package my.solvovio.earlyedition.model

import android.view.View

/**
 * Either half may be null, so callers must check both.
 */
data class ViewAndMessage(val view: View?, val message: Message?)
