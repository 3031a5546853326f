package T1;

// Stand-in for ExoPlayer's AnalyticsListener (obfuscated T1.b_2).
public interface b_2 {
}
