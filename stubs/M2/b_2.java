// Stand-in for ExoPlayer's Assertions (obfuscated M2.b_2): checkArgument as e(..).
package M2;

public final class b_2 {
    public static void e(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }
}
