// Part of the stand-in backend (see StandIn): leave.
package standin;

final class Leave {

    private Leave() {
    }

    static void register() {
    }
}
