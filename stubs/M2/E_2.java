// Stand-in for ExoPlayer's Clock (obfuscated M2.E_2): the time source an analytics collector is built on.
package M2;

public interface E_2 {
}
