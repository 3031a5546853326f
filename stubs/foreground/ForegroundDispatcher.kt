// Stands in for WorkManager's foreground dispatcher and the processor it asks (their fields are
// private in work-runtime 2.8.1): tracks the constraints of specs running in the foreground and
// stops tracking a spec whose constraints are no longer met.
package foreground

import androidx.work.impl.model.WorkGenerationalId
import androidx.work.impl.model.WorkSpec
import constraints.ConstraintsListener
import constraints.ConstraintsTracker
import kotlinx.coroutines.Job
import runner.WorkerRunner

class RunnerProcessor {
    val lock = Any()
    /** Running workers by work-spec id. */
    val runners = HashMap<String, WorkerRunner>()

    fun getRunner(id: String): WorkerRunner? = runners[id]
}

class WorkManagerHandle(val processor: RunnerProcessor)

class ForegroundDispatcher(
    val workManager: WorkManagerHandle,
    val constraintsTracker: ConstraintsTracker,
    val taskExecutor: executors.TaskExecutor,
) : ConstraintsListener {
    val lock = Any()
    val trackedSpecs = HashMap<WorkGenerationalId, WorkSpec>()
    val trackingJobs = HashMap<WorkGenerationalId, Job>()

    override fun onConstraintsStateChanged(spec: WorkSpec, met: Boolean) {
        if (met) return
        synchronized(lock) {
            val id = WorkGenerationalId(spec.id, spec.generation)
            trackedSpecs.remove(id)
            trackingJobs.remove(id)?.cancel()
        }
    }
}
