/*
 * Has no fields, so every JSON object binds to it empty.
 */
package my.solvovio.earlyedition.dto.expert.research;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ResearchTask {
}
