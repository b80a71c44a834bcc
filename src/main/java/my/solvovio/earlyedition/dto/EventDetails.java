/*
 * Adds the detail fields of a feed item to those of EventCard, so EventCard's setter derivations
 * still run when Jackson binds this type. The attachment list starts empty, and its setter
 * replaces null with a new empty list. Because that private field is set nowhere else,
 * getEventFileDTOList never returns null.
 */
package my.solvovio.earlyedition.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

/** One item of the news feed (events, announcements, tenders, conferences, vacancies). */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EventDetails extends EventCard {

    private String summary;
    private String location;
    /**
     * fileCount is stored as sent and is not checked against the size of the attachment list.
     */
    private int fileCount;
    private int calendarId;
    /**
     * inFavorite is an int flag, like published, and an absent key reads as 0.
     */
    private int inFavorite;
    /** 1 when the item is published; only published items are stored. */
    private int published;
    private List<EventFile> eventFileDTOList = new ArrayList<>();

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getFileCount() {
        return fileCount;
    }

    public void setFileCount(int fileCount) {
        this.fileCount = fileCount;
    }

    public int getCalendarId() {
        return calendarId;
    }

    public void setCalendarId(int calendarId) {
        this.calendarId = calendarId;
    }

    public int getInFavorite() {
        return inFavorite;
    }

    public void setInFavorite(int inFavorite) {
        this.inFavorite = inFavorite;
    }

    public int getPublished() {
        return published;
    }

    public void setPublished(int published) {
        this.published = published;
    }

    public List<EventFile> getEventFileDTOList() {
        return eventFileDTOList;
    }

    /** A missing list stays empty, so callers can iterate it as it is. */
    public void setEventFileDTOList(List<EventFile> eventFileDTOList) {
        this.eventFileDTOList = eventFileDTOList != null ? eventFileDTOList : new ArrayList<>();
    }
}
