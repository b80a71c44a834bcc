/*
 * Suspending helper that saves the image at cPath through ImageProcessRepo.
 */
package my.solvovio.earlyedition.view.conversation

import my.solvovio.earlyedition.util.ImageProcessRepo

/**
 * The activity's tempFileName must already be set, or the !! throws NullPointerException.
 */
internal suspend fun saveProcessedImage(
    activity: ConversationActivity,
    cPath: String
) = ImageProcessRepo.saveImage(
    activity.applicationContext,
    cPath,
    activity.tempFileName!!
)
