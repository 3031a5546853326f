// Stands in for the DT Ignite SDK's version parser: {"version": "..."} (a missing or empty
// version throws).
package parsing

import igniteinfo.ServiceVersion
import org.json.JSONException
import org.json.JSONObject

object VersionParser {
    fun parse(json: JSONObject): ServiceVersion {
        val version = json.getString("version")
        if (version.isEmpty()) throw JSONException("empty version")
        return ServiceVersion(true, version)
    }
}
