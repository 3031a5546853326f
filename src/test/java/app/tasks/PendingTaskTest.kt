/*
 * Tests PendingTask, whose first arguments select what run() does, together with the serial
 * executors, a bounded coroutine dispatcher, getUninterruptibly and the nested-scroll check.
 * Executors and the dispatcher hand their work to `submitted`, and tests run those Runnables by
 * hand, so ordering and re-submission can be checked step by step.
 */
package app.tasks

import android.content.Context
import android.widget.FrameLayout
import com.google.common.util.concurrent.*
import dispatch.BoundedDispatcher
import java.io.IOException
import java.util.ArrayDeque
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import scrolling.ScrollStateView
import serial.SerialExecutor
import workutils.SerialTaskExecutor

@RunWith(RobolectricTestRunner::class)
class PendingTaskTest {
    private val submitted = ArrayDeque<Runnable>()

    @Test
    fun doneFutureReachesCallback() {
        val events = mutableListOf<Any?>()
        val callback = object : FutureCallback<Any?> {
            override fun onSuccess(result: Any?) { events += result }
            override fun onFailure(t: Throwable) { events += t }
            override fun toString() = "Recorder"
        }
        val boom = IOException("boom")
        // A completed future is read at once: success passes the value, and failure passes the
        // original exception itself.
        PendingTask(0, Futures.immediateFuture("v"), callback).run()
        PendingTask(0, Futures.immediateFailedFuture<Any>(boom), callback).run()
        assertEquals(listOf("v", boom), events)
        // toString names only the callback, so the future may be null here.
        assertEquals("PendingTask{Recorder}", PendingTask(0, null, callback).toString())
    }

    @Test
    fun serialRunsInOrderPastFailure() {
        val executor = SerialExecutor { submitted.add(it) }
        val seen = mutableListOf<String>()
        // Records the worker waiting in `submitted` while it runs.
        executor.execute { seen += "a:" + submitted.peek() }
        executor.execute { throw IllegalStateException("b fails") }
        executor.execute { seen += "c" }
        // Three tasks give a single worker submission; the later tasks join the queue that worker
        // drains.
        val worker = submitted.single()
        assertEquals("SequentialExecutorWorker{state=QUEUED}", worker.toString())
        // One run drains all three tasks; b's exception does not escape run, and c still runs.
        worker.run()
        // While running, the worker's text shows a running field in place of state.
        assertTrue(seen[0].startsWith("a:SequentialExecutorWorker{running="))
        assertEquals("c", seen[1])
        // After draining, the state is IDLE.
        assertEquals("SequentialExecutorWorker{state=IDLE}", worker.toString())
    }

    @Test
    fun serialErrorResetsState() {
        val executor = SerialExecutor { submitted.add(it) }
        executor.execute { throw StackOverflowError() }
        // An Error is thrown out of the worker, unlike the runtime exception above.
        assertThrows(StackOverflowError::class.java) { submitted.poll()!!.run() }
        assertEquals(1, executor.state)
        executor.execute {}
        // After the Error the state reads 1, and the next execute submits a fresh worker.
        assertEquals(1, submitted.size)
    }

    @Test
    fun serialTaskAlwaysSchedulesNext() {
        val executor = SerialTaskExecutor { submitted.add(it) }
        executor.execute { throw IllegalStateException() }
        executor.execute {}
        assertThrows(IllegalStateException::class.java) { submitted.poll()!!.run() }
        // Here the exception escapes run, yet the second task is still submitted, so the chain
        // goes on.
        assertEquals(1, submitted.size)
    }

