/*
 * Describes a panel clinic read from JSON, where id, name and serviceType may be null but status
 * is declared non-null.
 */
package my.solvovio.earlyedition.dto.leave

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class PanelClinic(
    @JsonProperty("id") var id: String?,
    @JsonProperty("name") var name: String?,
    @JsonProperty("serviceType") var serviceType: String?,
    @JsonProperty("status") var status: String,
)
