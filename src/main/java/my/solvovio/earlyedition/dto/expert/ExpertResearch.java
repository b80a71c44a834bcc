/*
 * Holds one research record as a mutable bean that Jackson fills from JSON and that Android can
 * pass between components as a Parcelable. Jackson builds it with the no-argument constructor,
 * sets properties by name and drops unknown keys. The grant list arrives under the key
 * imJenisGeran, and properties whose field is marked ignored take no part in JSON at all. For
 * Android, writeToParcel flattens every field into a Parcel in one fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order. Nullable dates travel
 * as epoch milliseconds with -1 for null, boxed counts go through writeValue so null survives, and
 * lists are rebuilt as fresh ArrayLists.
 */
package my.solvovio.earlyedition.dto.expert;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import my.solvovio.earlyedition.dto.expert.research.ImBidang;
import my.solvovio.earlyedition.dto.expert.research.ImDepartment;
import my.solvovio.earlyedition.dto.expert.research.ImJenisIndustri;
import my.solvovio.earlyedition.dto.expert.research.ImKlasifikasi;
import my.solvovio.earlyedition.dto.expert.research.ImResearchCluster;
import my.solvovio.earlyedition.dto.expert.research.ResearchAttachment;
import my.solvovio.earlyedition.dto.expert.research.ResearchBudget;
import my.solvovio.earlyedition.dto.expert.research.ResearchEquipment;
import my.solvovio.earlyedition.dto.expert.research.ResearchExpense;
import my.solvovio.earlyedition.dto.expert.research.ResearchMethodology;
import my.solvovio.earlyedition.dto.expert.research.ResearchResearcher;
import my.solvovio.earlyedition.dto.expert.research.ResearchTask;
import my.solvovio.earlyedition.dto.expert.research.ResearchTaskLink;

