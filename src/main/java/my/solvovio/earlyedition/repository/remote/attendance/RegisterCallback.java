/*
 * Registration callback that receives the payload on success, the raw response on a failed reply,
 * or a message when the network fails.
 */
package my.solvovio.earlyedition.repository.remote.attendance;

import my.solvovio.earlyedition.dto.attendance.AttendanceWrapper;

import retrofit2.Response;

public interface RegisterCallback<T> {
    public abstract void onRegister(T... data);
    public abstract void onFailedRegister(Response<AttendanceWrapper> response);
    public abstract void onNetworkFail(String message);
}
