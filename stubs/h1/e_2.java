// Stand-in for the CAS ad SDK's AdType (not served here), also adtype.AdType: a() is the type's bit
// in the manager's ad types.
package h1;

public enum e_2 {
    Banner, Interstitial, Rewarded;

    public int a() { return 1 << ordinal(); }

    /** a() under the name the ad glue (adtype.AdType) calls it by. */
    public int toMask() { return a(); }
}
