// Part of the stand-in backend (see StandIn): the inbox and push.
package standin;

final class Inbox {

    private Inbox() {
    }

    static void register() {
    }
}
