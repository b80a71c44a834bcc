// Part of the stand-in backend (see StandIn): the helpdesk.
package standin;

final class Helpdesk {

    private Helpdesk() {
    }

    static void register() {
    }
}
