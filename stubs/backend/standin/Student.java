// Part of the stand-in backend (see StandIn): courses, credits and money matters.
package standin;

final class Student {

    private Student() {
    }

    static void register() {
    }
}
