/*
 * Wraps two conversation HTTP calls, creating a topic for a sticker owner and looking up sticker
 * info by serial, in suspend functions that turn every outcome into a MyReturnResult. Each call
 * builds its service from the token, then maps a successful non-null body to success, a null body
 * to a fixed error text, an error status to the text read by AppRemoteErrorHandler, and any thrown
 * exception to its message.
 */
package my.solvovio.earlyedition.repository.remote.conversation

import javax.inject.Inject

import my.solvovio.earlyedition.dto.conversation.MessageResponseDto
import my.solvovio.earlyedition.dto.conversation.StickerOwnerDto
import my.solvovio.earlyedition.dto.conversation.TopicCreationDto
import my.solvovio.earlyedition.util.AppRemoteErrorHandler
import my.solvovio.earlyedition.util.MyReturnResult

class ScanStickerRepo @Inject constructor() {

    suspend fun createNewTopic(topicCreationDto: TopicCreationDto, token: String): MyReturnResult<MessageResponseDto>{
        return try {
            // Builds the service with createKlaka, while the sticker lookup uses createRequest;
            // both are given the same kind of token.
            val service = ConversationRemoteService.createKlaka(token)
            val response = service.createNewTopic(
                topicCreationDto.message,
                topicCreationDto.stickerOwnerUsername,
                topicCreationDto.vehiclePlateNo)

            if (response.isSuccessful) {
                val responseDto = response.body()
                if (responseDto != null) {
                    MyReturnResult.success(responseDto)
                } else {
                    MyReturnResult.error("Server return null", null)
                }
            } else {
                MyReturnResult.error(AppRemoteErrorHandler.readError(response), null)
            }

        } catch (e: Exception) {
            e.printStackTrace()
            // An exception without a message yields the text "null" here, because toString is
            // called on the nullable message.
            MyReturnResult.error(e.message.toString(), null)
        }
    }

    suspend fun getVehicleStickerInfoFromApi(
        token: String,
        stickerSerial: String
    ): MyReturnResult<StickerOwnerDto>{
        return try {
            val service = ConversationRemoteService.createRequest(token)

            val response = service.getVehicleStickerInfo(stickerSerial)
            if (response.isSuccessful) {
                val wrapper = response.body()
                if (wrapper != null) {
                    MyReturnResult.success(wrapper)
                } else {
                    MyReturnResult.error("server return null",null)
                }
            } else {
                MyReturnResult.error(AppRemoteErrorHandler.readError(response),null)
            }

        } catch (e: Exception) {
            e.printStackTrace()
            MyReturnResult.error(e.message.toString(),null)
        }
    }
}
