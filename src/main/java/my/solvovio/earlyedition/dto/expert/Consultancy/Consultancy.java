/*
 * Holds one consultancy as read from JSON, with getters only, so values come from deserialization.
 * Unknown keys are dropped at both the outer and the nested level.
 */
package my.solvovio.earlyedition.dto.expert.Consultancy;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/** One consultancy of an expert: {title, filingNo, consultancyClient:{name}}. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Consultancy {

    private String title;
    private String filingNo;
    /**
     * Null when the JSON has no consultancyClient object, so reaching the name needs a null check
     * first.
     */
    private ConsultancyClient consultancyClient;

    public String getTitle() {
        return title;
    }

    public String getFilingNo() {
        return filingNo;
    }

    public ConsultancyClient getConsultancyClient() {
        return consultancyClient;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ConsultancyClient {

        private String name;

        public String getName() {
            return name;
        }
    }
}
