package M2;

// Stand-in for ExoPlayer's ListenerSet.Event (obfuscated M2.n_2): one event delivered to a listener.
public interface n_2 {
    void invoke(Object listener);
}
