@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_PARAMETER_TYPE")

package app.scheduling

import kotlin.collections.ArrayDeque as ArrayQueue
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.DispatchedTask

abstract class EventLoop : CoroutineDispatcher() {

    /**
     * Counts the users of this event loop. Unconfined users are counted in the upper 32 bits,
     * all other users in the lower bits.
     */
    var refCount = 0L

    fun incrementRefCount(unconfined: Boolean) {
        val delta = if (unconfined) (1L shl 32) else 1L
        refCount += delta
        if (!unconfined) closing = true
    }

    fun decrementRefCount(unconfined: Boolean = false) {
        refCount -= if (unconfined) (1L shl 32) else 1L
        if (refCount > 0) return
        if (closing) shutdown()
    }

    /**
     * Queue of the [DispatchedTask]s dispatched to this event loop.
     */
    var taskQueue: ArrayQueue<DispatchedTask<*>>? = null

    var closing = false

    fun enqueue(task: DispatchedTask<*>) {
        val queue = taskQueue ?: ArrayQueue<DispatchedTask<*>>().also { taskQueue = it }
        queue.addLast(task)
    }

    /**
     * Runs the next queued task, if there is one.
     * Returns false when the queue was empty.
     */
    fun runNextTask(): Boolean {
        val queue = taskQueue ?: return false
        val task = queue.removeFirstOrNull() ?: return false
        task.run()
        return true
    }

    open fun shutdown() {}
}
