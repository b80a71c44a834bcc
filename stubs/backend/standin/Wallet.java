// Part of the stand-in backend (see StandIn): the wallet.
package standin;

final class Wallet {

    private Wallet() {
    }

    static void register() {
    }
}