    @Test
    fun boundedWorkerReportsAndYieldsAfter16() {
        var wantsWorkerBack = true
        // Base dispatcher that queues blocks in `submitted`; its isDispatchNeeded answer follows
        // wantsWorkerBack, which the test flips later.
        val base = object : CoroutineDispatcher() {
            override fun isDispatchNeeded(context: CoroutineContext) = wantsWorkerBack
            override fun dispatch(context: CoroutineContext, block: Runnable) { submitted.add(block) }
        }
        // Parallelism 1, so a single worker handles all 20 blocks.
        val bounded = BoundedDispatcher(base, 1)
        val ran = mutableListOf<Int>()
        val reported = mutableListOf<Throwable>()
        val thread = Thread.currentThread()
        val previous = thread.uncaughtExceptionHandler
        // Block exceptions go to the thread's uncaught handler, so it is replaced to capture them
        // and restored in finally.
        thread.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> reported += e }
        try {
            for (i in 0 until 20) bounded.dispatch(EmptyCoroutineContext, Runnable { if (i == 1) error("t1") else ran += i })
            // The first worker runs indices 0 to 15, reports block 1's error and requeues itself
            // without running the last four.
            submitted.poll()!!.run()
            assertEquals((0..15) - 1, ran)
            assertEquals("t1", reported.single().message)
            wantsWorkerBack = false
            // With isDispatchNeeded now false, the requeued worker runs 16 to 19 and leaves
            // nothing queued.
            submitted.poll()!!.run()
            assertEquals((0..19) - 1, ran)
            assertTrue(submitted.isEmpty())
        } finally {
            thread.uncaughtExceptionHandler = previous
        }
    }

    @Test
    fun continuationsResumeWithOutcome() = runBlocking {
        val dispatcher = coroutineContext[CoroutineDispatcher]!!
        val waiting = mutableListOf<CancellableContinuation<Unit>>()
        // UNDISPATCHED runs each body up to its suspension at once, so both continuations are in
        // `waiting` before the tasks run.
        val a = async(start = CoroutineStart.UNDISPATCHED) { suspendCancellableCoroutine { waiting += it } }
        val b = async(start = CoroutineStart.UNDISPATCHED) { suspendCancellableCoroutine { waiting += it } }
        PendingTask(1, waiting[0], dispatcher).run()
        PendingTask(99, dispatcher, waiting[1]).run()
        // Both argument orders, with 1 and 99 first, complete their coroutine.
        assertTrue(a.isCompleted && b.isCompleted)

        // Bridges a ListenableFuture into the continuation: a value resumes it, and a failure
        // resumes it with the exception.
        suspend fun await(future: ListenableFuture<*>) = suspendCancellableCoroutine<Any?> { PendingTask(16, it, future).run() }
        assertEquals("v", await(Futures.immediateFuture("v")))
        val failure = runCatching { await(Futures.immediateFailedFuture<Any>(IOException("boom"))) }.exceptionOrNull()
        assertTrue(failure is IOException && failure.message == "boom")
        val cancelled = SettableFuture.create<Any>().apply { cancel(false) }
        var continuation: CancellableContinuation<Any?>? = null
        val outcome = runCatching { suspendCancellableCoroutine<Any?> { continuation = it; PendingTask(16, it, cancelled).run() } }
        // A cancelled future cancels the continuation, so the suspending call throws
        // CancellationException.
        assertTrue(outcome.exceptionOrNull() is CancellationException && continuation!!.isCancelled)
    }

    @Test
    fun getUninterruptiblyRestoresInterrupt() {
        // An unfinished future makes getUninterruptibly throw IllegalStateException instead of
        // blocking.
        assertThrows(IllegalStateException::class.java) { getUninterruptibly(SettableFuture.create<Any>()) }
        Thread.currentThread().interrupt()
        assertEquals("v", getUninterruptibly(SettableFuture.create<Any>().apply { set("v") }))
        // The value still comes back, and the interrupt flag is set again afterwards;
        // Thread.interrupted() reads and clears it so later tests are unaffected.
        assertTrue(Thread.interrupted())
    }

    /**
     * A FrameLayout that gives a fixed isScrolling answer.
     */
    private class Scroller(context: Context, val scrolling: Boolean) : FrameLayout(context), ScrollStateView {
        override fun isScrolling() = scrolling
    }

    @Test
    fun nestedScrollUpTheChain() {
        val context = RuntimeEnvironment.getApplication()
        val outer = Scroller(context, true)
        val inner = Scroller(context, false).also { outer.addView(it) }
        val cutOff = Scroller(context, false).also { FrameLayout(context).apply { outer.addView(this); addView(it) } }
        assertTrue(isInsideNestedScroll(inner))
        // cutOff's parent is a plain FrameLayout, so the check does not reach the scrolling
        // `outer` through it.
        assertFalse(isInsideNestedScroll(cutOff))
    }
}
