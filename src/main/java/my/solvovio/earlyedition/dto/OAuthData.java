/*
 * Holds one token response, and its accessors only store and return values. Nothing here checks
 * the token type, its expiry or its scope.
 */
package my.solvovio.earlyedition.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

/**
 * An OAuth2 token response. It is stored with Gson and read back with Jackson, so each field
 * carries the same JSON name for both.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OAuthData {

    /**
     * The JSON names are snake_case while the Java names are camelCase. Dropping either annotation
     * would make that library look for "accessToken" and miss the value.
     */
    @SerializedName("access_token") @JsonProperty("access_token")
    private String accessToken;
    @SerializedName("refresh_token") @JsonProperty("refresh_token")
    private String refreshToken;
    @SerializedName("token_type") @JsonProperty("token_type")
    private String tokenType;
    /**
     * expiresIn is the lifetime as the response gives it. Nothing here records when the token was
     * issued, so this value alone can't tell whether the token has expired.
     */
    @SerializedName("expires_in") @JsonProperty("expires_in")
    private long expiresIn;
    /**
     * scope stays one string as sent and is not split into parts.
     */
    @SerializedName("scope") @JsonProperty("scope")
    private String scope;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getTokenType() {
        return tokenType;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public void setExpiresIn(long expiresIn) {
        this.expiresIn = expiresIn;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }
}
