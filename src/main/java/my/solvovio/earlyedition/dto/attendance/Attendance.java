package my.solvovio.earlyedition.dto.attendance;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * One attended event of the attendance history: the event's name and day, and the times the user
 * checked in and out (either may be missing).
 */
public class Attendance {

    private Integer id;
    private String name;
    private Date date;
    private Date checkInTime;
    private Date checkOutTime;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public Date getCheckInTime() {
        return checkInTime;
    }

    public void setCheckInTime(Date checkInTime) {
        this.checkInTime = checkInTime;
    }

    public Date getCheckOutTime() {
        return checkOutTime;
    }

    public void setCheckOutTime(Date checkOutTime) {
        this.checkOutTime = checkOutTime;
    }

    /** The check-in time as shown in the list, e.g. "08:05"; null when there is none. */
    public String getCheckInTimeParsed() {
        return parse(checkInTime);
    }

    /** The check-out time as shown in the list, e.g. "17:30"; null when there is none. */
    public String getCheckOutTimeParsed() {
        return parse(checkOutTime);
    }

    private static String parse(Date time) {
        return time == null ? null : new SimpleDateFormat("HH:mm").format(time);
    }
}
