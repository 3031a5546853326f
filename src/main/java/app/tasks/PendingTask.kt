/*
 * Packs many unrelated small jobs into one Runnable. Each constructor or caller picks a kind code,
 * and run() and toString() branch on it, casting value and target to whatever that kind needs.
 * Most kinds run once and return. Kind 3 loops over tasks from a BoundedDispatcher and may hand
 * itself back to the dispatcher, and kind 13 reposts itself each animation frame. Kind 2 drains a
 * SerialExecutor's queue through drainQueue, and kind 11 runs a task and then lets a
 * SerialTaskExecutor schedule the next one. Kinds 2 and 3 overwrite value with the task currently
 * being run.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class, kotlinx.coroutines.ExperimentalCoroutinesApi::class)

package app.tasks

import serial.SerialExecutor

import dispatch.BoundedDispatcher

import ui.MainThreadAction

import runner.WorkerRunner


import androidx.work.impl.model.generationalId
import model.PairHolder
import androidx.work.impl.model.WorkSpec

import workutils.ForegroundStarter
import workutils.ForegroundUpdateTask
import workutils.SerialTaskExecutor
import workutils.WorkForegroundUpdater

import camera.CameraController
import camera.PreviewSize


import android.app.Activity
import android.graphics.Typeface
import android.util.Log
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.webkit.WebView
import android.widget.FrameLayout

import androidx.work.Worker
import androidx.work.ForegroundInfo
import androidx.work.Logger
import androidx.work.impl.utils.futures.SettableFuture

import com.velvovik.internal.services.n_2
import com.google.android.gms.internal.play_billing.zzco
import com.google.android.gms.internal.play_billing.zze
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.behavior.viewDragHelper
import com.google.common.util.concurrent.FutureCallback
import com.google.common.util.concurrent.ListenableFuture

import ads.AdsManager

import adshow.AdPresenter

import constraints.ConstraintTracking

import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.handleCoroutineException

import diagnostics.DebugLogger

import executors.TaskExecutor

import foreground.ForegroundDispatcher

import androidx.core.util.Consumer



import ignite.IgniteAuthentication

import igniteinfo.ServiceVersion

import lists.ListHolder

import logging.Console
import logging.Failures

import parsing.VersionParser

import reporting.ErrorCode
import reporting.ErrorReporter

import kotlin.coroutines.resume

import scheduling.DelayedScheduler


import signals.SignalsCallback

import text.ToStringBuilder

import textstyle.TypefaceRequest

import threading.MainThread

import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap
import java.util.WeakHashMap
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.logging.Level

import org.json.JSONObject

// A Runnable whose behaviour is selected by [kind]; [value] and [target] hold that behaviour's data.
class PendingTask(
	val kind: Int, var value: Any?, val target: Any?
) : Runnable {

	/**
	 * Argument order differs from the primary constructor: target comes first and kind last; the
	 * boolean is not used.
	 */
	constructor(target: Any?, value: Any?, ignored: Boolean, kind: Int) : this(kind, value, target)

	/**
	 * Builds a kind 23 task holding the AdsManager and a class looked up by name. If the lookup
	 * throws, the failure is reported and target is null, so run() then does nothing.
	 */
	constructor(manager: AdsManager) : this(
		23,
		manager,
		try {
			Class.forName("com.velvovik.testsuit.TestSuit")
		} catch (th: Throwable) {
			Failures.report(th, "Open Test Suit failed: ", th)
			null
		}
	)

	/**
	 * Kind 2 worker for the SerialExecutor; value starts null and later holds the task being run,
	 * which toString() shows.
	 */
	constructor(callback: SerialExecutor) : this(2, null, callback)

	/**
	 * Kind 13: value is the view that receives repeated postOnAnimation calls, and target is the
	 * behavior whose drag helper is settled.
	 */
	constructor(behavior: SwipeDismissBehavior<*>, view: View, ignored: Boolean) : this(13, view, behavior)

	/**
	 * Kind 22 keeps only a weak reference to the WebView, so a queued task does not keep it
	 * reachable; target is the string later passed to loadUrl.
	 */
	constructor(webView: WebView, script: String) : this(
		22, WeakReference(webView), script
	)

	/**
	 * Only kinds 0 and 2 have a custom description; every other kind falls back to
	 * Object.toString().
	 */
	override fun toString(): String {
		return when (kind) {
			0 -> {
				val builder = ToStringBuilder(PendingTask::class.java.simpleName)
				val holder = PairHolder(21, false)
				(builder.tail as PairHolder).second = holder
				builder.tail = holder
				holder.first = target as FutureCallback<*>
				builder.toString()
			}

			2 -> {
				val running = value as Runnable?
				if (running != null) {
					"SequentialExecutorWorker{running=" + running + "}"
				} else {
					// With no task running, the SerialExecutor state code is shown by name: 1
					// idle, 2 queuing, 3 queued, 4 running; any other value prints null.
					val state: String = when ((target as SerialExecutor).state) {
						1 -> "IDLE"
						2 -> "QUEUING"
						3 -> "QUEUED"
						4 -> "RUNNING"
						else -> "null"
					}
					"SequentialExecutorWorker{state=" + state + "}"
				}
			}

			else -> return super.toString()
		}
	}

	override fun run() {
		when (kind) {
			// Kind 0 delivers a finished future to a FutureCallback. An ExecutionException is
			// unwrapped to its cause, while other runtime exceptions and errors are passed on as
			// they are. onSuccess runs only when get returned normally. If the future is not yet
			// done, getUninterruptibly's IllegalStateException reaches onFailure.
			0 -> {
				val callback = target as FutureCallback<Any?>
				val task = value as Future<*>
				val result = try {
					getUninterruptibly(task as ListenableFuture<*>)
				} catch (th: ExecutionException) {
					callback.onFailure(th.cause)
					return
				} catch (th: RuntimeException) {
					callback.onFailure(th)
					return
				} catch (th: Error) {
					callback.onFailure(th)
					return
				}
				callback.onSuccess(result)
				return
			}

			1 -> {
				// Kind 1 resumes the continuation in value on the current thread through
				// resumeUndispatched, with target as the dispatcher; the fallback branch does the
				// same with value and target swapped.
				with(value as CancellableContinuation<Unit>) { (target as CoroutineDispatcher).resumeUndispatched(Unit) }
				return
			}

			2 -> {
				try {
					// If an Error escapes, state is set back to 1 under the queue lock so the
					// executor is not left marked as running, then the Error is rethrown.
					drainQueue()
				} catch (th: Error) {
					val executor = target as SerialExecutor
					synchronized(executor.queue) {
						executor.state = 1
					}
					throw th
				}
				return
			}

			3 -> {
				// Kind 3 runs value, then keeps pulling tasks from the BoundedDispatcher until it
				// returns null. Exceptions from a task go to handleCoroutineException, so the loop
				// continues. The counter is never reset: after the 16th follow-up task, the
				// dispatcher is asked before every further task whether this runnable should be
				// handed back.
				var fairnessCounter = 0
				while (true) {
					try {
						(value as Runnable).run()
					} catch (th: Throwable) {
						handleCoroutineException(EmptyCoroutineContext, th)
					}
					val owner = target as BoundedDispatcher
					val next = owner.nextTask()
					if (next == null) return
					value = next
					fairnessCounter++
					if (fairnessCounter < 16) continue
					// After a batch of tasks, hand the worker back to the dispatcher when it asks for it.
					val dispatcher = owner.dispatcher
					if (dispatcher.isDispatchNeeded(owner)) {
						dispatcher.dispatch(owner, this)
						return
					}
				}
			}

			4 -> {
				// Kind 4 moves accessibility focus to value, or to its first child when value is a
				// FrameLayout with at least one child.
				var view = value as View
				val parent = if (view is FrameLayout) view else null
				if (parent != null) {
					val element = parent.getChildAt(0)
					if (element != null) view = element
				}
				view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
				view.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
				view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)
				return
			}

			5 -> {
				// Kind 5 blocks on value and then starts the worker, chaining startWork into
				// resultFuture. Any failure, including one from value, becomes resultFuture's
				// exception. Nothing happens once resultFuture is cancelled.
				val runner = target as WorkerRunner
				if (runner.resultFuture.isCancelled) return
				try {
					(value as ListenableFuture<*>).get()
					Logger.get().debug(WorkerRunner.TAG, "Starting work for " + runner.spec.workerClassName)
					runner.resultFuture.setFuture(runner.worker.startWork())
				} catch (argh: Throwable) {
					runner.resultFuture.setException(argh)
				}
				return
			}

			6 -> {
				// Kind 6 runs after resultFuture, with value as the tag used in messages. A
				// non-null result is stored on the runner, while cancellation, interruption and
				// execution failures are only logged. onWorkFinished runs in every case through
				// finally.
				val tag = value as String
				val runner = target as WorkerRunner
				try {
					val result = runner.resultFuture.get()
					if (result == null) {
						Logger.get().error(
							WorkerRunner.TAG,
							runner.spec.workerClassName + " returned a null result. Treating it as a failure."
						)
					} else {
						Logger.get().debug(WorkerRunner.TAG, runner.spec.workerClassName + " returned a " + result + '.')
						runner.result = result
					}
				} catch (e: CancellationException) {
					// This logs only when the logger threshold allows info level.
					Logger.get().info(WorkerRunner.TAG, tag + " was cancelled", e)
				} catch (e: InterruptedException) {
					Logger.get()
						.error(WorkerRunner.TAG, tag + " failed because it threw an exception/error", e)
				} catch (e: ExecutionException) {
					Logger.get().error(
						WorkerRunner.TAG, tag + " failed because it threw an exception/error", e
					)
				} finally {
					runner.onWorkFinished()
				}
				return
			}

			7 -> {
				// Kind 7 logs the spec's id, then hands the spec to target's scheduler.
				val spec = value as WorkSpec
				Logger.get().debug(
					DelayedScheduler.TAG,
					"Scheduling work " + spec.id
				)
				(target as DelayedScheduler).scheduler.schedule(spec)
				return
			}

			8 -> {
				// Kind 8 passes target as the typeface to the request's listener, and skips the
				// call when no listener is set.
				val listener = (value as TypefaceRequest).listener
				if (listener != null) {
					listener.onTypefaceRetrieved(target as Typeface)
				}
				return
			}

			// Kind 9 passes target, which may be null, to the consumer in value.
			9 -> {
				(value as Consumer<Any?>).accept(target)
				return
			}

			10 -> {
				// Kind 10 looks up the runner's spec for the token in value under the processor
				// lock. Only for a spec with constraints does it, under the dispatcher lock,
				// record the spec and start a constraint listener, both keyed by the spec's
				// generational id.
				val dispatcher = target as ForegroundDispatcher
				val processor = dispatcher.workManager.processor
				val token = value as String
				val spec = synchronized(processor.lock) {
					processor.getRunner(token)?.spec
				}
				if (spec != null && spec.hasConstraints()) {
					synchronized(dispatcher.lock) {
						dispatcher.trackedSpecs.put(spec.generationalId(), spec)
						val job = ConstraintTracking.listen(
							dispatcher.constraintsTracker, spec, (dispatcher.taskExecutor as TaskExecutor).dispatcher, dispatcher
						)
						dispatcher.trackingJobs.put(spec.generationalId(), job)
					}
				}
				return
			}

			11 -> {
				// Kind 11: see runAndRelease.
				runAndRelease()
				return
			}

			12 -> {
				// Kind 12 turns the ForegroundInfo future in value into a foreground update. A
				// null result fails starter.future. Otherwise an update task goes to the updater's
				// executor, and starter.future follows that task's future. Nothing happens once
				// starter.future is cancelled, and get blocks until value completes.
				val starter = target as ForegroundStarter
				if (starter.future.isCancelled) return
				try {
					val foregroundInfo = (value as SettableFuture<*>).get() as ForegroundInfo?
					if (foregroundInfo == null) {
						throw IllegalStateException(
							"Worker was marked important (" + starter.spec.workerClassName +
								") but did not provide ForegroundInfo"
						)
					}
					Logger.get().debug(ForegroundStarter.TAG, "Updating notification for " + starter.spec.workerClassName)
					val future = starter.future
					val updater = starter.foregroundUpdater as WorkForegroundUpdater
					val context = starter.context
					val id = starter.worker.id
					val setForegroundAsync = SettableFuture.create<Void>()
					val task = ForegroundUpdateTask(updater, setForegroundAsync, id, foregroundInfo, context)
					updater.taskExecutor.execute(task)
					future.setFuture(setForegroundAsync)
				} catch (th: Throwable) {
					starter.future.setException(th)
				}
				return
			}

			13 -> {
				// Kind 13 reposts itself on each animation frame while the drag helper still has
				// settling to do, so it stops by itself when settling ends or no helper exists.
				val dragHelper = (target as SwipeDismissBehavior<*>).viewDragHelper
				if (dragHelper != null && dragHelper.continueSettling(true)) {
					(value as View).postOnAnimation(this)
				}
				return
			}

			14 -> {
				// Kind 14 reports collected signals. A non-empty map is sent as a JSON string.
				// With an empty map, pair.second decides: null gives an empty string, and any
				// other value is reported as the failure message.
				val pair = target as PairHolder
				val m = pair.first as HashMap<*, *>
				val signal = value as SignalsCallback

				if (m.size > 0) {
					signal.onSignalsCollected(JSONObject(m).toString())
				} else {
					val error = pair.second as String?
					if (error == null) signal.onSignalsCollected("")
					else signal.onSignalsCollectionFailed(error)
				}
				return
			}

			15 -> {
				// Kind 15 applies the preview size in value and the controller's current autofocus
				// and flash settings, then restarts the preview; it does nothing when the
				// controller is not previewing.
				val controller = target as CameraController
				if (controller.isPreviewing) {
					controller.cameraView.setPreviewSize(value as PreviewSize)
					controller.cameraView.setAutoFocusEnabled(controller.autoFocusEnabled)
					controller.cameraView.setFlashEnabled(controller.flashEnabled)
					controller.restartPreview()
				}
				return
			}

			16 -> {
				// Kind 16 completes a coroutine from target's result, blocking in get until it is
				// done. On failure it uses the throwable's cause, or the throwable itself when it
				// has none. A CancellationException cancels the continuation; anything else
				// resumes it with that failure.
				val continuation = value as CancellableContinuation<Any?>
				try {
					continuation.resume((target as ListenableFuture<*>).get())
				} catch (th: Throwable) {
					var cause = th.cause
					if (cause == null) {
						cause = th
					}
					if (th is CancellationException) {
						continuation.cancel(cause)
					} else {
						continuation.resumeWith(Result.failure(cause))
					}
				}
				return
			}

			17 -> {
				// Kind 17 fills value with the worker's ForegroundInfo, or with the exception that
				// getForegroundInfo throws.
				val future = value as SettableFuture<ForegroundInfo>
				try {
					future.set((target as Worker).getForegroundInfo())
				} catch (th: Throwable) {
					future.setException(th)
				}
				return
			}

			18 -> {
				// Kinds 18, 20 and 21 share one shape. The result from x_2.h is passed to value's
				// t with fixed arguments, then to target's response callback. The callback
				// receives zzco.zzl(), null, or a new empty list respectively.
				val billingClient = value as com.android.billingclient.api.b_2
				val result = com.android.billingclient.api.x_2.h
				billingClient.t(24, 9, result)
				val purchases = zzco.zzl()
				(target as com.android.billingclient.api.i).onQueryPurchasesResponse(result, purchases)
				return
			}

			19 -> {
				// Kind 19 cancels value with interruption only if it has neither finished nor been
				// cancelled. It then logs this and runs target when one was given.
				val future = value as Future<*>
				if (!future.isDone && !future.isCancelled) {
					future.cancel(true)
					zze.zzl("BillingClient", "Async task is taking too long, cancel it!")
					val runnable = target as Runnable?
					runnable?.run()
				}
				return
			}

			20 -> {
				val billingClient = value as com.android.billingclient.api.b_2
				val result = com.android.billingclient.api.x_2.h
				billingClient.t(24, 11, result)
				(target as io.appmetrica.analytics.billingv6.impl.p_2).onPurchaseHistoryResponse(result, null)
				return
			}

			21 -> {
				val billingClient = value as com.android.billingclient.api.b_2
				val result = com.android.billingclient.api.x_2.h
				billingClient.t(24, 7, result)
				(target as io.appmetrica.analytics.billingv6.impl.k_2).onProductDetailsResponse(
					result,
					ArrayList()
				)
				return
			}

			22 -> {
				// The weak reference may have been cleared by the time the task runs; that case is
				// only logged.
				val webView = (value as WeakReference<*>).get() as WebView?
				if (webView == null) {
					Console.print("e\$a", "Failed to evaluate script. WebView is null")
				} else {
					webView.loadUrl(target as String)
				}
				return
			}

			23 -> {
				// Kind 23 calls the static open(Activity, AdsManager) found by reflection on the
				// class in target. When d_2's a() gives no activity, the task passes itself with
				// 1000 to a_2.b instead. Reflection failures are reported, not rethrown.
				val cls = target as Class<*>?
				if (cls != null) {
					val activity = (n_2.h as com.velvovik.internal.services.d_2).a()
					if (activity == null) {
						com.velvovik.sdk.base.a_2.b(
							1000, this
						)
					} else try {
						cls.getMethod(
							"open",
							Activity::class.java,
							AdsManager::class.java
						).invoke(
							null, activity, value as AdsManager
						)
					} catch (th: Throwable) {
						Failures.report(th, "Open Test Suit failed: ", th)
					}
				}
				return
			}

			24 -> {
				// Kind 24 shows the presenter's ad on the activity in value.
				val ad = (target as AdPresenter).ad
				val activity = value as Activity
				ad.show(activity)
				return
			}

			25 -> {
				// Kind 25 empties the holder's item list.
				val list = (target as ListHolder).items
				list.clear()
				return
			}

			26 -> {
				// Kind 26 resolves the service version only when authentication is available, by
				// parsing the JSON text the service returns. Any exception is reported and, like
				// the unavailable case, yields ServiceVersion(false, ""). The version is stored
				// before value is posted to the main thread, so the posted action sees it.
				val authentication = target as IgniteAuthentication
				val version = if (authentication.isAvailable()) {
					try {
						val resolveIgniteServiceVersion = authentication.service.version()
						VersionParser.parse(
							JSONObject(
								resolveIgniteServiceVersion
							)
						)
					} catch (e: Exception) {
						ErrorReporter.report(ErrorCode.ONE_DT_GENERAL_ERROR, e)
						DebugLogger.log(
							"%s: resolveIgniteServiceVersion : unable to resolve version : %s", arrayOf(
								"IgniteAuthenticationComponent", e.toString()
							)
						)
						ServiceVersion(false, "")
					}
				} else ServiceVersion(false, "")

				authentication.serviceVersion = version
				MainThread.handler.post(value as MainThreadAction)
				return
			}

			else -> {
				// Every other kind code resumes target's continuation undispatched with value as
				// the dispatcher, the reverse of kind 1.
				with(target as CancellableContinuation<Unit>) { (value as CoroutineDispatcher).resumeUndispatched(Unit) }
				return
			}
		}
	}

	/**
	 * Runs target and, even if it throws, asks the SerialTaskExecutor in value to schedule its
	 * next task under its lock, so one failing task does not stop the chain.
	 */
	private fun runAndRelease() {
		try {
			(target as Runnable).run()
		} finally {
			val executor = value as SerialTaskExecutor
			synchronized(executor.lock) {
				executor.scheduleNext()
			}
		}
	}

	/**
	 * Claims the SerialExecutor by moving it to state 4 and counting the run, or returns at once
	 * if state is already 4. It then polls and runs tasks one by one, holding the queue lock only
	 * while polling, not while a task runs. An empty queue sets state 1 and ends the drain.
	 * RuntimeExceptions from a task are logged and the loop continues.
	 */
	fun drainQueue() {
		val executor = target as SerialExecutor
		var submitted = false
		var interrupted = false
		try {
			while (true) {
				synchronized(executor.queue) {
					if (!submitted) {
						if (executor.state != 4) {
							executor.runCount = executor.runCount + 1
							executor.state = 4
							submitted = true
						} else return
					}
					val task = executor.queue.poll()
					value = task
					if (task == null) {
						executor.state = 1
						return
					}
				}

				// Clear the interrupt flag while running tasks; it is restored on the way out.
				interrupted = interrupted or Thread.interrupted()
				try {
					(value as Runnable).run()
				} catch (e: RuntimeException) {
					SerialExecutor.log.log(
						Level.SEVERE,
						"Exception while executing runnable " + value,
						e
					)
				} finally {
					// Cleared so toString() reports the executor state rather than a finished
					// task.
					value = null
				}
			}
		} finally {
			if (interrupted) {
				Thread.currentThread().interrupt()
			}
		}
	}

}
