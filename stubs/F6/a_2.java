// Stand-in for DivKit's JSON-serializable (obfuscated F6.a_2): writes itself as a JSON object.
package F6;

import org.json.JSONException;
import org.json.JSONObject;

public interface a_2 {
    JSONObject q() throws JSONException;
}
