// Stand-in for DivKit's JSON writer (obfuscated r6.e_2): u(..) puts a value, converted, under a
// key when the value is not null.
package r6;

import kotlin.jvm.functions.Function1;

import org.json.JSONException;
import org.json.JSONObject;

public final class e_2 {
    public static void u(JSONObject json, String key, Object value, Function1<Object, Object> converter)
            throws JSONException {
        if (value != null) {
            json.put(key, converter.invoke(value));
        }
    }
}
