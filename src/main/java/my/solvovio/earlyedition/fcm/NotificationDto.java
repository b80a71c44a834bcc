/*
 * Carries one push or in-app notification between JSON and the app, with every field public and
 * also reachable through getters and setters. Jackson fills it from JSON and skips unknown keys.
 * The dateCreated text goes through setDatePublishedInString, which derives the ignored
 * datePublished DateTime and timeZone fields from it. Fields marked JsonIgnore, including
 * localReadStatus, are left out of JSON in both directions and are set only through code.
 */
package my.solvovio.earlyedition.fcm;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * Unknown JSON keys are skipped instead of failing the whole read, so added server fields do not
 * break parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NotificationDto implements Serializable {

    public String code;
    public String commandType;
    public String type;
    public String title;
    public String message;
    public String postedBy;
    public String senderUsername;
    public boolean needSilentNotify;
    public String callbackUrl;
    public String templateType;
    public String contentId;
    /**
     * Not read from JSON; setDatePublishedInString parses it from the dateCreated text, in the
     * bracketed zone when one is given.
     */
    @JsonIgnore
    public DateTime datePublished;

    /**
     * Zone name taken from the brackets of the dateCreated text, or null when the text has none.
     */
    @JsonIgnore
    public String timeZone;

    public String recipientUsername;
    public String notificationStatus;
    public boolean favoriteStatus;
    public boolean readStatus;
    public String avatarUrl;
    public Date internalDateCreated;
    public Date internalDateUpdated;

    /**
     * Kept apart from readStatus and never serialized, so its value exists only on the device.
     */
    @JsonIgnore
    public int localReadStatus;

    /**
     * Bound to the JSON key dateCreated; when JSON is read, Jackson routes this value through
     * setDatePublishedInString rather than assigning the field directly, so the derived date and
     * zone are filled too.
     */
    @JsonProperty("dateCreated")
    public String datePublishedInString;

    /**
     * Free-form extra data, one map of key to value per entry, kept as Jackson builds it.
     */
    @JsonProperty("extras")
    public List<Map<String, Object>> extras;

    public List<Map<String, Object>> getExtras() {
        return extras;
    }

    public void setExtras(List<Map<String, Object>> extras) {
        this.extras = extras;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCommandType() {
        return commandType;
    }

    public void setCommandType(String commandType) {
        this.commandType = commandType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getPostedBy() {
        return postedBy;
    }

    public void setPostedBy(String postedBy) {
        this.postedBy = postedBy;
    }

    public String getSenderUsername() {
        return senderUsername;
    }

    public void setSenderUsername(String senderUsername) {
        this.senderUsername = senderUsername;
    }

    public boolean isNeedSilentNotify() {
        return needSilentNotify;
    }

    public void setNeedSilentNotify(boolean needSilentNotify) {
        this.needSilentNotify = needSilentNotify;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }

    public String getTemplateType() {
        return templateType;
    }

    public void setTemplateType(String templateType) {
        this.templateType = templateType;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public DateTime getDatePublished() {
        return datePublished;
    }

    /**
     * Changes only the DateTime; datePublishedInString and timeZone keep their old values, so the
     * serialized dateCreated does not follow this change.
     */
    public void setDatePublished(DateTime datePublished) {
        this.datePublished = datePublished;
    }

    public String getDatePublishedInString() {
        return datePublishedInString;
    }

    /**
     * setter that will be used by Jackson parser to set time and time zone
     * string is in format 2017-10-06T05:30:29.383[Asia/Tokyo]
     *
     * @param datePublishedInString
     */
    public void setDatePublishedInString(String datePublishedInString) {
        this.datePublishedInString = datePublishedInString;
        // A null string clears the derived date and zone as well, so no values remain from an
        // earlier call.
        if (datePublishedInString == null) {
            datePublished = null;
            timeZone = null;
            return;
        }
        // The bracket is escaped because split takes a regular expression. Text with no bracket
        // gives a one-element array holding the whole string.
        String[] temp = datePublishedInString.split("\\[");
        String dateStr = temp[0];
        // Without "[" there is no zone name, and timezoneStr stays null.
        String timezoneStr = temp.length > 1 ? temp[1].replace("]", "") : null;
        // The text carries no offset, so Joda parses it in timezoneStr when present, otherwise
        // in the device default zone. The zone name is also kept as the timeZone string.
        datePublished = timezoneStr != null
                ? new DateTime(dateStr, DateTimeZone.forID(timezoneStr))
                : new DateTime(dateStr);
        // Set only after parsing succeeded; if DateTime or DateTimeZone.forID throws on bad text
        // or an unknown zone, datePublishedInString is already replaced while datePublished and
        // timeZone keep their earlier values.
        timeZone = timezoneStr;
    }

    public String getRecipientUsername() {
        return recipientUsername;
    }

    public void setRecipientUsername(String recipientUsername) {
        this.recipientUsername = recipientUsername;
    }

    public String getNotificationStatus() {
        return notificationStatus;
    }

    public void setNotificationStatus(String notificationStatus) {
        this.notificationStatus = notificationStatus;
    }

    public boolean isFavoriteStatus() {
        return favoriteStatus;
    }

    public void setFavoriteStatus(boolean favoriteStatus) {
        this.favoriteStatus = favoriteStatus;
    }

    public boolean isReadStatus() {
        return readStatus;
    }

    public void setReadStatus(boolean readStatus) {
        this.readStatus = readStatus;
    }

    public Date getInternalDateCreated() {
        return internalDateCreated;
    }

    public void setInternalDateCreated(Date internalDateCreated) {
        this.internalDateCreated = internalDateCreated;
    }

    public Date getInternalDateUpdated() {
        return internalDateUpdated;
    }

    public void setInternalDateUpdated(Date internalDateUpdated) {
        this.internalDateUpdated = internalDateUpdated;
    }

    public String getTimeZone() {
        return timeZone;
    }

    /**
     * Sets the string alone; datePublished is not moved into the new zone.
     */
    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public int getLocalReadStatus() {
        return localReadStatus;
    }

    public void setLocalReadStatus(int localReadStatus) {
        this.localReadStatus = localReadStatus;
    }
}
