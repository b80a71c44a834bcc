/*
 * Jackson-mapped image record: SHA-256 sum string, url, and a shouldDownload flag defaulting to
 * false.
 */
package my.solvovio.earlyedition.dto

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class ImageCheckSum {
    var sha256sum: String? = null
    var shouldDownload: Boolean = false
    var url: String? = null
}
