// Stands in for Guava's sequential executor (package-private in Guava): tasks handed to
// execute() run one at a time, in order, on the delegate executor, drained by one PendingTask
// worker. States: 1 idle, 2 queuing, 3 queued, 4 running.
package serial

import app.tasks.PendingTask
import java.util.ArrayDeque
import java.util.concurrent.Executor
import java.util.logging.Logger

class SerialExecutor(private val delegate: Executor) : Executor {
    /** The pending tasks; also the lock that guards state and runCount. */
    val queue = ArrayDeque<Runnable>()
    var state = 1
    /** Counts the drains started, so execute() can tell whether the worker started meanwhile. */
    var runCount = 0L
    private val worker = PendingTask(this)

    override fun execute(task: Runnable) {
        val seenRunCount: Long
        synchronized(queue) {
            queue.add(task)
            // A worker is already submitted or draining: it will reach the task.
            if (state == 3 || state == 4) return
            seenRunCount = runCount
            state = 2
        }
        try {
            delegate.execute(worker)
        } catch (t: Throwable) {
            // The delegate refused the worker: take the task back and go idle again.
            synchronized(queue) {
                if (state == 2) state = 1
                queue.removeLastOccurrence(task)
            }
            throw t
        }
        synchronized(queue) {
            if (runCount == seenRunCount && state == 2) state = 3
        }
    }

    companion object {
        val log: Logger = Logger.getLogger(SerialExecutor::class.java.name)
    }
}
