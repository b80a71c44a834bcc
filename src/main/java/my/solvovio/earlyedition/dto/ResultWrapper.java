/*
 * Like PageWrapper, but it also keeps totalElements. That count is stored apart from content and
 * can differ from content's size. An absent count leaves 0, and absent content leaves null.
 */
package my.solvovio.earlyedition.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/** A page of results: {"content":[...], "totalElements":n}. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultWrapper<T> {

    private java.util.List<T> content;
    private long totalElements;

    public java.util.List<T> getContent() {
        return content;
    }

    public void setContent(java.util.List<T> content) {
        this.content = content;
    }

    public long getTotalElements() {
        return totalElements;
    }

    public void setTotalElements(long totalElements) {
        this.totalElements = totalElements;
    }
}
