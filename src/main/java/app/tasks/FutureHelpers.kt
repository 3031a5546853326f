/*
 * Reads the result of a future that must already be complete, retrying get() through interrupts.
 * It also checks whether a view, or a chain of ScrollStateView ancestors above it, is currently
 * scrolling.
 */
package app.tasks

import com.google.common.base.Strings
import com.google.common.util.concurrent.ListenableFuture

import android.view.View
import android.view.ViewGroup

import java.util.concurrent.ExecutionException

import scrolling.ScrollStateView

/**
 * Precondition: the future is done, so get() does not block; otherwise IllegalStateException is
 * thrown. Interrupts during get() are swallowed and get() is retried. The thread's interrupt flag
 * is set again before returning or rethrowing, so callers still see the interrupt.
 */
@Throws(ExecutionException::class)
fun getUninterruptibly(future: ListenableFuture<*>): Any? {
	if (!future.isDone) {
		throw IllegalStateException(Strings.lenientFormat("Future was expected to be done: %s", future))
	}
	var interrupted = false
	while (true) {
		val result = try {
			future.get()
		} catch (e: InterruptedException) {
			interrupted = true
			continue
		} catch (th: Throwable) {
			if (interrupted) {
				Thread.currentThread().interrupt()
			}
			throw th
		}
		if (interrupted) {
			Thread.currentThread().interrupt()
		}
		return result
	}
}

/**
 * Walks up from view while each view is a ScrollStateView and returns true at the first one that
 * is scrolling. It returns false as soon as a view is not a ScrollStateView or a parent is not a
 * ViewGroup.
 */
fun isInsideNestedScroll(view: View): Boolean {
	if (view !is ScrollStateView) {
		return false
	} else if (view.isScrolling()) {
		return true
	}
	val parent = view.parent
	return if (parent is ViewGroup) isInsideNestedScroll(parent) else false
}
