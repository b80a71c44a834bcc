/*
 * Holds one wallet account as read from JSON, with a getter and setter per field and a nested
 * AccountType. Values are kept exactly as received, so the balance exists twice: totalBalance as
 * an Integer count of cents and totalBalanceInRM as preformatted text. Nothing here keeps the two
 * in step. Every type here implements Serializable, so writing it to a Bundle does not fail on a
 * member.
 */
package my.solvovio.earlyedition.dto.unimaspay;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * A wallet account: {"username", "fullname", "accountType":{"code":"PERSONAL"|...}, "totalBalance"
 * (cents), "totalBalanceInRM":"12.50", "totalSpentInRM":"3.00"}. It goes through Bundles as
 * "payeeInfo", so it and its account type are Serializable.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class WalletInfo implements Serializable {

    /**
     * For a shop's wallet this is the value Shop.shopId holds.
     */
    private String username;
    private String fullname;
    /**
     * Null when the JSON lacks accountType, so comparing its code needs a null check first.
     */
    private AccountType accountType;
    /**
     * Boxed, so a missing balance stays null. For example, 1250 here pairs with "12.50" in
     * totalBalanceInRM.
     */
    private Integer totalBalance;
    /**
     * Display text, not parsed; doing arithmetic on it would need conversion back to cents.
     */
    private String totalBalanceInRM;
    private String totalSpentInRM;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public AccountType getAccountType() {
        return accountType;
    }

    public void setAccountType(AccountType accountType) {
        this.accountType = accountType;
    }

    public Integer getTotalBalance() {
        return totalBalance;
    }

    public void setTotalBalance(Integer totalBalance) {
        this.totalBalance = totalBalance;
    }

    public String getTotalBalanceInRM() {
        return totalBalanceInRM;
    }

    public void setTotalBalanceInRM(String totalBalanceInRM) {
        this.totalBalanceInRM = totalBalanceInRM;
    }

    public String getTotalSpentInRM() {
        return totalSpentInRM;
    }

    public void setTotalSpentInRM(String totalSpentInRM) {
        this.totalSpentInRM = totalSpentInRM;
    }

    /** "PERSONAL" for a person's wallet; any other code is a merchant's. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class AccountType implements Serializable {

        private String code;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }
}
