/*
 * Binds one subscribed module from JSON with Jackson, skipping unknown keys. It only stores
 * values: no method here reads the flags or builds anything from them. The status and ordering
 * fields are boxed Integers, so an absent or null key stays null rather than 0. paramList holds
 * the module's settings as SubscriptionParam objects.
 */
package my.solvovio.earlyedition.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/** A module the account is subscribed to: one companion tile. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Subscription {

    private String code;
    private String moduleName;
    private String subscribableType;
    /**
     * parentCode is stored as sent, and nothing here looks it up or requires it.
     */
    private String parentCode;
    /**
     * hideStatus, like the other Integer fields, keeps "not sent" (null) apart from 0. Unboxing a
     * null one into an int throws NullPointerException, so readers must check for null first.
     */
    private Integer hideStatus;
    /**
     * The tile and the icon each arrive as both a URL and a name. Both are stored, and nothing
     * here chooses between them.
     */
    private String tileImageUrl;
    private String tileImageName;
    private String iconUrl;
    private String iconName;
    /**
     * segueIdentifier and detailActivity are plain strings, and nothing here checks what they
     * refer to.
     */
    private String segueIdentifier;
    private String detailActivity;
    private Integer activeStatus;
    private Integer notifyStatus;
    /**
     * defaultOrdering may be null, so any comparator over subscriptions must decide where the null
     * ones go.
     */
    private Integer defaultOrdering;
    /**
     * When the key is absent this stays null, not empty, unlike the attachment list of
     * EventDetails, so callers must check it before iterating.
     */
    private java.util.List<SubscriptionParam> paramList;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getSubscribableType() {
        return subscribableType;
    }

    public void setSubscribableType(String subscribableType) {
        this.subscribableType = subscribableType;
    }

    public String getParentCode() {
        return parentCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public Integer getHideStatus() {
        return hideStatus;
    }

    public void setHideStatus(Integer hideStatus) {
        this.hideStatus = hideStatus;
    }

    public String getTileImageUrl() {
        return tileImageUrl;
    }

    public void setTileImageUrl(String tileImageUrl) {
        this.tileImageUrl = tileImageUrl;
    }

    public String getTileImageName() {
        return tileImageName;
    }

    public void setTileImageName(String tileImageName) {
        this.tileImageName = tileImageName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public String getSegueIdentifier() {
        return segueIdentifier;
    }

    public void setSegueIdentifier(String segueIdentifier) {
        this.segueIdentifier = segueIdentifier;
    }

    public String getDetailActivity() {
        return detailActivity;
    }

    public void setDetailActivity(String detailActivity) {
        this.detailActivity = detailActivity;
    }

    public Integer getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(Integer activeStatus) {
        this.activeStatus = activeStatus;
    }

    public Integer getNotifyStatus() {
        return notifyStatus;
    }

    public void setNotifyStatus(Integer notifyStatus) {
        this.notifyStatus = notifyStatus;
    }

    public Integer getDefaultOrdering() {
        return defaultOrdering;
    }

    public void setDefaultOrdering(Integer defaultOrdering) {
        this.defaultOrdering = defaultOrdering;
    }

    public java.util.List<SubscriptionParam> getParamList() {
        return paramList;
    }

    public void setParamList(java.util.List<SubscriptionParam> paramList) {
        this.paramList = paramList;
    }
}
