// Stands in for WorkManager 2.9's constraint tracking (2.8.1 is served, without listen()): a
// tracker publishes whether the constraints are met, and listen() reports each state for a spec
// on the given dispatcher until its job is cancelled.
package constraints

import androidx.work.impl.model.WorkSpec
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ConstraintsTracker {
    val constraintsMet = MutableStateFlow(true)
}

fun interface ConstraintsListener {
    fun onConstraintsStateChanged(spec: WorkSpec, met: Boolean)
}

object ConstraintTracking {
    fun listen(tracker: ConstraintsTracker, spec: WorkSpec, dispatcher: CoroutineDispatcher, listener: ConstraintsListener): Job =
        CoroutineScope(dispatcher).launch {
            tracker.constraintsMet.collect { listener.onConstraintsStateChanged(spec, it) }
        }
}
