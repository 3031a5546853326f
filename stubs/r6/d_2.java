// Stand-in for DivKit's value converters (obfuscated r6.d_2): h hands a value on unchanged.
package r6;

import kotlin.jvm.functions.Function1;

public final class d_2 {
    public static final Function1<Object, Object> h = value -> value;
}
