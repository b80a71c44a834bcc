/*
 * Holds the outcome of one wallet transaction as read from JSON. Status and type arrive as nested
 * objects whose code strings callers compare, the amount arrives as preformatted text, and the
 * counterparty is a full WalletInfo. WalletTx reuses TxType. Each nested type and the recipient
 * are Serializable too, since Java serialization throws NotSerializableException on any member
 * that is not.
 */
package my.solvovio.earlyedition.dto.unimaspay;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * The server's answer to a payment, purchase, pickup or top-up: {"id", "txStatus":{"code":
 * "TX_SUCCESS"|"TX_FAILED"}, "txType":{"code":"TX_FUND_TRANSFER"|"TX_TOPUP"|...}, "txMessage",
 * "remark", "amountInRM":"12.50", "recipient":{WalletInfo}}. It goes through Bundles as
 * "paymentInfo", so it is Serializable.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class WalletPayment implements Serializable {

    /**
     * Boxed Long, so it is null when the answer has no id.
     */
    private Long id;
    /**
     * Null when the JSON lacks txStatus, so callers must check it before calling getCode.
     */
    private TxStatus txStatus;
    private TxType txType;
    private String txMessage;
    private String remark;
    /**
     * Text as sent, for example "12.50"; it is not parsed into cents here.
     */
    private String amountInRM;
    /**
     * A WalletInfo, whose own Serializable support lets this object be put into a Bundle.
     */
    private WalletInfo recipient;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public TxStatus getTxStatus() {
        return txStatus;
    }

    public void setTxStatus(TxStatus txStatus) {
        this.txStatus = txStatus;
    }

    public TxType getTxType() {
        return txType;
    }

    public void setTxType(TxType txType) {
        this.txType = txType;
    }

    public String getTxMessage() {
        return txMessage;
    }

    public void setTxMessage(String txMessage) {
        this.txMessage = txMessage;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getAmountInRM() {
        return amountInRM;
    }

    public void setAmountInRM(String amountInRM) {
        this.amountInRM = amountInRM;
    }

    public WalletInfo getRecipient() {
        return recipient;
    }

    public void setRecipient(WalletInfo recipient) {
        this.recipient = recipient;
    }

    /**
     * Only the code is kept; any other keys of the status object are dropped.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class TxStatus implements Serializable {

        /**
         * Compare with equals against "TX_SUCCESS" or "TX_FAILED"; any other value matches
         * neither.
         */
        private String code;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }

    /** code is what the app compares ("TX_FUND_TRANSFER", "TX_TOPUP"); name is the display text. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class TxType implements Serializable {

        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
