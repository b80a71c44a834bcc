/*
 * Describes a publication record that Jackson reads from and writes to JSON, with getters and
 * setters for Java code. Only id, citation and title are unmarked; every other field carries
 * @JsonIgnore, so Jackson neither fills nor emits it even though public accessors exist, and those
 * values change only through the setters. For example, reading
 * {"id":5,"title":"T","journalName":"J"} gives id 5 and title T, while journalName stays null.
 */
package my.solvovio.earlyedition.dto.expert.Publication;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.math.BigDecimal;
import java.util.List;

/**
 * With ignoreUnknown, keys matching no property are dropped, and keys matching an ignored property
 * are also skipped without error.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Publication {
    /**
     * Stays null unless setArticleAuthorList is called, since JSON never fills it.
     */
    @JsonIgnore
    private List<String> articleAuthorList;
    /**
     * One of the three properties Jackson exchanges, together with id and title.
     */
    private String citation;
    @JsonIgnore
    private Integer citationNo;
    @JsonIgnore
    private Integer docFlag;
    @JsonIgnore
    private Long eprints;
    /**
     * Boxed Long, so a record whose JSON has no id keeps null rather than zero.
     */
    private Long id;
    @JsonIgnore
    private String imBentukPenerbitan;
    @JsonIgnore
    private String imIndexFlag;
    @JsonIgnore
    private String imIndexType;
    @JsonIgnore
    private String imJenisJurnalProsiding;
    @JsonIgnore
    private String imPeringkatSebaran;
    /**
     * BigDecimal keeps the decimal digits exactly instead of rounding them through a double.
     */
    @JsonIgnore
    private BigDecimal impactFactor;
    @JsonIgnore
    private String issn;
    @JsonIgnore
    private String issueNo;
    @JsonIgnore
    private String journalName;
    @JsonIgnore
    private String keywords;
    @JsonIgnore
    private String pageNumber;
    @JsonIgnore
    private String projectId;
    @JsonIgnore
    private String publicationAbstract;
    @JsonIgnore
    private String publicationId;
    @JsonIgnore
    private String publishLocation;
    /**
     * Month and year below are boxed and may each be null on its own; no range check is applied,
     * so any Integer is stored.
     */
    @JsonIgnore
    private Integer publishMonth;
    @JsonIgnore
    private Integer publishYear;
    @JsonIgnore
    private String research;
    /**
     * Read from and written to JSON as title.
     */
    private String title;
    /**
     * type is skipped by Jackson even though getType and setType are public, because the
     * annotation on the field covers the whole property.
     */
    @JsonIgnore
    private String type;
    @JsonIgnore
    private String volumeNo;
    @JsonIgnore
    private String webUrl;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCitation() {
        return citation;
    }

    /**
     * Setting citation here changes what Jackson writes for this object.
     */
    public void setCitation(String citation) {
        this.citation = citation;
    }

    public String getPublicationId() {
        return publicationId;
    }

    public void setPublicationId(String publicationId) {
        this.publicationId = publicationId;
    }

    public String getIssn() {
        return issn;
    }

    public void setIssn(String issn) {
        this.issn = issn;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getPublishYear() {
        return publishYear;
    }

    public void setPublishYear(Integer publishYear) {
        this.publishYear = publishYear;
    }

    public Integer getPublishMonth() {
        return publishMonth;
    }

    public void setPublishMonth(Integer publishMonth) {
        this.publishMonth = publishMonth;
    }

    public String getPublishLocation() {
        return publishLocation;
    }

    public void setPublishLocation(String publishLocation) {
        this.publishLocation = publishLocation;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public Long getEprints() {
        return eprints;
    }

    public void setEprints(Long eprints) {
        this.eprints = eprints;
    }

    /**
     * Returns the stored list reference itself, so changes made through it are visible in this
     * object.
     */
    public List<String> getArticleAuthorList() {
        return articleAuthorList;
    }

    /**
     * Keeps the caller's list without copying it; later changes to that list show through
     * getArticleAuthorList.
     */
    public void setArticleAuthorList(List<String> articleAuthorList) {
        this.articleAuthorList = articleAuthorList;
    }

    public String getResearch() {
        return research;
    }

    public void setResearch(String research) {
        this.research = research;
    }

    public String getImIndexFlag() {
        return imIndexFlag;
    }

    public void setImIndexFlag(String imIndexFlag) {
        this.imIndexFlag = imIndexFlag;
    }

    public String getImIndexType() {
        return imIndexType;
    }

    public void setImIndexType(String imIndexType) {
        this.imIndexType = imIndexType;
    }

    /**
     * Returns null when no impact factor was set, which holds for every instance read from JSON.
     */
    public BigDecimal getImpactFactor() {
        return impactFactor;
    }

    public void setImpactFactor(BigDecimal impactFactor) {
        this.impactFactor = impactFactor;
    }

    public String getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(String pageNumber) {
        this.pageNumber = pageNumber;
    }

    /**
     * citationNo is a boxed Integer kept apart from the citation string that JSON carries.
     */
    public Integer getCitationNo() {
        return citationNo;
    }

    public void setCitationNo(Integer citationNo) {
        this.citationNo = citationNo;
    }

    public String getPublicationAbstract() {
        return publicationAbstract;
    }

    public void setPublicationAbstract(String publicationAbstract) {
        this.publicationAbstract = publicationAbstract;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public String getJournalName() {
        return journalName;
    }

    public void setJournalName(String journalName) {
        this.journalName = journalName;
    }

    public String getVolumeNo() {
        return volumeNo;
    }

    public void setVolumeNo(String volumeNo) {
        this.volumeNo = volumeNo;
    }

    public String getIssueNo() {
        return issueNo;
    }

    public void setIssueNo(String issueNo) {
        this.issueNo = issueNo;
    }

    /**
     * docFlag is held as a boxed Integer; with no setter call it stays null.
     */
    public Integer getDocFlag() {
        return docFlag;
    }

    public void setDocFlag(Integer docFlag) {
        this.docFlag = docFlag;
    }

    public String getImJenisJurnalProsiding() {
        return imJenisJurnalProsiding;
    }

    public void setImJenisJurnalProsiding(String imJenisJurnalProsiding) {
        this.imJenisJurnalProsiding = imJenisJurnalProsiding;
    }

    public String getImPeringkatSebaran() {
        return imPeringkatSebaran;
    }

    public void setImPeringkatSebaran(String imPeringkatSebaran) {
        this.imPeringkatSebaran = imPeringkatSebaran;
    }

    public String getImBentukPenerbitan() {
        return imBentukPenerbitan;
    }

    public void setImBentukPenerbitan(String imBentukPenerbitan) {
        this.imBentukPenerbitan = imBentukPenerbitan;
    }
}
