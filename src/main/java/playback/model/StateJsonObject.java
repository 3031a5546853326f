/*
 * Serializes a DivData and a state id into a new JSONObject on each call to q. The div's own JSON
 * goes under "div" only when div is non-null. The id is passed to r6.e_2.u under "state_id".
 */
package playback.model;

import org.json.JSONException;
import org.json.JSONObject;

public final class StateJsonObject implements F6.a_2 {
    public final DivData div;
    public final long stateId;

    public StateJsonObject(DivData div, long stateId) {
        this.div = div;
        this.stateId = stateId;
    }

    @Override
    public final JSONObject q() throws JSONException {
        JSONObject object = new JSONObject();
        if (div != null) {
            object.put("div", div.q());
        }

        r6.e_2.u(object, "state_id", this.stateId, r6.d_2.h);
        return object;
    }
}
