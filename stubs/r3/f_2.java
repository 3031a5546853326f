// Stand-in for Guava's Function (obfuscated r3.f_2).
package r3;

public interface f_2 {
    Object apply(Object value);
}
