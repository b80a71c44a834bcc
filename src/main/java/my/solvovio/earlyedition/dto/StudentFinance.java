/*
 * Binds a finance transaction from JSON with Jackson and passes it between Android components as a
 * Parcelable. The Parcel layout is four strings, then the float amount, then the two dates as
 * epoch-millisecond longs. writeToParcel and the Parcel constructor must keep this exact order,
 * because a Parcel carries no field names.
 */
package my.solvovio.earlyedition.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/** One charge or payment of a student account. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class StudentFinance implements Parcelable {

    private String serverId;
    private String details;
    private String matricNo;
    private String type;
    /**
     * amount is a float, so a value such as 0.1 is stored only approximately, and nothing here
     * rounds it.
     */
    private float amount;
    private java.sql.Timestamp transactionDate;
    /**
     * Like transactionDate, syncDate stays null when the JSON lacks it.
     */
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

    public StudentFinance() {
    }

    protected StudentFinance(Parcel in) {
        serverId = in.readString();
        details = in.readString();
        matricNo = in.readString();
        type = in.readString();
        amount = in.readFloat();
        // Any negative long reads back as null. That covers the -1 written for a null date, and
        // also any date before 1970, whose getTime is negative.
        long transaction = in.readLong();
        transactionDate = transaction < 0 ? null : new java.sql.Timestamp(transaction);
        long sync = in.readLong();
        syncDate = sync < 0 ? null : new java.sql.Timestamp(sync);
    }

    public static final Creator<StudentFinance> CREATOR = new Creator<StudentFinance>() {
        @Override
        public StudentFinance createFromParcel(Parcel in) {
            return new StudentFinance(in);
        }

        @Override
        public StudentFinance[] newArray(int size) {
            return new StudentFinance[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(serverId);
        dest.writeString(details);
        dest.writeString(matricNo);
        dest.writeString(type);
        dest.writeFloat(amount);
        // writeLong can't carry null, so a null date is written as -1. Only milliseconds are
        // carried: a timestamp with getTime 1000 returns as 1000, and any sub-millisecond nanos
        // are dropped.
        dest.writeLong(transactionDate == null ? -1 : transactionDate.getTime());
        dest.writeLong(syncDate == null ? -1 : syncDate.getTime());
    }
}
