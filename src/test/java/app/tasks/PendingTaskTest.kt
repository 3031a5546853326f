package app.tasks

import com.google.common.util.concurrent.FutureCallback
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import dispatch.BoundedDispatcher
import java.io.IOException
import java.util.ArrayDeque
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import serial.SerialExecutor
import workutils.SerialTaskExecutor

@RunWith(RobolectricTestRunner::class)
class PendingTaskTest {
    private class Recorder : FutureCallback<Any?> {
        val events = mutableListOf<Any?>()
        override fun onSuccess(result: Any?) { events += "ok:$result" }
        override fun onFailure(t: Throwable) { events += t }
        override fun toString() = "Recorder"
    }

    @Test
    fun doneFutureReachesTheCallback() {
        val callback = Recorder()
        val boom = IOException("boom")
        PendingTask(0, Futures.immediateFuture("v"), callback).run()
        PendingTask(0, Futures.immediateFailedFuture<Any>(boom), callback).run()
        PendingTask(0, SettableFuture.create<Any>(), callback).run()
        assertEquals("ok:v", callback.events[0])
        assertSame(boom, callback.events[1])
        assertTrue(callback.events[2] is IllegalStateException)
        assertEquals("PendingTask{Recorder}", PendingTask(0, null, callback).toString())
    }

    @Test
    fun serialExecutorRunsOneAtATimeInOrderPastAFailure() {
        val submitted = ArrayDeque<Runnable>()
        val executor = SerialExecutor { submitted.add(it) }
        val seen = mutableListOf<String>()
        executor.execute { seen += "a:" + submitted.peek() }
        executor.execute { throw IllegalStateException("b fails") }
        executor.execute { seen += "c" }
        assertEquals(1, submitted.size)
        val worker = submitted.peek()!!
        assertEquals("SequentialExecutorWorker{state=QUEUED}", worker.toString())
        worker.run()
        assertTrue(seen[0], seen[0].startsWith("a:SequentialExecutorWorker{running="))
        assertEquals("c", seen[1])
        assertEquals("SequentialExecutorWorker{state=IDLE}", worker.toString())
    }

    @Test
    fun anErrorResetsTheSerialExecutor() {
        val submitted = ArrayDeque<Runnable>()
        val executor = SerialExecutor { submitted.add(it) }
        executor.execute { throw StackOverflowError() }
        assertThrows(StackOverflowError::class.java) { submitted.poll()!!.run() }
        assertEquals(1, executor.state)
        var ran = false
        executor.execute { ran = true }
        submitted.poll()!!.run()
        assertTrue(ran)
    }

    @Test
    fun serialTaskExecutorSchedulesTheNextEvenAfterAFailure() {
        val submitted = ArrayDeque<Runnable>()
        val executor = SerialTaskExecutor { submitted.add(it) }
        var ran = false
        executor.execute { throw IllegalStateException() }
        executor.execute { ran = true }
        assertEquals(1, submitted.size)
        assertThrows(IllegalStateException::class.java) { submitted.poll()!!.run() }
        submitted.poll()!!.run()
        assertTrue(ran)
    }

    private class QueueDispatcher : CoroutineDispatcher() {
        val posted = ArrayDeque<Runnable>()
        var wantsWorkerBack = false
        override fun isDispatchNeeded(context: CoroutineContext) = wantsWorkerBack
        override fun dispatch(context: CoroutineContext, block: Runnable) { posted.add(block) }
    }

    @Test
    fun boundedWorkerRunsQueuedTasksReportsFailuresAndYieldsAfter16() {
        val base = QueueDispatcher()
        val bounded = BoundedDispatcher(base, 1)
        val ran = mutableListOf<Int>()
        val reported = mutableListOf<Throwable>()
        val thread = Thread.currentThread()
        val previous = thread.uncaughtExceptionHandler
        thread.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> reported += e }
        try {
            for (i in 0 until 20) {
                bounded.dispatch(EmptyCoroutineContext, Runnable { if (i == 1) throw IllegalStateException("t1") else ran += i })
            }
            assertEquals(1, base.posted.size)
            base.wantsWorkerBack = true
            base.posted.poll()!!.run()
            assertEquals((0..15).filter { it != 1 }, ran)
            assertEquals("t1", reported.single().message)
            base.wantsWorkerBack = false
            base.posted.poll()!!.run()
            assertEquals((0..19).filter { it != 1 }, ran)
            assertTrue(base.posted.isEmpty())
        } finally {
            thread.uncaughtExceptionHandler = previous
        }
    }

    @Test
    fun continuationsResumeUndispatchedOnTheirDispatcher() = runBlocking {
        val dispatcher = coroutineContext[CoroutineDispatcher]!!
        var first: CancellableContinuation<Unit>? = null
        var second: CancellableContinuation<Unit>? = null
        val a = async(start = CoroutineStart.UNDISPATCHED) { suspendCancellableCoroutine<Unit> { first = it } }
        val b = async(start = CoroutineStart.UNDISPATCHED) { suspendCancellableCoroutine<Unit> { second = it } }
        PendingTask(1, first, dispatcher).run()
        PendingTask(99, dispatcher, second).run()
        assertTrue(a.isCompleted && b.isCompleted)
    }

    @Test
    fun futureOutcomeReachesTheContinuation() = runBlocking {
        suspend fun await(future: ListenableFuture<*>) =
            suspendCancellableCoroutine<Any?> { PendingTask(16, it, future).run() }
        assertEquals("v", await(Futures.immediateFuture("v")))
        val failure = runCatching { await(Futures.immediateFailedFuture<Any>(IOException("boom"))) }.exceptionOrNull()
        assertTrue(failure is IOException && failure.message == "boom")
        val cancelled = SettableFuture.create<Any>().apply { cancel(false) }
        assertTrue(runCatching { await(cancelled) }.exceptionOrNull() is CancellationException)
    }
}
