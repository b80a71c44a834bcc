// Stand-in for j$.util.Objects (D8/L8 core-library desugaring's runtime, not served): the same
// check as java.util.Objects.
package j$.util;

public final class Objects {
    private Objects() {
    }

    public static <T> T requireNonNull(T obj) {
        if (obj == null) throw new NullPointerException();
        return obj;
    }
}
