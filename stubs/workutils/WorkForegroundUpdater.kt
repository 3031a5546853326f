// Stands in for WorkManager's foreground updater and its internals (private in work-runtime
// 2.8.1): an update posts the worker's foreground notification on the task executor and
// records the work as running in the foreground.
package workutils

import android.app.NotificationManager
import android.content.Context
import androidx.work.ForegroundInfo
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.Logger
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.utils.futures.SettableFuture
import com.google.common.util.concurrent.ListenableFuture
import java.util.ArrayDeque
import java.util.UUID
import java.util.concurrent.Executor
import app.tasks.PendingTask

class WorkForegroundUpdater(val taskExecutor: Executor) : ForegroundUpdater {
    val foregroundIds: MutableSet<UUID> = HashSet()

    override fun setForegroundAsync(context: Context, id: UUID, info: ForegroundInfo): ListenableFuture<Void> {
        val future = SettableFuture.create<Void>()
        taskExecutor.execute(ForegroundUpdateTask(this, future, id, info, context))
        return future
    }
}

class ForegroundUpdateTask(
    private val updater: WorkForegroundUpdater,
    private val future: SettableFuture<Void>,
    private val id: UUID,
    private val info: ForegroundInfo,
    private val context: Context,
) : Runnable {
    override fun run() {
        try {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.notify(info.notificationId, info.notification)
            synchronized(updater) { updater.foregroundIds.add(id) }
            future.set(null)
        } catch (t: Throwable) {
            future.setException(t)
        }
    }
}

/** Stands in for WorkManager's foreground runnable: the state PendingTask kind 12 works on. */
class ForegroundStarter(
    val context: Context,
    val spec: WorkSpec,
    val worker: ListenableWorker,
    val foregroundUpdater: ForegroundUpdater,
) {
    val future: SettableFuture<Void> = SettableFuture.create()

    companion object {
        val TAG: String = Logger.tagWithPrefix("WorkForegroundRunnable")
    }
}

/** Stands in for WorkManager's serial executor: runs tasks one after another on the executor. */
class SerialTaskExecutor(private val executor: Executor) : Executor {
    val lock = Any()
    private val tasks = ArrayDeque<Runnable>()
    private var active: Runnable? = null

    override fun execute(command: Runnable) {
        synchronized(lock) {
            tasks.add(PendingTask(11, this, command))
            if (active == null) scheduleNext()
        }
    }

    fun scheduleNext() {
        active = tasks.poll()
        active?.let { executor.execute(it) }
    }
}
