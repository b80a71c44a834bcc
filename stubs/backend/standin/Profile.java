// Part of the stand-in backend (see StandIn): virtual profile, SOS, settings and web modules.
package standin;

final class Profile {

    private Profile() {
    }

    static void register() {
    }
}
