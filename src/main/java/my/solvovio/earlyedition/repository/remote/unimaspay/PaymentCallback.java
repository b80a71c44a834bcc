/*
 * Receives a payment outcome: success, a server rejection carrying the WalletPayment, or a failure
 * with only a message.
 */
package my.solvovio.earlyedition.repository.remote.unimaspay;

import my.solvovio.earlyedition.dto.unimaspay.WalletPayment;

public interface PaymentCallback {
    void onPaymentSuccess(WalletPayment walletPayment);
    void onPaymentFailedWithError(String message, WalletPayment walletPayment);
    void onPaymentFailed(String message);
}
