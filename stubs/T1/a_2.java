package T1;

// Stand-in for ExoPlayer's AnalyticsListener.EventTime (obfuscated T1.a_2).
public final class a_2 {
}
