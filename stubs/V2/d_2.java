// Stand-in for the CAS ad SDK's mediation extras (not served here).
package V2;

public final class d_2 {}
