// Stands in for WorkManager's worker wrapper (its fields are private in work-runtime 2.8.1):
// holds one worker's spec and result future, and reports the result once the work finishes.
package runner

import androidx.work.ListenableWorker
import androidx.work.Logger
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.utils.futures.SettableFuture

class WorkerRunner(
    val spec: WorkSpec,
    val worker: ListenableWorker,
    private val onFinished: (ListenableWorker.Result) -> Unit,
) {
    val resultFuture: SettableFuture<ListenableWorker.Result> = SettableFuture.create()

    /** The recorded result; a worker that returns none counts as failed. */
    var result: ListenableWorker.Result = ListenableWorker.Result.failure()

    fun onWorkFinished() = onFinished(result)

    companion object {
        val TAG: String = Logger.tagWithPrefix("WorkerWrapper")
    }
}
