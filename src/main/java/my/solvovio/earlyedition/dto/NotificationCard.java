/*
 * Mutable holder for a notification row, with no JSON annotations and no derived fields. Its
 * setters only store values.
 */
package my.solvovio.earlyedition.dto;

/** A stored notification shown as a card. */
public class NotificationCard {

    private int id;
    /**
     * id and event are ints, so one that is never set reads as 0.
     */
    private int event;
    private String title;
    private String type;
    private java.util.Date datePublished;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getEvent() {
        return event;
    }

    public void setEvent(int event) {
        this.event = event;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public java.util.Date getDatePublished() {
        return datePublished;
    }

    public void setDatePublished(java.util.Date datePublished) {
        this.datePublished = datePublished;
    }
}
