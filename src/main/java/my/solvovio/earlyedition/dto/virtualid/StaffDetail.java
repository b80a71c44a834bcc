/*
 * Holds one staff member's identity record as private strings: name and salutation, national,
 * single and university identifiers, department, college, office and programme codes and names,
 * level, status, designation, issue date and two links.
 */
package my.solvovio.earlyedition.dto.virtualid;

public class StaffDetail {
    private String type;
    private String issuedDate;
    private String fullName;
    private String nationalId;
    private String programmeCode;
    private String salutation;
    private String level;
    private String deptCode;
    private String status;
    private String collegeName;
    private String programme;
    private String detailURL;
    private String officeName;
    private String deptName;
    private String singleId;
    private String designation;
    private String picURL;
    private String universityId;
}
