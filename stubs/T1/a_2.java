// Stand-in for ExoPlayer's AnalyticsListener.EventTime (obfuscated T1.a_2).
package T1;

public final class a_2 {
}
