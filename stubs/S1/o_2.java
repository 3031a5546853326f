// Stand-in for ExoPlayer's ExoPlaybackException (obfuscated S1.o_2): an error type, its cause and an
// error code.
package S1;

public final class o_2 extends Exception {
    public final int type;
    public final int errorCode;

    public o_2(int type, Throwable cause, int errorCode) {
        super(cause);
        this.type = type;
        this.errorCode = errorCode;
    }
}
