/*
 * Holds the list read from the "experts" key, with no setter; it stays null when the key is
 * absent.
 */
package my.solvovio.earlyedition.dto.expert;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/** A directory search result: {"experts":[...]}. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ExpertWrapper {

    private List<Expert> experts;

    public List<Expert> getExperts() {
        return experts;
    }
}
