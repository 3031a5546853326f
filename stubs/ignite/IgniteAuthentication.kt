// Stands in for the DT Ignite SDK (not served): the authentication component asks the Ignite
// service for its version as JSON, and keeps the parsed version.
package ignite

import igniteinfo.ServiceVersion

interface IgniteService {
    fun version(): String
}

class IgniteAuthentication(val service: IgniteService, private val available: () -> Boolean) {
    var serviceVersion: ServiceVersion? = null

    fun isAvailable() = available()
}
