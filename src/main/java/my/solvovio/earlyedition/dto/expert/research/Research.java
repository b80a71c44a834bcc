/*
 * Represents one research project record that Jackson fills from JSON and that Android can pass
 * between components inside a Parcel. Plain getters and setters expose each field. writeToParcel
 * flattens the fields in a fixed sequence, and the protected Parcel constructor, reached through
 * CREATOR, reads them back in that same sequence. Object references travel either by Java
 * serialization or as nested Parcelables. Dates travel as epoch milliseconds, and the eight child
 * lists are written element by element. Fields marked @JsonIgnore are left out of JSON binding but
 * are still carried through the Parcel.
 */
package my.solvovio.earlyedition.dto.expert.research;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * With ignoreUnknown set, JSON properties that have no matching setter or field are skipped
 * instead of making deserialization fail, so extra properties in the input are tolerated.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Research implements Parcelable {
    /**
     * This accessor pair for imKlasifikasi sits ahead of the field declarations. Its field is
     * parceled as a nested Parcelable near the end of writeToParcel, not by Java serialization
     * like most other references.
     */
    public ImKlasifikasi getImKlasifikasi() {
        return imKlasifikasi;
    }

    public void setImKlasifikasi(ImKlasifikasi imKlasifikasi) {
        this.imKlasifikasi = imKlasifikasi;
    }

    /**
     * The id is a boxed Long, so a record without an id keeps null. writeValue and readValue carry
     * that null across a Parcel rather than turning it into 0.
     */
    private Long id;
    /**
     * ImJenisGeran and GrantType are written with writeSerializable, so both types must implement
     * Serializable for this class to compile.
     */
    private ImJenisGeran imJenisGeran;
    private GrantType grantType;

    private String title;
    private String projectId;
    private String financeId;
    private String keywords;
    @JsonIgnore
    private ImResearchCluster imResearchCluster;
    /**
     * imBidang is bound from JSON normally and parceled by Java serialization right after
     * imResearchCluster.
     */
    private ImBidang imBidang;
    private String location;
    /**
     * Each of these Date fields is parceled as its getTime() millisecond value, and -1 is written
     * in place of null.
     */
    private Date startDate;
    private Date endDate;
    private Date approvalDate;

    /**
     * The free-text proposal sections are plain Strings. writeString and readString keep null as
     * null, so an unset section stays unset after unparceling.
     */
    private String executiveSummary;
    private String problemStatement;
    private String hypothesis;
    private String researchQuestion;
    private String literatureReview;
    private String govPolicyRelevance;
    private String reference;
    private String researchObjective;
    private String methodology;
    /**
     * The flow chart file details, including its size, are kept as text. No parsing or unit
     * conversion happens anywhere in this class.
     */
    private String flowChartFileUrl;
    private String flowChartFileName;
    private String flowChartFileSize;
    private String flowChartFileType;

    private String newFinding;
    private String publication;
    /**
     * The counts are boxed Integers, so a missing count stays null instead of defaulting to 0.
     * They are parceled with writeValue, which records a type tag that allows null.
     */
    private Integer totalPublication;
    private Integer totalPhd;
    private Integer totalMaster;
    private String remark;
    private String impact;
    private String intellectualProperty;
    private Integer totalIntellectualProperty;

    private ImDepartment imDepartment;
    @JsonIgnore
    private ImJenisAgensi imJenisAgensi;
    @JsonIgnore
    private ImNamaAgensi imNamaAgensi;
    @JsonIgnore
    private GrantApplication grantApplication;
    @JsonIgnore
    private ImStatusPenyelidikan imStatusPenyelidikan;
    private String potentialApplication;
    /**
     * docFlag is a boxed Integer that is stored and parceled as given. Nothing in this class
     * interprets its value.
     */
    private Integer docFlag;
    private String meetingRemark;
    private String memoRef;
    /**
     * memoDate and kpmDate follow the same millisecond encoding, with -1 written for null, as the
     * other dates.
     */
    private Date memoDate;
    private String kpmRef;
    private Date kpmDate;

    /**
     * These four references are written with writeParcelable instead of writeSerializable. Each
     * type must therefore implement Parcelable and expose a CREATOR for readParcelable to use.
     */
    private ImKlasifikasi imKlasifikasi;
    private ImJenisIndustri imJenisIndustri;
    private ImJenisPenyelidikan imJenisPenyelidikan;
    private ImStatusKomersilan imStatusKomersilan;
    private String verifiedBy;

    /**
     * Jackson fills these child collections from JSON arrays. In a Parcel, each list is written as
     * its size followed by every element in order, and is rebuilt into a new ArrayList on reading.
     */
    private List<ResearchTask> researchTaskList;
    private List<ResearchTaskLink> researchTaskLinkList;
    private List<ResearchEquipment> researchEquipmentList;
    private List<ResearchResearcher> researchResearcherList;
    private List<ResearchBudget> researchBudgetList;
    private List<ResearchExpense> researchExpenseList;
    private List<ResearchAttachment> researchAttachmentList;
    private List<ResearchMethodology> researchMethodologyList;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public ImJenisGeran getImJenisGeran() {
        return imJenisGeran;
    }

    public void setImJenisGeran(ImJenisGeran imJenisGeran) {
        this.imJenisGeran = imJenisGeran;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getFinanceId() {
        return financeId;
    }

    public void setFinanceId(String financeId) {
        this.financeId = financeId;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public ImResearchCluster getImResearchCluster() {
        return imResearchCluster;
    }

    public void setImResearchCluster(ImResearchCluster imResearchCluster) {
        this.imResearchCluster = imResearchCluster;
    }

    public ImBidang getImBidang() {
        return imBidang;
    }

    public void setImBidang(ImBidang imBidang) {
        this.imBidang = imBidang;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public Date getApprovalDate() {
        return approvalDate;
    }

    public void setApprovalDate(Date approvalDate) {
        this.approvalDate = approvalDate;
    }

    public String getExecutiveSummary() {
        return executiveSummary;
    }

    public void setExecutiveSummary(String executiveSummary) {
        this.executiveSummary = executiveSummary;
    }

    public String getProblemStatement() {
        return problemStatement;
    }

    public void setProblemStatement(String problemStatement) {
        this.problemStatement = problemStatement;
    }

    public String getHypothesis() {
        return hypothesis;
    }

    public void setHypothesis(String hypothesis) {
        this.hypothesis = hypothesis;
    }

    public String getResearchQuestion() {
        return researchQuestion;
    }

    public void setResearchQuestion(String researchQuestion) {
        this.researchQuestion = researchQuestion;
    }

    public String getLiteratureReview() {
        return literatureReview;
    }

    public void setLiteratureReview(String literatureReview) {
        this.literatureReview = literatureReview;
    }

    public String getGovPolicyRelevance() {
        return govPolicyRelevance;
    }

    public void setGovPolicyRelevance(String govPolicyRelevance) {
        this.govPolicyRelevance = govPolicyRelevance;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public String getResearchObjective() {
        return researchObjective;
    }

    public void setResearchObjective(String researchObjective) {
        this.researchObjective = researchObjective;
    }

    public String getMethodology() {
        return methodology;
    }

    public void setMethodology(String methodology) {
        this.methodology = methodology;
    }

    public String getFlowChartFileUrl() {
        return flowChartFileUrl;
    }

    public void setFlowChartFileUrl(String flowChartFileUrl) {
        this.flowChartFileUrl = flowChartFileUrl;
    }

    public String getFlowChartFileName() {
        return flowChartFileName;
    }

    public void setFlowChartFileName(String flowChartFileName) {
        this.flowChartFileName = flowChartFileName;
    }

    public String getFlowChartFileSize() {
        return flowChartFileSize;
    }

    public void setFlowChartFileSize(String flowChartFileSize) {
        this.flowChartFileSize = flowChartFileSize;
    }

    public String getFlowChartFileType() {
        return flowChartFileType;
    }

    public void setFlowChartFileType(String flowChartFileType) {
        this.flowChartFileType = flowChartFileType;
    }

    public String getNewFinding() {
        return newFinding;
    }

    public void setNewFinding(String newFinding) {
        this.newFinding = newFinding;
    }

    public String getPublication() {
        return publication;
    }

    public void setPublication(String publication) {
        this.publication = publication;
    }

    public Integer getTotalPublication() {
        return totalPublication;
    }

    public void setTotalPublication(Integer totalPublication) {
        this.totalPublication = totalPublication;
    }

    public Integer getTotalPhd() {
        return totalPhd;
    }

    public void setTotalPhd(Integer totalPhd) {
        this.totalPhd = totalPhd;
    }

    public Integer getTotalMaster() {
        return totalMaster;
    }

    public void setTotalMaster(Integer totalMaster) {
        this.totalMaster = totalMaster;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getImpact() {
        return impact;
    }

    public void setImpact(String impact) {
        this.impact = impact;
    }

    public String getIntellectualProperty() {
        return intellectualProperty;
    }

    public void setIntellectualProperty(String intellectualProperty) {
        this.intellectualProperty = intellectualProperty;
    }

    public Integer getTotalIntellectualProperty() {
        return totalIntellectualProperty;
    }

    public void setTotalIntellectualProperty(Integer totalIntellectualProperty) {
        this.totalIntellectualProperty = totalIntellectualProperty;
    }

    public ImDepartment getImDepartment() {
        return imDepartment;
    }

    public void setImDepartment(ImDepartment imDepartment) {
        this.imDepartment = imDepartment;
    }

    public ImJenisAgensi getImJenisAgensi() {
        return imJenisAgensi;
    }

    public void setImJenisAgensi(ImJenisAgensi imJenisAgensi) {
        this.imJenisAgensi = imJenisAgensi;
    }

    public ImNamaAgensi getImNamaAgensi() {
        return imNamaAgensi;
    }

    public void setImNamaAgensi(ImNamaAgensi imNamaAgensi) {
        this.imNamaAgensi = imNamaAgensi;
    }

    public GrantApplication getGrantApplication() {
        return grantApplication;
    }

    public void setGrantApplication(GrantApplication grantApplication) {
        this.grantApplication = grantApplication;
    }

    public ImStatusPenyelidikan getImStatusPenyelidikan() {
        return imStatusPenyelidikan;
    }

    public void setImStatusPenyelidikan(ImStatusPenyelidikan imStatusPenyelidikan) {
        this.imStatusPenyelidikan = imStatusPenyelidikan;
    }

    public String getPotentialApplication() {
        return potentialApplication;
    }

    public void setPotentialApplication(String potentialApplication) {
        this.potentialApplication = potentialApplication;
    }

    public Integer getDocFlag() {
        return docFlag;
    }

    public void setDocFlag(Integer docFlag) {
        this.docFlag = docFlag;
    }

    public String getMeetingRemark() {
        return meetingRemark;
    }

    public void setMeetingRemark(String meetingRemark) {
        this.meetingRemark = meetingRemark;
    }

    public String getMemoRef() {
        return memoRef;
    }

    public void setMemoRef(String memoRef) {
        this.memoRef = memoRef;
    }

    public Date getMemoDate() {
        return memoDate;
    }

    public void setMemoDate(Date memoDate) {
        this.memoDate = memoDate;
    }

    public String getKpmRef() {
        return kpmRef;
    }

    public void setKpmRef(String kpmRef) {
        this.kpmRef = kpmRef;
    }

    public Date getKpmDate() {
        return kpmDate;
    }

    public void setKpmDate(Date kpmDate) {
        this.kpmDate = kpmDate;
    }

    public ImJenisIndustri getImJenisIndustri() {
        return imJenisIndustri;
    }

    public void setImJenisIndustri(ImJenisIndustri imJenisIndustri) {
        this.imJenisIndustri = imJenisIndustri;
    }

    public ImJenisPenyelidikan getImJenisPenyelidikan() {
        return imJenisPenyelidikan;
    }

    public void setImJenisPenyelidikan(ImJenisPenyelidikan imJenisPenyelidikan) {
        this.imJenisPenyelidikan = imJenisPenyelidikan;
    }

    public ImStatusKomersilan getImStatusKomersilan() {
        return imStatusKomersilan;
    }

    public void setImStatusKomersilan(ImStatusKomersilan imStatusKomersilan) {
        this.imStatusKomersilan = imStatusKomersilan;
    }

    public String getVerifiedBy() {
        return verifiedBy;
    }

    public void setVerifiedBy(String verifiedBy) {
        this.verifiedBy = verifiedBy;
    }

    /**
     * Returns the stored list itself, not a copy, so callers that modify it change this record.
     */
    public List<ResearchTask> getResearchTaskList() {
        return researchTaskList;
    }

    /**
     * Keeps the caller's list reference as is, so later changes the caller makes to that list are
     * visible through this object.
     */
    public void setResearchTaskList(List<ResearchTask> researchTaskList) {
        this.researchTaskList = researchTaskList;
    }

    public List<ResearchTaskLink> getResearchTaskLinkList() {
        return researchTaskLinkList;
    }

    public void setResearchTaskLinkList(List<ResearchTaskLink> researchTaskLinkList) {
        this.researchTaskLinkList = researchTaskLinkList;
    }

    public List<ResearchEquipment> getResearchEquipmentList() {
        return researchEquipmentList;
    }

    public void setResearchEquipmentList(List<ResearchEquipment> researchEquipmentList) {
        this.researchEquipmentList = researchEquipmentList;
    }

    public List<ResearchResearcher> getResearchResearcherList() {
        return researchResearcherList;
    }

    public void setResearchResearcherList(List<ResearchResearcher> researchResearcherList) {
        this.researchResearcherList = researchResearcherList;
    }

    public List<ResearchBudget> getResearchBudgetList() {
        return researchBudgetList;
    }

    public void setResearchBudgetList(List<ResearchBudget> researchBudgetList) {
        this.researchBudgetList = researchBudgetList;
    }

    public List<ResearchExpense> getResearchExpenseList() {
        return researchExpenseList;
    }

    public void setResearchExpenseList(List<ResearchExpense> researchExpenseList) {
        this.researchExpenseList = researchExpenseList;
    }

    public List<ResearchAttachment> getResearchAttachmentList() {
        return researchAttachmentList;
    }

    public void setResearchAttachmentList(List<ResearchAttachment> researchAttachmentList) {
        this.researchAttachmentList = researchAttachmentList;
    }

    public List<ResearchMethodology> getResearchMethodologyList() {
        return researchMethodologyList;
    }

    public void setResearchMethodologyList(List<ResearchMethodology> researchMethodologyList) {
        this.researchMethodologyList = researchMethodologyList;
    }

    public GrantType getGrantType() {
        return grantType;
    }

    public void setGrantType(GrantType grantType) {
        this.grantType = grantType;
    }


    /**
     * Returning 0 declares that the flattened contents hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write sequence here is the Parcel format. The Parcel constructor must read the same
     * fields, with the matching read methods, in exactly this order. Adding a field therefore
     * means inserting a write here and a read at the same position there. For example, an extra
     * writeString after title with no matching readString would shift every later read by one
     * value, and the following casts would receive the wrong objects.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue writes a type tag before the value. A null Long is written as a null tag and
        // comes back as null from readValue.
        dest.writeValue(this.id);
        // writeSerializable stores the object with Java serialization, which copies its whole
        // reachable object graph. A null reference is read back as null.
        dest.writeSerializable(this.imJenisGeran);
        dest.writeSerializable(this.grantType);
        dest.writeString(this.title);
        dest.writeString(this.projectId);
        dest.writeString(this.financeId);
        dest.writeString(this.keywords);
        dest.writeSerializable(this.imResearchCluster);
        dest.writeSerializable(this.imBidang);
        dest.writeString(this.location);
        // Null dates become -1 and other dates become their epoch milliseconds. For example, new
        // Date(1000) is written as 1000, while a null startDate is written as -1.
        dest.writeLong(this.startDate != null ? this.startDate.getTime() : -1);
        dest.writeLong(this.endDate != null ? this.endDate.getTime() : -1);
        dest.writeLong(this.approvalDate != null ? this.approvalDate.getTime() : -1);
        dest.writeString(this.executiveSummary);
        dest.writeString(this.problemStatement);
        dest.writeString(this.hypothesis);
        dest.writeString(this.researchQuestion);
        dest.writeString(this.literatureReview);
        dest.writeString(this.govPolicyRelevance);
        dest.writeString(this.reference);
        dest.writeString(this.researchObjective);
        dest.writeString(this.methodology);
        dest.writeString(this.flowChartFileUrl);
        dest.writeString(this.flowChartFileName);
        dest.writeString(this.flowChartFileSize);
        dest.writeString(this.flowChartFileType);
        dest.writeString(this.newFinding);
        dest.writeString(this.publication);
        // Each boxed count goes through writeValue, so null and 0 remain distinct after reading.
        dest.writeValue(this.totalPublication);
        dest.writeValue(this.totalPhd);
        dest.writeValue(this.totalMaster);
        dest.writeString(this.remark);
        dest.writeString(this.impact);
        dest.writeString(this.intellectualProperty);
        dest.writeValue(this.totalIntellectualProperty);
        dest.writeSerializable(this.imDepartment);
        dest.writeSerializable(this.imJenisAgensi);
        dest.writeSerializable(this.imNamaAgensi);
        dest.writeSerializable(this.grantApplication);
        dest.writeSerializable(this.imStatusPenyelidikan);
        dest.writeString(this.potentialApplication);
        dest.writeValue(this.docFlag);
        dest.writeString(this.meetingRemark);
        dest.writeString(this.memoRef);
        dest.writeLong(this.memoDate != null ? this.memoDate.getTime() : -1);
        dest.writeString(this.kpmRef);
        dest.writeLong(this.kpmDate != null ? this.kpmDate.getTime() : -1);
        // writeParcelable records the object's class name before its contents, which lets
        // readParcelable find that class's CREATOR with the class loader passed on the reading
        // side.
        dest.writeParcelable(this.imKlasifikasi, 0);
        dest.writeParcelable(this.imJenisIndustri, 0);
        dest.writeParcelable(this.imJenisPenyelidikan, flags);
        dest.writeParcelable(this.imStatusKomersilan, flags);
        dest.writeString(this.verifiedBy);
        // writeList writes the list size and then each element through writeValue. A null list is
        // written with a marker instead of a size.
        dest.writeList(this.researchTaskList);
        dest.writeList(this.researchTaskLinkList);
        dest.writeList(this.researchEquipmentList);
        dest.writeList(this.researchResearcherList);
        dest.writeList(this.researchBudgetList);
        dest.writeList(this.researchExpenseList);
        dest.writeList(this.researchAttachmentList);
        dest.writeList(this.researchMethodologyList);
    }

    /**
     * Jackson uses this no-argument constructor and then fills the object through its setters. All
     * fields start as null.
     */
    public Research() {
    }

    /**
     * Rebuilds an object from a Parcel produced by writeToParcel, consuming the values in the same
     * order they were written. It is protected, so outside code normally obtains instances through
     * CREATOR.
     */
    protected Research(Parcel in) {
        // readValue returns the boxed Long, or null when a null tag was written. The cast only
        // restores the static type.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        // readSerializable deserializes the object written by writeSerializable. The cast must
        // name the same type that was written at this position.
        this.imJenisGeran = (ImJenisGeran) in.readSerializable();
        this.grantType = (GrantType) in.readSerializable();
        this.title = in.readString();
        this.projectId = in.readString();
        this.financeId = in.readString();
        this.keywords = in.readString();
        this.imResearchCluster = (ImResearchCluster) in.readSerializable();
        this.imBidang = (ImBidang) in.readSerializable();
        this.location = in.readString();
        // This reverses the -1 convention. A -1 value yields null and any other value yields a
        // Date at that instant, so 1000 becomes new Date(1000).
        long tmpStartDate = in.readLong();
        this.startDate = tmpStartDate == -1 ? null : new Date(tmpStartDate);
        long tmpEndDate = in.readLong();
        this.endDate = tmpEndDate == -1 ? null : new Date(tmpEndDate);
        long tmpApprovalDate = in.readLong();
        this.approvalDate = tmpApprovalDate == -1 ? null : new Date(tmpApprovalDate);
        this.executiveSummary = in.readString();
        this.problemStatement = in.readString();
        this.hypothesis = in.readString();
        this.researchQuestion = in.readString();
        this.literatureReview = in.readString();
        this.govPolicyRelevance = in.readString();
        this.reference = in.readString();
        this.researchObjective = in.readString();
        this.methodology = in.readString();
        this.flowChartFileUrl = in.readString();
        this.flowChartFileName = in.readString();
        this.flowChartFileSize = in.readString();
        this.flowChartFileType = in.readString();
        this.newFinding = in.readString();
        this.publication = in.readString();
        // Counts come back as boxed Integers or null, exactly mirroring the writeValue calls in
        // writeToParcel.
        this.totalPublication = (Integer) in.readValue(Integer.class.getClassLoader());
        this.totalPhd = (Integer) in.readValue(Integer.class.getClassLoader());
        this.totalMaster = (Integer) in.readValue(Integer.class.getClassLoader());
        this.remark = in.readString();
        this.impact = in.readString();
        this.intellectualProperty = in.readString();
        this.totalIntellectualProperty = (Integer) in.readValue(Integer.class.getClassLoader());
        this.imDepartment = (ImDepartment) in.readSerializable();
        this.imJenisAgensi = (ImJenisAgensi) in.readSerializable();
        this.imNamaAgensi = (ImNamaAgensi) in.readSerializable();
        this.grantApplication = (GrantApplication) in.readSerializable();
        this.imStatusPenyelidikan = (ImStatusPenyelidikan) in.readSerializable();
        this.potentialApplication = in.readString();
        this.docFlag = (Integer) in.readValue(Integer.class.getClassLoader());
        this.meetingRemark = in.readString();
        this.memoRef = in.readString();
        long tmpMemoDate = in.readLong();
        this.memoDate = tmpMemoDate == -1 ? null : new Date(tmpMemoDate);
        this.kpmRef = in.readString();
        long tmpKpmDate = in.readLong();
        this.kpmDate = tmpKpmDate == -1 ? null : new Date(tmpKpmDate);
        // Each nested Parcelable is read with its own class's loader so that its CREATOR can be
        // resolved. A null written by writeParcelable comes back as null.
        this.imKlasifikasi = in.readParcelable(ImKlasifikasi.class.getClassLoader());
        this.imJenisIndustri = in.readParcelable(ImJenisIndustri.class.getClassLoader());
        this.imJenisPenyelidikan = in.readParcelable(ImJenisPenyelidikan.class.getClassLoader());
        this.imStatusKomersilan = in.readParcelable(ImStatusKomersilan.class.getClassLoader());
        this.verifiedBy = in.readString();
        // Each list field gets a fresh ArrayList before readList appends the stored elements to
        // it. As a result, every list field holds a list after unparceling, which may be empty.
        this.researchTaskList = new ArrayList<>();
        in.readList(this.researchTaskList, List.class.getClassLoader());
        this.researchTaskLinkList = new ArrayList<>();
        in.readList(this.researchTaskLinkList, List.class.getClassLoader());
        this.researchEquipmentList = new ArrayList<>();
        in.readList(this.researchEquipmentList, List.class.getClassLoader());
        this.researchResearcherList = new ArrayList<>();
        in.readList(this.researchResearcherList, List.class.getClassLoader());
        this.researchBudgetList = new ArrayList<>();
        in.readList(this.researchBudgetList, List.class.getClassLoader());
        this.researchExpenseList = new ArrayList<>();
        in.readList(this.researchExpenseList, List.class.getClassLoader());
        this.researchAttachmentList = new ArrayList<>();
        in.readList(this.researchAttachmentList, List.class.getClassLoader());
        this.researchMethodologyList = new ArrayList<>();
        in.readList(this.researchMethodologyList, List.class.getClassLoader());
    }

    /**
     * Android looks up this static CREATOR field to rebuild Research objects from a Parcel, for
     * example when one is read back through readParcelable.
     */
    public static final Creator<Research> CREATOR = new Creator<Research>() {
        @Override
        public Research createFromParcel(Parcel source) {
            // Delegates to the protected Parcel constructor, which performs all the field reads.
            return new Research(source);
        }

        @Override
        public Research[] newArray(int size) {
            // Allocates a typed array of the requested length for Parcel array reads. Its elements
            // start as null until they are filled.
            return new Research[size];
        }
    };
}
