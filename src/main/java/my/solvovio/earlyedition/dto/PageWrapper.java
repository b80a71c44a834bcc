/*
 * Generic holder for one page. Jackson needs the element type supplied, for example through a
 * TypeReference, or the elements bind as maps.
 */
package my.solvovio.earlyedition.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/** A page of results: {"content":[...]}. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PageWrapper<T> {

    private java.util.List<T> content;

    public java.util.List<T> getContent() {
        return content;
    }

    public void setContent(java.util.List<T> content) {
        this.content = content;
    }
}
