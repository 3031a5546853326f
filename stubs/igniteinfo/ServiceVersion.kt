// Stands in for the DT Ignite SDK's service version: whether it is known, and the version.
package igniteinfo

data class ServiceVersion(val resolved: Boolean, val version: String)
