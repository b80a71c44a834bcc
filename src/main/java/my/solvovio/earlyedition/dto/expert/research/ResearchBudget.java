/*
 * Holds one budget line of a research record as Jackson-bound properties: a code reference, a
 * description and a year, plus requested and approved amounts. The requested amount has an overall
 * value and three yearly slots, and the approved amount has an overall value and five yearly
 * slots. A back-reference points to a Research object.
 */
package my.solvovio.earlyedition.dto.expert.research;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.math.BigDecimal;

/**
 * Unknown JSON properties are skipped instead of causing deserialization to fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResearchBudget {
    private Long id;
    private ImJvCode imJvCode;
    private String description;
    /**
     * The year is kept as a String exactly as received, with no numeric parsing.
     */
    private String year;
    /**
     * The amounts are BigDecimal, which keeps exact decimal values without the rounding a double
     * would introduce.
     */
    private BigDecimal amount;
    /**
     * Requested amounts have three yearly slots, while approved amounts have five. Nothing here
     * links the slot values to amount or amountApproved.
     */
    private BigDecimal amountYear1;
    private BigDecimal amountYear2;
    private BigDecimal amountYear3;

    /**
     * Refers to a Research object, whose type in turn lists ResearchBudget entries. The setter
     * stores the given reference without copying it.
     */
    private Research research;
    private BigDecimal amountApproved;
    private BigDecimal approvedYear1;
    private BigDecimal approvedYear2;
    private BigDecimal approvedYear3;
    private BigDecimal approvedYear4;
    private BigDecimal approvedYear5;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public ImJvCode getImJvCode() {
        return imJvCode;
    }

    public void setImJvCode(ImJvCode imJvCode) {
        this.imJvCode = imJvCode;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public BigDecimal getAmountApproved() {
        return amountApproved;
    }

    public void setAmountApproved(BigDecimal amountApproved) {
        this.amountApproved = amountApproved;
    }

    public BigDecimal getAmountYear1() {
        return amountYear1;
    }

    public void setAmountYear1(BigDecimal amountYear1) {
        this.amountYear1 = amountYear1;
    }

    public BigDecimal getAmountYear2() {
        return amountYear2;
    }

    public void setAmountYear2(BigDecimal amountYear2) {
        this.amountYear2 = amountYear2;
    }

    public BigDecimal getAmountYear3() {
        return amountYear3;
    }

    public void setAmountYear3(BigDecimal amountYear3) {
        this.amountYear3 = amountYear3;
    }

    public BigDecimal getApprovedYear1() {
        return approvedYear1;
    }

    public void setApprovedYear1(BigDecimal approvedYear1) {
        this.approvedYear1 = approvedYear1;
    }

    public BigDecimal getApprovedYear2() {
        return approvedYear2;
    }

    public void setApprovedYear2(BigDecimal approvedYear2) {
        this.approvedYear2 = approvedYear2;
    }

    public BigDecimal getApprovedYear3() {
        return approvedYear3;
    }

    public void setApprovedYear3(BigDecimal approvedYear3) {
        this.approvedYear3 = approvedYear3;
    }

    public BigDecimal getApprovedYear4() {
        return approvedYear4;
    }

    public void setApprovedYear4(BigDecimal approvedYear4) {
        this.approvedYear4 = approvedYear4;
    }

    public BigDecimal getApprovedYear5() {
        return approvedYear5;
    }

    public void setApprovedYear5(BigDecimal approvedYear5) {
        this.approvedYear5 = approvedYear5;
    }

    public Research getResearch() {
        return research;
    }

    public void setResearch(Research research) {
        this.research = research;
    }
}
