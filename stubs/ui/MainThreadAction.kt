// Stands in for the DT Ignite SDK's main-thread action that runs once the version is resolved.
package ui

class MainThreadAction(private val action: () -> Unit) : Runnable {
    override fun run() = action()
}
