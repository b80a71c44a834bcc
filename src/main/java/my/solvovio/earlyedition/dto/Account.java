/*
 * Holds the account fields Jackson binds from the registration response, skipping any extra JSON
 * key so new server fields don't fail the parse. Each setter only stores its value.
 */
package my.solvovio.earlyedition.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/** The signed-in account, as registration returns it. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Account {

    private String username;
    private String name;
    private String role;
    /**
     * citizenNo stays null when the response lacks it, and nothing here checks or formats it.
     */
    private String citizenNo;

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

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getCitizenNo() {
        return citizenNo;
    }

    public void setCitizenNo(String citizenNo) {
        this.citizenNo = citizenNo;
    }
}