/**
 * Unknown JSON keys are skipped instead of failing the parse, so extra keys in the input do not
 * stop this object from being read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ExpertResearch implements Parcelable {
    /**
     * These fields map to JSON keys of the same name through their getters and setters. Field
     * declaration order has no effect on JSON or parcelling; only the write order in writeToParcel
     * matters.
     */
    private String id;
    private String title;
    private String projectId;
    private String financeId;
    private String keywords;
    private String location;
    /**
     * The Date fields here, with memoDate and kpmDate further down, are parcelled as epoch
     * milliseconds with -1 as the null marker, so any of them may be absent.
     */
    private Date startDate;
    private Date endDate;
    private Date approvalDate;
    private String executiveSummary;
    private String problemStatement;
    private String hypothesis;
    private String researchQuestion;
    private String literatureReview;
    private String govPolicyRelevance;
    private String reference;
    private String researchObjective;
    private String methodology;
    private String flowChartFileUrl;
    private String flowChartFileName;
    private String flowChartFileSize;
    private String flowChartFileType;
    private String newFinding;
    private String publication;
    /**
     * The counts are boxed Integers, so a missing value stays null instead of becoming 0, and
     * writeValue keeps that null across a Parcel.
     */
    private Integer totalPublication;
    private Integer totalPhd;

    public void setNewFinding(String newFinding) {
        this.newFinding = newFinding;
    }

    public String getNewFinding() {
        return newFinding;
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

    public Date getApprovalDate() {
        return approvalDate;
    }

    public void setApprovalDate(Date approvalDate) {
        this.approvalDate = approvalDate;
    }

    public Integer getTotalIntellectualProperty() {
        return totalIntellectualProperty;
    }

    public String getIntellectualProperty() {
        return intellectualProperty;
    }

    public void setIntellectualProperty(String intellectualProperty) {
        this.intellectualProperty = intellectualProperty;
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

    /**
     * These fields are declared after the accessors that use them, which Java allows. In the
     * Parcel they sit between totalMaster and docFlag, as writeToParcel orders them.
     */
    private String remark;
    private String impact;
    private String intellectualProperty;
    private Integer totalIntellectualProperty;
    private ImDepartment imDepartment;
    /**
     * Jackson reads and writes this list under the key imJenisGeran rather than grants. Because
     * the annotation is on the field, getGrants and setGrants follow the same renamed key.
     */
    @JsonProperty("imJenisGeran")
    private List<ExpertGrant> grants;

    public void setImJenisAgensi(String imJenisAgensi) {
        this.imJenisAgensi = imJenisAgensi;
    }

    public String getImJenisAgensi() {
        return imJenisAgensi;
    }

    /**
     * An ignore marker on the field makes Jackson skip the whole imJenisAgensi property, getter
     * and setter included, so it is never read from or written to JSON. It is still carried
     * through a Parcel.
     */
    @JsonIgnore
    private String imJenisAgensi;

    public String getImNamaAgensi() {
        return imNamaAgensi;
    }

    public void setImNamaAgensi(String imNamaAgensi) {
        this.imNamaAgensi = imNamaAgensi;
    }

    /**
     * Excluded from JSON in the same way as imJenisAgensi, but parcelled as a plain string.
     */
    @JsonIgnore
    private String imNamaAgensi;

    public String getGrantApplication() {
        return grantApplication;
    }

    public void setGrantApplication(String grantApplication) {
        this.grantApplication = grantApplication;
    }

    /**
     * Excluded from JSON, so only code that calls setGrantApplication fills it. It still survives
     * parcelling.
     */
    @JsonIgnore
    private String grantApplication;

    public String getImStatusPenyelidikan() {
        return imStatusPenyelidikan;
    }

    public void setImStatusPenyelidikan(String imStatusPenyelidikan) {
        this.imStatusPenyelidikan = imStatusPenyelidikan;
    }

    /**
     * Excluded from JSON like the other ignored strings, and parcelled right after imNamaAgensi.
     */
    @JsonIgnore
    private String imStatusPenyelidikan;

    public String getPotentialApplication() {
        return potentialApplication;
    }

    public void setPotentialApplication(String potentialApplication) {
        this.potentialApplication = potentialApplication;
    }

    private String potentialApplication;

    public Integer getDocFlag() {
        return docFlag;
    }

    public void setDocFlag(Integer docFlag) {
        this.docFlag = docFlag;
    }

    /**
     * Boxed so that a null value survives parcelling through writeValue and readValue.
     */
    private Integer docFlag;

    public String getMeetingRemark() {
        return meetingRemark;
    }

    public void setMeetingRemark(String meetingRemark) {
        this.meetingRemark = meetingRemark;
    }

    private String meetingRemark;

    public String getMemoRef() {
        return memoRef;
    }

    public void setMemoRef(String memoRef) {
        this.memoRef = memoRef;
    }

    private String memoRef;

    public Date getMemoDate() {
        return memoDate;
    }

    public void setMemoDate(Date memoDate) {
        this.memoDate = memoDate;
    }

    private Date memoDate;

    public String getKpmRef() {
        return kpmRef;
    }

    public void setKpmRef(String kpmRef) {
        this.kpmRef = kpmRef;
    }

    private String kpmRef;

    public Date getKpmDate() {
        return kpmDate;
    }

    public void setKpmDate(Date kpmDate) {
        this.kpmDate = kpmDate;
    }

    private Date kpmDate;

    public void setImKlasifikasi(ImKlasifikasi imKlasifikasi) {
        this.imKlasifikasi = imKlasifikasi;
    }

    public ImKlasifikasi getImKlasifikasi() {
        return imKlasifikasi;
    }

    /**
     * Parcelled with writeParcelable, unlike the other Im-typed fields that go through Java
     * serialization, so ImKlasifikasi must implement Parcelable for writeToParcel to compile.
     */
    private ImKlasifikasi imKlasifikasi;

    public ImJenisIndustri getImJenisIndustri() {
        return imJenisIndustri;
    }

    public void setImJenisIndustri(ImJenisIndustri imJenisIndustri) {
        this.imJenisIndustri = imJenisIndustri;
    }

    private ImJenisIndustri imJenisIndustri;

    public String getImJenisPenyelidikan() {
        return imJenisPenyelidikan;
    }

    public void setImJenisPenyelidikan(String imJenisPenyelidikan) {
        this.imJenisPenyelidikan = imJenisPenyelidikan;
    }

    /**
     * Excluded from JSON, and parcelled after imStatusPenyelidikan.
     */
    @JsonIgnore
    private String imJenisPenyelidikan;

    public String getImStatusKomersilan() {
        return imStatusKomersilan;
    }

    public void setImStatusKomersilan(String imStatusKomersilan) {
        this.imStatusKomersilan = imStatusKomersilan;
    }

    /**
     * Excluded from JSON, and parcelled last among the ignored strings, just before the ignored
     * lists.
     */
    @JsonIgnore
    private String imStatusKomersilan;

    public String getVerifiedBy() {
        return verifiedBy;
    }

    public void setVerifiedBy(String verifiedBy) {
        this.verifiedBy = verifiedBy;
    }

    private String verifiedBy;

    /**
     * These lists are parcelled with writeList. A null list is written with size -1 and read back
     * as an empty ArrayList, so after a Parcel round trip these getters return empty lists rather
     * than null.
     */
    private List<ResearchTask> researchTaskList;
    private List<ResearchTaskLink> researchTaskLinkList;
    private List<ResearchResearcher> researchResearcherList;
    private List<ResearchBudget> researchBudgetList;
    private List<ResearchExpense> researchExpenseList;

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object.
     */
    public List<ResearchTask> getResearchTaskList() {
        return researchTaskList;
    }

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

    /**
     * Excluded from JSON, so this list stays null after parsing unless set in code. After a Parcel
     * round trip it becomes an empty list at the least.
     */
    @JsonIgnore
    private List<ResearchEquipment> researchEquipmentList;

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

    /**
     * Excluded from JSON like researchEquipmentList. It is parcelled after that list.
     */
    @JsonIgnore
    private List<ResearchAttachment> researchAttachmentList;

    public List<ResearchMethodology> getResearchMethodologyList() {
        return researchMethodologyList;
    }

    public void setResearchMethodologyList(List<ResearchMethodology> researchMethodologyList) {
        this.researchMethodologyList = researchMethodologyList;
    }

    /**
     * Excluded from JSON, and the last value written to and read from the Parcel.
     */
    @JsonIgnore
    private List<ResearchMethodology> researchMethodologyList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<ExpertGrant> getGrants() {
        return grants;
    }

    public void setGrants(List<ExpertGrant> grants) {
        this.grants = grants;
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

    /**
     * Parcelled with writeSerializable, so ImResearchCluster must be Serializable for
     * writeToParcel to compile. The same applies to imBidang and imDepartment.
     */
    private ImResearchCluster imResearchCluster;

    public ImBidang getImBidang() {
        return imBidang;
    }

    public void setImBidang(ImBidang imBidang) {
        this.imBidang = imBidang;
    }

    private ImBidang imBidang;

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

    /**
     * Declared last among the fields but parcelled right after totalPhd. This shows that only the
     * write order counts.
     */
    private Integer totalMaster;

    /**
     * Android looks up this static field by name to rebuild objects from a Parcel.
     * createFromParcel defers to the protected Parcel constructor, and newArray returns a sized
     * array of nulls for typed array reads.
     */
    public static final Creator<ExpertResearch> CREATOR = new Creator<ExpertResearch>() {
        @Override
        public ExpertResearch createFromParcel(Parcel in) {
            return new ExpertResearch(in);
        }

        @Override
        public ExpertResearch[] newArray(int size) {
            return new ExpertResearch[size];
        }
    };

    /**
     * No field carries a file descriptor, so the object has no special contents to flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes each field in a fixed order that the Parcel constructor mirrors read for read.
     * Adding, removing or reordering a write without the matching change there shifts every later
     * value and corrupts the rebuilt object.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        // writeList records the size and then each element tagged by type. A null list is written
        // as size -1.
        dest.writeList(this.grants);
        dest.writeString(this.title);
        dest.writeString(this.projectId);
        dest.writeString(this.financeId);
        dest.writeString(this.keywords);
        // These two, and imDepartment below, are written whole through Java serialization. A null
        // is allowed and reads back as null.
        dest.writeSerializable(this.imResearchCluster);
        dest.writeSerializable(this.imBidang);
        dest.writeString(this.location);
        // Dates go as epoch milliseconds with -1 for null. For example, a startDate of 1000 ms is
        // written as 1000 and read back as new Date(1000), while a null startDate is written as -1
        // and read back as null. Because -1 is reserved as the null marker, a Date at exactly -1
        // ms also reads back as null.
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
        // writeValue tags each value with its type, so a null Integer is written as null and read
        // back as null rather than 0.
        dest.writeValue(this.totalPublication);
        dest.writeValue(this.totalPhd);
        dest.writeValue(this.totalMaster);
        dest.writeString(this.remark);
        dest.writeString(this.impact);
        dest.writeString(this.intellectualProperty);
        dest.writeValue(this.totalIntellectualProperty);
        dest.writeSerializable(this.imDepartment);
        dest.writeString(this.potentialApplication);
        dest.writeValue(this.docFlag);
        dest.writeString(this.meetingRemark);
        dest.writeString(this.memoRef);
        // The memo and kpm dates use the same -1 encoding as the dates above. Each long is written
        // right after its reference string.
        dest.writeLong(this.memoDate != null ? this.memoDate.getTime() : -1);
        dest.writeString(this.kpmRef);
        dest.writeLong(this.kpmDate != null ? this.kpmDate.getTime() : -1);
        // writeParcelable writes the class name before the contents, so the matching
        // readParcelable can find the right creator. A null is written as a null name.
        dest.writeParcelable(this.imKlasifikasi, flags);
        dest.writeParcelable(this.imJenisIndustri, flags);
        dest.writeString(this.verifiedBy);
        dest.writeList(this.researchTaskList);
        dest.writeList(this.researchTaskLinkList);
        dest.writeList(this.researchResearcherList);
        dest.writeList(this.researchBudgetList);
        dest.writeList(this.researchExpenseList);
        // Fields that Jackson ignores still go into the Parcel, so values set in code survive
        // passing between components.
        dest.writeString(this.grantApplication);
        dest.writeString(this.imJenisAgensi);
        dest.writeString(this.imNamaAgensi);
        dest.writeString(this.imStatusPenyelidikan);
        dest.writeString(this.imJenisPenyelidikan);
        dest.writeString(this.imStatusKomersilan);
        dest.writeList(this.researchEquipmentList);
        dest.writeList(this.researchAttachmentList);
        dest.writeList(this.researchMethodologyList);
    }

    /**
     * Jackson needs this no-argument constructor to create the object before applying setters.
     * Java adds no default constructor here because the Parcel constructor is declared.
     */
    public ExpertResearch() {
    }

    /**
     * Reads back in exactly the order writeToParcel wrote. The Parcel holds no field names, so
     * position alone decides which value lands in which field.
     */
    protected ExpertResearch(Parcel in) {
        this.id = in.readString();
        // A fresh list is created first because readList appends into the list it is given. If a
        // null list was written, nothing is appended and the field ends up empty, not null.
        this.grants = new ArrayList<ExpertGrant>();
        in.readList(this.grants, ExpertGrant.class.getClassLoader());
        this.title = in.readString();
        this.projectId = in.readString();
        this.financeId = in.readString();
        this.keywords = in.readString();
        // Each cast assumes the serialized object at this position has the matching type. A null
        // written here reads back as null, which the cast passes through.
        this.imResearchCluster = (ImResearchCluster) in.readSerializable();
        this.imBidang = (ImBidang) in.readSerializable();
        this.location = in.readString();
        // The long must be read even when it is -1, to keep later reads aligned. The value -1 maps
        // back to null, and any other value becomes a Date with that many milliseconds.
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
        // readValue returns the boxed Integer that writeValue wrote, or null, so these counts keep
        // their null-versus-zero distinction.
        this.totalPublication = (Integer) in.readValue(Integer.class.getClassLoader());
        this.totalPhd = (Integer) in.readValue(Integer.class.getClassLoader());
        this.totalMaster = (Integer) in.readValue(Integer.class.getClassLoader());
        this.remark = in.readString();
        this.impact = in.readString();
        this.intellectualProperty = in.readString();
        this.totalIntellectualProperty = (Integer) in.readValue(Integer.class.getClassLoader());
        // Read at the same position where writeToParcel placed imDepartment, between
        // totalIntellectualProperty and potentialApplication.
        this.imDepartment = (ImDepartment) in.readSerializable();
        this.potentialApplication = in.readString();
        this.docFlag = (Integer) in.readValue(Integer.class.getClassLoader());
        this.meetingRemark = in.readString();
        this.memoRef = in.readString();
        // Same -1 decoding as the earlier dates, read between memoRef and kpmRef to match the
        // write order.
        long tmpMemoDate = in.readLong();
        this.memoDate = tmpMemoDate == -1 ? null : new Date(tmpMemoDate);
        this.kpmRef = in.readString();
        long tmpKpmDate = in.readLong();
        this.kpmDate = tmpKpmDate == -1 ? null : new Date(tmpKpmDate);
        // readParcelable uses the given loader to resolve the class name written by
        // writeParcelable. It returns null if null was written.
        this.imKlasifikasi = in.readParcelable(ImKlasifikasi.class.getClassLoader());
        this.imJenisIndustri = in.readParcelable(ImJenisIndustri.class.getClassLoader());
        this.verifiedBy = in.readString();
        // Each list is filled into a new ArrayList in the same order the lists were written. A
        // list written as null comes back empty.
        this.researchTaskList = new ArrayList<ResearchTask>();
        in.readList(this.researchTaskList, List.class.getClassLoader());
        this.researchTaskLinkList = new ArrayList<ResearchTaskLink>();
        in.readList(this.researchTaskLinkList, List.class.getClassLoader());
        this.researchResearcherList = new ArrayList<ResearchResearcher>();
        in.readList(this.researchResearcherList, List.class.getClassLoader());
        this.researchBudgetList = new ArrayList<ResearchBudget>();
        in.readList(this.researchBudgetList, List.class.getClassLoader());
        this.researchExpenseList = new ArrayList<ResearchExpense>();
        in.readList(this.researchExpenseList, List.class.getClassLoader());
        // The JSON-ignored strings are read after the five lists because that is where
        // writeToParcel put them.
        this.grantApplication = in.readString();
        this.imJenisAgensi = in.readString();
        this.imNamaAgensi = in.readString();
        this.imStatusPenyelidikan = in.readString();
        this.imJenisPenyelidikan = in.readString();
        this.imStatusKomersilan = in.readString();
        // The last three lists are read after the ignored strings, matching the tail of
        // writeToParcel. Nothing follows them in the Parcel.
        this.researchEquipmentList = new ArrayList<ResearchEquipment>();
        in.readList(this.researchEquipmentList, List.class.getClassLoader());
        this.researchAttachmentList = new ArrayList<ResearchAttachment>();
        in.readList(this.researchAttachmentList, List.class.getClassLoader());
        this.researchMethodologyList = new ArrayList<ResearchMethodology>();
        in.readList(this.researchMethodologyList, List.class.getClassLoader());
    }
}
