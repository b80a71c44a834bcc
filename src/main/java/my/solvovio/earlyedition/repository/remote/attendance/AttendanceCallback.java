/*
 * Declares no methods, so it defines no callback contract of its own.
 */
package my.solvovio.earlyedition.repository.remote.attendance;

public interface AttendanceCallback {
}
