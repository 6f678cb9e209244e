package app.scheduling

import app.coroutines.ArrayQueue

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

    fun decrementRefCount() {
        refCount -= (1L shl 32)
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
        
        // inline addLast
        val mask = queue.elements.size - 1
        queue.elements[queue.tail] = task
        // The mask wraps tail back to index 0 past the end, which holds only while the array size
        // is a power of two.
        queue.tail = (queue.tail + 1) and mask
        // Tail meeting head after an add means the array is full, not empty, so storage is doubled
        // at once.
        if (queue.tail == queue.head) {
            // expandStorage
            val n = queue.elements.size
            val newElements = arrayOfNulls<Any?>(n shl 1)
            queue.elements.copyInto(newElements, startIndex = queue.head)
            val head = queue.head
            // Unwraps the ring. With 8 slots and head 3, slots 3..7 move to 0..4 and slots 0..2 to
            // 5..7, giving head 0 and tail 8.
            queue.elements.copyInto(newElements, destinationOffset = n - head, endIndex = head)
            queue.elements = newElements
            queue.head = 0
            queue.tail = n
        }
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
