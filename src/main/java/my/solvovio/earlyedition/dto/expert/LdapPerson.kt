/*
 * Reads two optional person attributes from JSON, departmentDesc and jobtitle; absent keys leave
 * them null and other keys are ignored.
 */
package my.solvovio.earlyedition.dto.expert

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class LdapPerson {

    @JsonProperty("departmentDesc")
    var departmentDesc: String? = null

    @JsonProperty("jobtitle")
    var jobtitle: String? = null
}
