// Part of the stand-in backend (see StandIn): the vehicle-sticker chat.
package standin;

final class Chat {

    private Chat() {
    }

    static void register() {
    }
}
