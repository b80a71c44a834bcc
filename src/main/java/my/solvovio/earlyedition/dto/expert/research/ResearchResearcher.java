/*
 * Holds the person record found under "person"; it stays null when that key is missing.
 */
package my.solvovio.earlyedition.dto.expert.research;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/** A researcher of a research project. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResearchResearcher {

    private PersonHcmVw person;

    public PersonHcmVw getPerson() {
        return person;
    }
}
