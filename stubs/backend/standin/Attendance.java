// Part of the stand-in backend (see StandIn): scanners and attendance.
package standin;

final class Attendance {

    private Attendance() {
    }

    static void register() {
    }
}
