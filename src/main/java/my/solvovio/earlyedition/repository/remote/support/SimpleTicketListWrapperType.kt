/*
 * Holds the full generic type PageWrapper<SimpleTicket> as a Jackson TypeReference, so JSON can be
 * read into it despite type erasure.
 */
package my.solvovio.earlyedition.repository.remote.support

import com.fasterxml.jackson.core.type.TypeReference

import my.solvovio.earlyedition.dto.PageWrapper
import my.solvovio.earlyedition.dto.helpdesk.SimpleTicket

class SimpleTicketListWrapperType : TypeReference<PageWrapper<SimpleTicket>>()
