/*
 * Field-less Serializable type; any JSON object read into it keeps none of its keys.
 */
package my.solvovio.earlyedition.dto.expert.research;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GrantApplication implements Serializable {
}
