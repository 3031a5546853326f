// Stand-in for ExoPlayer's ExoTimeoutException (obfuscated S1.S_2): a timeout with its message.
package S1;

public final class S_2 extends RuntimeException {
    public S_2(String message) {
        super(message);
    }
}
