/*
 * Response body for the helplines request in HelplineApiService. It carries a list of Helplines
 * entries, a total count, an error flag and a message, all exposed through plain getters and
 * setters.
 */
package my.solvovio.earlyedition.view.moneymatters;

import java.util.List;

class HelplinesWrapper {
    List<Helplines> content;
    /**
     * Stored as received; nothing in this class keeps it equal to the size of content.
     */
    int totalElements;
    boolean errorFound;
    String message;

    public List<Helplines> getContent() {
        return content;
    }

    public void setContent(List<Helplines> content) {
        this.content = content;
    }

    public int getTotalElements() {
        return totalElements;
    }

    public void setTotalElements(int totalElements) {
        this.totalElements = totalElements;
    }

    public boolean isErrorFound() {
        return errorFound;
    }

    public void setErrorFound(boolean errorFound) {
        this.errorFound = errorFound;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
