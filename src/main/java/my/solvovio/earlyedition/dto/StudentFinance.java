package my.solvovio.earlyedition.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/** One charge or payment of a student account. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class StudentFinance {

    private String serverId;
    private String details;
    private String matricNo;
    private String type;
    private float amount;
    private java.sql.Timestamp transactionDate;
    private java.sql.Timestamp syncDate;

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getMatricNo() {
        return matricNo;
    }

    public void setMatricNo(String matricNo) {
        this.matricNo = matricNo;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public java.sql.Timestamp getTransactionDate() {
        return transactionDate;
    }

    public void setTransactionDate(java.sql.Timestamp transactionDate) {
        this.transactionDate = transactionDate;
    }

    public java.sql.Timestamp getSyncDate() {
        return syncDate;
    }

    public void setSyncDate(java.sql.Timestamp syncDate) {
        this.syncDate = syncDate;
    }
}
