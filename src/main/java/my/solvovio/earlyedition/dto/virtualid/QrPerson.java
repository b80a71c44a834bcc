/*
 * Carries a person's username and name through JSON and Java serialization. universityId stays out
 * of JSON because both its getter and setter carry @JsonIgnore. equals and hashCode use only
 * username and name, so two persons differing only in universityId compare equal and hash alike.
 */
package my.solvovio.earlyedition.dto.virtualid;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class QrPerson implements Serializable {

    private String username;
    private String name;
    private String universityId;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @JsonIgnore
    public String getUniversityId() {
        return universityId;
    }
    @JsonIgnore
    public void setUniversityId(String universityId) {
        this.universityId = universityId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        QrPerson that = (QrPerson) o;

        // A null username matches only a null username; name below follows the same rule.
        if (username != null ? !username.equals(that.username) : that.username != null)
            return false;
        return name != null ? name.equals(that.name) : that.name == null;

    }

    @Override
    public int hashCode() {
        // A null field hashes as 0, e.g. both fields null gives 31 * 0 + 0 = 0.
        int result = username != null ? username.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        return result;
    }
}
