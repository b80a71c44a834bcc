/*
 * Holds one transaction-log row as read from JSON. It borrows WalletPayment.TxType for the type
 * and WalletInfo for the counterparty, and keeps status and role as plain strings. It does not
 * implement Serializable, unlike the types it holds.
 */
package my.solvovio.earlyedition.dto.unimaspay;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Date;

/**
 * One row of the transaction log: {"counterparty":{WalletInfo}, "txType":{"name"}, "txMessage",
 * "txDate" (epoch ms), "txStatus":"TX_SUCCESS"|"TX_FAILED", "txRole":"PAYOR"|"PAYEE",
 * "txAmountInRM"}. txStatus is plain text here, unlike in WalletPayment.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class WalletTx {

    /**
     * A full WalletInfo, so the counterparty's username and name come along with the row.
     */
    private WalletInfo counterparty;
    private WalletPayment.TxType txType;
    private String txMessage;
    /**
     * Jackson fills this Date from an epoch-millisecond number by default.
     */
    private Date txDate;
    /**
     * A plain String, so comparing it uses equals on "TX_SUCCESS" rather than a nested code.
     */
    private String txStatus;
    /**
     * Also plain text, checked with equals against "PAYOR" or "PAYEE"; any other value matches
     * neither.
     */
    private String txRole;
    /**
     * Display text kept as received, not converted to cents.
     */
    private String txAmountInRM;

    public WalletInfo getCounterparty() {
        return counterparty;
    }

    public void setCounterparty(WalletInfo counterparty) {
        this.counterparty = counterparty;
    }

    public WalletPayment.TxType getTxType() {
        return txType;
    }

    public void setTxType(WalletPayment.TxType txType) {
        this.txType = txType;
    }

    public String getTxMessage() {
        return txMessage;
    }

    public void setTxMessage(String txMessage) {
        this.txMessage = txMessage;
    }

    public Date getTxDate() {
        return txDate;
    }

    public void setTxDate(Date txDate) {
        this.txDate = txDate;
    }

    public String getTxStatus() {
        return txStatus;
    }

    public void setTxStatus(String txStatus) {
        this.txStatus = txStatus;
    }

    public String getTxRole() {
        return txRole;
    }

    public void setTxRole(String txRole) {
        this.txRole = txRole;
    }

    public String getTxAmountInRM() {
        return txAmountInRM;
    }

    public void setTxAmountInRM(String txAmountInRM) {
        this.txAmountInRM = txAmountInRM;
    }
}
