package playback.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One div node of a state; writes itself as JSON with its type.
 */
public class DivData implements F6.a_2 {
    public final String type;

    public DivData(String type) {
        this.type = type;
    }

    @Override
    public JSONObject q() throws JSONException {
        return new JSONObject().put("type", type);
    }
}
