// Stand-in for Guava's MoreObjects (obfuscated p8.a_2): Y = firstNonNull.
package p8;

public final class a_2 {
    public static Object Y(Object first, Object second) {
        if (first != null) {
            return first;
        }
        if (second == null) {
            throw new NullPointerException("Both parameters are null");
        }
        return second;
    }
}
