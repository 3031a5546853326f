// Stands in for WorkManager 2.9's task executor with its coroutine dispatcher (2.8.1 is served,
// without one): the dispatcher runs on the given executor.
package executors

import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

class TaskExecutor(executor: Executor) {
    val dispatcher: CoroutineDispatcher = executor.asCoroutineDispatcher()
}
