/*
 * Keeps the generic type List<StreamStatusDto> at runtime so Jackson can deserialize a JSON array
 * into it.
 */
package my.solvovio.earlyedition.view.conversation

import com.fasterxml.jackson.core.type.TypeReference
import my.solvovio.earlyedition.dto.conversation.StreamStatusDto

class StreamStatusListType : TypeReference<List<StreamStatusDto>>()
