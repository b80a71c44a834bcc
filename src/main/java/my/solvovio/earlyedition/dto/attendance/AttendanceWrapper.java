package my.solvovio.earlyedition.dto.attendance;

/**
 * Answer of the attendance log: the check-in or check-out result under "payload".
 */
public class AttendanceWrapper {

    private AttendanceInfoV2 payload;

    public AttendanceInfoV2 getPayload() {
        return payload;
    }

    public void setPayload(AttendanceInfoV2 payload) {
        this.payload = payload;
    }

    @Override
    public String toString() {
        return "AttendanceWrapper{payload=" + payload + "}";
    }
}
