// Stands in for the ad SDK's load error (code and message).
package adevents

class LoadError(val code: Int, val message: String) {
    override fun toString() = "LoadError(code=$code, message=$message)"
}
