package my.solvovio.earlyedition.util.helpdesk

import my.solvovio.earlyedition.util.MediaProcessHelper

/**
 * The helpdesk's image helpers (getRealPathFromURI, compressImageToFile) are the shared ones of
 * MediaProcessHelper: JPEG quality 20, EXIF rotation applied, output in cacheDir.
 */
typealias SupportHelper = MediaProcessHelper
