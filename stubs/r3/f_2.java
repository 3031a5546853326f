package r3;

// Stand-in for Guava's Function (obfuscated r3.f_2).
public interface f_2 {
    Object apply(Object value);
}
