// Stands in for kotlinx.coroutines' limited-parallelism dispatcher (internal there): runs the
// dispatched blocks on the underlying dispatcher through at most `parallelism` PendingTask
// workers (kind 3), which take queued blocks until none are left.
package dispatch

import app.tasks.PendingTask
import java.util.ArrayDeque
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher

class BoundedDispatcher(val dispatcher: CoroutineDispatcher, private val parallelism: Int) : CoroutineDispatcher() {
    private val queue = ArrayDeque<Runnable>()
    private var workers = 0

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        synchronized(queue) {
            if (workers >= parallelism) {
                queue.add(block)
                return
            }
            workers++
        }
        dispatcher.dispatch(this, PendingTask(3, block, this))
    }

    /** The next queued block, or null when the queue is empty (the calling worker then stops). */
    fun nextTask(): Runnable? = synchronized(queue) {
        queue.poll() ?: null.also { workers-- }
    }
}
