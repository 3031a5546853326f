package M2;

// Stand-in for ExoPlayer's Clock (obfuscated M2.E_2): the time source an analytics collector is built on.
public interface E_2 {
}
