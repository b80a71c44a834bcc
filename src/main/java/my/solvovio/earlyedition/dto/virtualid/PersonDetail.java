/*
 * Holds one identity card as Jackson reads it, plus two values set afterwards through setters: a
 * JSONObject content and the QR Bitmap. Both are @JsonIgnore on the field and on the accessors, so
 * Jackson neither reads them from the server JSON nor writes them out. Unknown keys are dropped,
 * and any field missing from a record stays null, except the three Boolean flags, which start as
 * false.
 */
package my.solvovio.earlyedition.dto.virtualid;

import android.graphics.Bitmap;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import org.json.JSONObject;

/** One identity card of a person (staff, student, patron) with the QR code built for it. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PersonDetail {

    /**
     * Free text with no check against a fixed set of card types.
     */
    private String type;
    private String salutation;
    private String fullName;
    private String singleId;
    private String status;
    private String universityId;
    private String sex;
    private String nationalId;
    private String nationality;
    private String race;
    private String religion;
    private String designation;
    private String officeName;
    private String deptName;
    private String programme;
    private String phoneNo;
    private String bloodType;
    /**
     * These URLs are stored as received and are not checked.
     */
    private String detailURL;
    private String picURL;
    private String emergencyContact;
    private String patronId;
    private String categoryLabel;
    /**
     * Written as java.util.Date in full; Jackson fills it from an epoch-millisecond number or a
     * date string in its default format.
     */
    private java.util.Date dob;
    /**
     * Boxed Booleans that start as false, so a record without the key reads false. A JSON null or
     * a setter call with null makes them null, and unboxing one in a condition then throws a
     * NullPointerException.
     */
    private Boolean vcard = false;
    private Boolean patron = false;
    private Boolean bizCard = false;
    /**
     * Null unless the JSON or a caller sets it, so callers must check before unboxing; the same
     * holds for stripeColor.
     */
    private Integer bgDrawable;
    private Integer stripeColor;
    /**
     * Starts as an empty JSONObject rather than null, so callers can put keys into it at once. It
     * only becomes null if setContent(null) is called.
     */
    @JsonIgnore private JSONObject content = new JSONObject();
    /**
     * Null until a caller builds the QR image and calls setQrBitmap.
     */
    @JsonIgnore private Bitmap qrBitmap;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSalutation() {
        return salutation;
    }

    public void setSalutation(String salutation) {
        this.salutation = salutation;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getSingleId() {
        return singleId;
    }

    public void setSingleId(String singleId) {
        this.singleId = singleId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUniversityId() {
        return universityId;
    }

    public void setUniversityId(String universityId) {
        this.universityId = universityId;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getNationalId() {
        return nationalId;
    }

    public void setNationalId(String nationalId) {
        this.nationalId = nationalId;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getRace() {
        return race;
    }

    public void setRace(String race) {
        this.race = race;
    }

    public String getReligion() {
        return religion;
    }

    public void setReligion(String religion) {
        this.religion = religion;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getOfficeName() {
        return officeName;
    }

    public void setOfficeName(String officeName) {
        this.officeName = officeName;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getProgramme() {
        return programme;
    }

    public void setProgramme(String programme) {
        this.programme = programme;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getBloodType() {
        return bloodType;
    }

    public void setBloodType(String bloodType) {
        this.bloodType = bloodType;
    }

    public String getDetailURL() {
        return detailURL;
    }

    public void setDetailURL(String detailURL) {
        this.detailURL = detailURL;
    }

    public String getPicURL() {
        return picURL;
    }

    public void setPicURL(String picURL) {
        this.picURL = picURL;
    }

    public String getEmergencyContact() {
        return emergencyContact;
    }

    public void setEmergencyContact(String emergencyContact) {
        this.emergencyContact = emergencyContact;
    }

    public String getPatronId() {
        return patronId;
    }

    public void setPatronId(String patronId) {
        this.patronId = patronId;
    }

    public String getCategoryLabel() {
        return categoryLabel;
    }

    public void setCategoryLabel(String categoryLabel) {
        this.categoryLabel = categoryLabel;
    }

    public java.util.Date getDob() {
        return dob;
    }

    public void setDob(java.util.Date dob) {
        this.dob = dob;
    }

    public Boolean getVcard() {
        return vcard;
    }

    public void setVcard(Boolean vcard) {
        this.vcard = vcard;
    }

    public Boolean getPatron() {
        return patron;
    }

    public void setPatron(Boolean patron) {
        this.patron = patron;
    }

    public Boolean getBizCard() {
        return bizCard;
    }

    public void setBizCard(Boolean bizCard) {
        this.bizCard = bizCard;
    }

    public Integer getBgDrawable() {
        return bgDrawable;
    }

    public void setBgDrawable(Integer bgDrawable) {
        this.bgDrawable = bgDrawable;
    }

    public Integer getStripeColor() {
        return stripeColor;
    }

    public void setStripeColor(Integer stripeColor) {
        this.stripeColor = stripeColor;
    }

    /**
     * The annotation is repeated on the getter so that serialization does not pick the getter up
     * as a property even though the field is ignored.
     */
    @JsonIgnore
    public JSONObject getContent() {
        return content;
    }

    @JsonIgnore
    public void setContent(JSONObject content) {
        this.content = content;
    }

    /**
     * This keeps Jackson from treating the Bitmap getter as a property when writing this object.
     */
    @JsonIgnore
    public Bitmap getQrBitmap() {
        return qrBitmap;
    }

    @JsonIgnore
    public void setQrBitmap(Bitmap qrBitmap) {
        this.qrBitmap = qrBitmap;
    }
}
