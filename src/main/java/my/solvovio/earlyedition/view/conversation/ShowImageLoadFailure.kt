/*
 * Reports a failed photo load to the user.
 */
package my.solvovio.earlyedition.view.conversation

internal fun showImageLoadFailure(
    activity: ConversationActivity
) {
    // Closes the progress dialog only if one exists, then shows the error snackbar.
    activity.processImageProgress?.dismiss()
    activity.showErrorSnackbar("Fail to load photo. Try again.")
}
