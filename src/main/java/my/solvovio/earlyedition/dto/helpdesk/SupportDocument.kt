/*
 * Describes one document by its name, path and MIME type strings, all nullable.
 */
package my.solvovio.earlyedition.dto.helpdesk

data class SupportDocument(var docName: String?,
                                var docPath: String?,
                                var mimeType: String?
)
