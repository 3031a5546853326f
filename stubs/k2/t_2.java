// Stand-in for a string helper (obfuscated k2.t_2): f(n, prefix) = prefix + n.
package k2;

public final class t_2 {
    public static String f(int number, String prefix) {
        return prefix + number;
    }
}
