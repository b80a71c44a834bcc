// Part of the stand-in backend (see StandIn): the main screen (subscriptions, virtual IDs).
package standin;

final class MainScreen {

    private MainScreen() {
    }

    static void register() {
    }
}
