// Stand-in for ExoPlayer's Player.Listener (obfuscated S1.D0_2): the three events the player reports here.
package S1;

public interface D0_2 {
    default void onPlayerError(o_2 error) {
    }

    default void onSeekProcessed() {
    }

    default void onRenderedFirstFrame() {
    }
}
