// Stands in for WorkManager's delayed-work tracker (its scheduler field is private): hands a
// spec to the scheduler once its delay is over.
package scheduling

import androidx.work.Logger
import androidx.work.impl.Scheduler

class DelayedScheduler(val scheduler: Scheduler) {
    companion object {
        val TAG: String = Logger.tagWithPrefix("DelayedWorkTracker")
    }
}
