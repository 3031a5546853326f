// Stand-in for DivKit's ValueValidator (obfuscated r6.k_2): whether a value is acceptable.
package r6;

public interface k_2 {
    boolean b(Object value);
}
