/*
 * Suspending helper that hands a new PagingData of messages to the activity's paging adapter.
 */
package my.solvovio.earlyedition.view.conversation

import androidx.paging.PagingData
import my.solvovio.earlyedition.model.Message

internal suspend fun submitPagingData(
    activity: ConversationActivity,
    data: PagingData<Message>
) = activity.pagingAdapter.submitData(data)
