package app.drawing.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Wraps a function as a LiveData observer. Two wrappers are equal when they wrap the same function.
 */
class FunctionObserverWrapper(private val mode: Int, private val function: Function1<Any?, Unit>) :
    Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(data: Any?) {
        function.invoke(data)
    }

    override fun equals(other: Any?): Boolean {
        // Equality looks only at the wrapped function, and mode is ignored.
        val matches = other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
        return matches
    }

    /**
     * The hash follows the wrapped function so it stays consistent with equals.
     */
    override fun hashCode(): Int {
        return function.hashCode()
    }
}
