// Stands in for a library's task callback that ComponentWrapper implements (no-op in the code).
package tasks

interface TaskResult

interface TaskCallback {
    fun accept(value: Any?)

    fun onDispatch(result: TaskResult)
}
