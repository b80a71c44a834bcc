// Part of the stand-in backend (see StandIn): the staff directory, travel claims and appraisal.
package standin;

final class Directory {

    private Directory() {
    }

    static void register() {
    }
}
