/*
 * Keeps the full SupportDataSummary type at runtime so Jackson can deserialize into it.
 */
package my.solvovio.earlyedition.repository.remote.support

import com.fasterxml.jackson.core.type.TypeReference

import my.solvovio.earlyedition.dto.helpdesk.SupportDataSummary

class SupportSummaryTypeReference
    : TypeReference<SupportDataSummary>() {
}
