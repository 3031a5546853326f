package app.tasks

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.Scheduler
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.model.generationalId
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.google.common.util.concurrent.Futures
import constraints.ConstraintsTracker
import executors.TaskExecutor
import foreground.ForegroundDispatcher
import foreground.RunnerProcessor
import foreground.WorkManagerHandle
import java.io.IOException
import java.util.UUID
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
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
    private val updater = WorkForegroundUpdater(direct)
    private val finished = mutableListOf<ListenableWorker.Result>()

    open class PlainWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
        var runs = 0
        override fun doWork(): Result = Result.success().also { runs++ }
    }

    class ForegroundWorker(context: Context, params: WorkerParameters) : PlainWorker(context, params) {
        override fun getForegroundInfo() = ForegroundInfo(7, Notification.Builder(applicationContext, "work").build())
    }

    private fun params() = WorkerParameters(
        UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 1, 0, direct,
        WorkManagerTaskExecutor(direct), WorkerFactory.getDefaultWorkerFactory(),
        { _, _, _ -> SettableFuture.create<Void>() }, updater,
    )

    private fun runner(worker: PlainWorker = PlainWorker(context, params())) =
        WorkerRunner(WorkSpec(UUID.randomUUID().toString(), PlainWorker::class.java.name), worker) { finished += it }

    @Test
    fun workerStartsAndItsResultIsRecorded() {
        val runner = runner()
        PendingTask(5, Futures.immediateFuture(null), runner).run()
        PendingTask(6, "work", runner).run()
        assertEquals(ListenableWorker.Result.success(), runner.result)
        assertEquals(listOf(runner.result), finished)
    }

    @Test
    fun cancelledFailedOrNullWorkStillFinishes() {
        val cancelled = runner()
        cancelled.resultFuture.cancel(true)
        PendingTask(5, Futures.immediateFuture(null), cancelled).run()
        assertEquals(0, (cancelled.worker as PlainWorker).runs)
        val failed = runner()
        PendingTask(5, Futures.immediateFailedFuture<Any>(IOException()), failed).run()
        assertEquals(0, (failed.worker as PlainWorker).runs)
        val empty = runner().apply { resultFuture.set(null) }
        for (r in listOf(cancelled, failed, empty)) PendingTask(6, "work", r).run()
        assertEquals(List(3) { ListenableWorker.Result.failure() }, finished)
    }

    @Test
    fun delayedWorkIsHandedToTheScheduler() {
        val scheduled = mutableListOf<WorkSpec>()
        val scheduler = object : Scheduler {
            override fun schedule(vararg specs: WorkSpec) { scheduled += specs }
            override fun cancel(id: String) {}
            override fun hasLimitedSchedulingSlots() = false
        }
        val spec = WorkSpec("d1", "W")
        PendingTask(7, spec, DelayedScheduler(scheduler)).run()
        assertEquals(listOf(spec), scheduled)
    }

    @Test
    fun onlyARunningSpecWithConstraintsIsTracked() {
        val constrained = WorkSpec("c1", "W").apply { constraints = Constraints.Builder().setRequiresCharging(true).build() }
        val processor = RunnerProcessor()
        processor.runners["c1"] = WorkerRunner(constrained, PlainWorker(context, params())) {}
        processor.runners["n1"] = WorkerRunner(WorkSpec("n1", "W"), PlainWorker(context, params())) {}
        val dispatcher = ForegroundDispatcher(WorkManagerHandle(processor), ConstraintsTracker(), TaskExecutor(direct))
        for (id in listOf("c1", "n1", "missing")) PendingTask(10, id, dispatcher).run()
        assertEquals(setOf(constrained.generationalId()), dispatcher.trackedSpecs.keys)
        assertEquals(setOf(constrained.generationalId()), dispatcher.trackingJobs.keys)
        dispatcher.trackingJobs.values.forEach { it.cancel() }
    }

    @Test
    fun foregroundInfoIsPushedThroughTheUpdater() {
        val worker = ForegroundWorker(context, params())
        val starter = ForegroundStarter(context, WorkSpec("f1", "W"), worker, updater)
        PendingTask(12, SettableFuture.create<ForegroundInfo>().apply { set(worker.foregroundInfo) }, starter).run()
        starter.future.get()
        assertTrue(worker.id in updater.foregroundIds)
        val manager = context.getSystemService(NotificationManager::class.java)
        assertNotNull(shadowOf(manager).getNotification(7))
        val missing = ForegroundStarter(context, WorkSpec("f2", "W"), worker, updater)
        PendingTask(12, SettableFuture.create<ForegroundInfo>().apply { set(null) }, missing).run()
        val e = assertThrows(ExecutionException::class.java) { missing.future.get() }
        assertTrue(e.cause is IllegalStateException)
    }

    @Test
    fun foregroundInfoIsFilledFromTheWorker() {
        val filled = SettableFuture.create<ForegroundInfo>()
        PendingTask(17, filled, ForegroundWorker(context, params())).run()
        assertEquals(7, filled.get().notificationId)
        val refused = SettableFuture.create<ForegroundInfo>()
        PendingTask(17, refused, PlainWorker(context, params())).run()
        assertThrows(ExecutionException::class.java) { refused.get() }
    }
}
