/*
 * Keeps the generic PageWrapper<SupportTimeline> type at runtime so Jackson can deserialize the
 * timeline page.
 */
package my.solvovio.earlyedition.repository.remote.support

import com.fasterxml.jackson.core.type.TypeReference

import my.solvovio.earlyedition.dto.PageWrapper
import my.solvovio.earlyedition.dto.helpdesk.SupportTimeline

class TicketTimelineTypeReference : TypeReference<PageWrapper<SupportTimeline>>(){
}
