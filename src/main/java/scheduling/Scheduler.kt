package scheduling

import java.util.concurrent.Executors

/** Runs the ad SDK's background work, one task at a time. */
object Scheduler {
    private val executor = Executors.newSingleThreadExecutor { Thread(it, "ads-scheduler").apply { isDaemon = true } }

    @JvmStatic
    fun submit(task: Runnable) {
        executor.execute(task)
    }
}
