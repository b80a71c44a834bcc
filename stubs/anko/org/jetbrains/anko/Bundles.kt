// Stand-in for Anko (org.jetbrains.anko:anko-commons is not served): bundleOf, as the app calls it.
package org.jetbrains.anko

import android.os.Bundle

/** A Bundle holding the given key/value pairs (Int, String, null...). */
fun bundleOf(vararg params: Pair<String, Any?>): Bundle = androidx.core.os.bundleOf(*params)
