/*
 * Groups the topic code, room id and server message id after a send; each may be null.
 */
package my.solvovio.earlyedition.dto.conversation

data class SendMessageResultDto(

    var topicCode: String?,
    var roomId: Long?,
    var messageServerId: Long?,

)
