/*
 * Tests work-running steps driven by PendingTask: starting a worker once its start future is done,
 * recording its result, scheduling delayed specs, tracking running work that has constraints, and
 * filling and posting foreground info. `direct` runs every executor task inline, so each step
 * finishes inside its run() call, and `finished` collects the results that runners report.
 */
package app.tasks

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import androidx.work.*
import androidx.work.impl.Scheduler
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.model.generationalId
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.google.common.util.concurrent.Futures
import constraints.ConstraintsTracker
import executors.TaskExecutor
import foreground.*
import java.io.IOException
import java.util.UUID
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import runner.WorkerRunner
import scheduling.DelayedScheduler
import workutils.ForegroundStarter
import workutils.WorkForegroundUpdater

@RunWith(RobolectricTestRunner::class)
class WorkStepsTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val direct = Executor { it.run() }
    /**
     * Shared by the worker parameters and the foreground starters, so foregroundIds reflects every
     * foreground push.
     */
    private val updater = WorkForegroundUpdater(direct)
    private val finished = mutableListOf<ListenableWorker.Result>()

    /**
     * Counts doWork calls, so tests can check that a cancelled or failed start skipped the work.
     */
    open class PlainWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
        var runs = 0
        override fun doWork(): Result = Result.success().also { runs++ }
    }

    class ForegroundWorker(context: Context, params: WorkerParameters) : PlainWorker(context, params) {
        /**
         * Supplies foreground info with id 7, which is later looked up in the notification
         * manager.
         */
        override fun getForegroundInfo() = ForegroundInfo(7, Notification.Builder(applicationContext, "work").build())
    }

    /**
     * Gives each worker a fresh id, inline executors, a progress updater whose futures never
     * complete, and the shared foreground updater.
     */
    private fun params() = WorkerParameters(
        UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 1, 0, direct,
        WorkManagerTaskExecutor(direct), WorkerFactory.getDefaultWorkerFactory(),
        { _, _, _ -> SettableFuture.create<Void>() }, updater,
    )

    /**
     * A runner whose completion callback appends to `finished`.
     */
    private fun runner(spec: WorkSpec = WorkSpec("w", "W")) = WorkerRunner(spec, PlainWorker(context, params())) { finished += it }

    @Test
    fun workerRunsResultRecordedDelayedScheduled() {
        val runner = runner()
        // A completed start future lets the task run the worker.
        PendingTask(5, Futures.immediateFuture(null), runner).run()
        PendingTask(6, "work", runner).run()
        assertEquals(listOf(ListenableWorker.Result.success()), finished)
        // The result is recorded once as a success and also kept on the runner.
        assertSame(finished[0], runner.result)

        val scheduled = mutableListOf<WorkSpec>()
        val scheduler = object : Scheduler {
            override fun schedule(vararg specs: WorkSpec) { scheduled += specs }
            override fun cancel(id: String) {}
            override fun hasLimitedSchedulingSlots() = false
        }
        PendingTask(7, runner.spec, DelayedScheduler(scheduler)).run()
        // The runner's spec is handed on to the wrapped scheduler.
        assertEquals(listOf(runner.spec), scheduled)
    }

    @Test
    fun cancelledFailedOrNullStillFinish() {
        // The result future is cancelled before the start.
        val cancelled = runner().apply { resultFuture.cancel(true) }
        val failed = runner()
        // The result future is already set to null.
        val empty = runner().apply { resultFuture.set(null) }
        PendingTask(5, Futures.immediateFuture(null), cancelled).run()
        PendingTask(5, Futures.immediateFailedFuture<Any>(IOException()), failed).run()
        // Neither the cancelled nor the failed start ran doWork.
        assertEquals(0, (cancelled.worker as PlainWorker).runs + (failed.worker as PlainWorker).runs)
        for (r in listOf(cancelled, failed, empty)) PendingTask(6, "work", r).run()
        // All three report failure: a cancellation, a failed start and a null result each count as
        // failure.
        assertEquals(List(3) { ListenableWorker.Result.failure() }, finished)

        val refused = SettableFuture.create<ForegroundInfo>()
        PendingTask(17, refused, PlainWorker(context, params())).run()
        // PlainWorker keeps Worker's default getForegroundInfo, and the task leaves `refused`
        // failed, so get() throws ExecutionException.
        assertThrows(ExecutionException::class.java) { refused.get() }
        val starter = ForegroundStarter(context, WorkSpec("f2", "W"), PlainWorker(context, params()), updater)
        PendingTask(12, SettableFuture.create<ForegroundInfo>().apply { set(null) }, starter).run()
        // Null foreground info makes the starter's future fail with an IllegalStateException
        // cause.
        assertTrue(assertThrows(ExecutionException::class.java) { starter.future.get() }.cause is IllegalStateException)
    }

    @Test
    fun runningConstrainedSpecTracked() {
        // Only c1 has a constraint.
        val constrained = WorkSpec("c1", "W").apply { constraints = Constraints.Builder().setRequiresCharging(true).build() }
        val processor = RunnerProcessor()
        processor.runners["c1"] = runner(constrained)
        processor.runners["n1"] = runner(WorkSpec("n1", "W"))
        val dispatcher = ForegroundDispatcher(WorkManagerHandle(processor), ConstraintsTracker(), TaskExecutor(direct))
        // Runs the task for a constrained id, an unconstrained one and an id with no runner.
        for (id in listOf("c1", "n1", "missing")) PendingTask(10, id, dispatcher).run()
        assertEquals(setOf(constrained.generationalId()), dispatcher.trackedSpecs.keys)
        // Only the constrained spec is tracked, with one tracking job.
        assertEquals(setOf(constrained.generationalId()), dispatcher.trackingJobs.keys)
        // The tracking jobs are cancelled so they do not outlive the test.
        dispatcher.trackingJobs.values.forEach { it.cancel() }
    }

    @Test
    fun foregroundInfoFilledAndPushed() {
        val worker = ForegroundWorker(context, params())
        val info = SettableFuture.create<ForegroundInfo>()
        // Fills `info` from the worker's getForegroundInfo.
        PendingTask(17, info, worker).run()
        val starter = ForegroundStarter(context, WorkSpec("f1", "W"), worker, updater)
        // The starter reads that info and pushes it through the updater.
        PendingTask(12, info, starter).run()
        starter.future.get()
        assertTrue(worker.id in updater.foregroundIds)
        // The worker id is recorded, and notification 7 has been posted.
        assertNotNull(shadowOf(context.getSystemService(NotificationManager::class.java)).getNotification(7))
    }
}
