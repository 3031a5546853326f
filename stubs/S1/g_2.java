// Stand-in for ExoPlayer's Bundleable (obfuscated S1.g_2): the type every value rebuilt from a Bundle has.
package S1;

public interface g_2 {
}
