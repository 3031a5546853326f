// Stand-in for ExoPlayer's AnalyticsListener (obfuscated T1.b_2).
package T1;

public interface b_2 {
}
