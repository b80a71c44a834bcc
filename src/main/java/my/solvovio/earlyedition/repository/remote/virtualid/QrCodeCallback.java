package my.solvovio.earlyedition.repository.remote.virtualid;

/** Receives a result made for a virtual ID (a QR code bitmap). */
public interface QrCodeCallback<T> {
    void onSuccess(T result);
}
