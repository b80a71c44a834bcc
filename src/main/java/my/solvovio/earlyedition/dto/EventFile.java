/*
 * Jackson binds each attachment, skipping unknown keys, including when it appears in the list
 * inside an EventDetails. The event id is a plain int, and nothing here links it back to an item
 * object.
 */
package my.solvovio.earlyedition.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Date;

/** An attachment of a news item; event is the id of the item it belongs to. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EventFile {

    private int id;
    /**
     * An absent event key leaves 0.
     */
    private int event;
    private String fileTitle;
    private String fileType;
    private String fileUrl;
    /**
     * dateCreated is a java.util.Date rather than the Timestamp used by EventCard, and no display
     * text is derived from it here.
     */
    private Date dateCreated;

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

    public String getFileTitle() {
        return fileTitle;
    }

    public void setFileTitle(String fileTitle) {
        this.fileTitle = fileTitle;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public Date getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(Date dateCreated) {
        this.dateCreated = dateCreated;
    }
}
