@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")

package app.coroutines

import kotlinx.coroutines.ThreadContextElement
import kotlinx.coroutines.internal.Symbol as NotificationStore
import kotlinx.coroutines.internal.ThreadState
import kotlin.coroutines.CoroutineContext

/**
 * Marker for "there are no thread elements" in a coroutine context.
 */
@JvmField
val NO_THREAD_ELEMENTS_MARKER = NotificationStore("NO_THREAD_ELEMENTS")

/**
 * Restores thread context when coroutine is suspended, using the
 * result of a previous [updateThreadContext].
 */
@Suppress("UNCHECKED_CAST")
@JvmName("restoreThreadContext")
fun CoroutineContext.restoreThreadContext(oldState: Any?) {
    // Any other value is the state of the single element. That element is found again as the first
    // ThreadContextElement in fold order.
    when {
        // No thread elements were updated, so there is nothing to undo.
        oldState === NO_THREAD_ELEMENTS_MARKER -> return
        oldState is ThreadState -> {
            // Restores in reverse update order, so the elements unwind like a stack.
            oldState.restore(this)
        }
        else -> (fold(null as ThreadContextElement<*>?) { acc, element ->
            acc ?: element as? ThreadContextElement<*>
        } as ThreadContextElement<Any?>).restoreThreadContext(this, oldState)
    }
}

/**
 * Updates state of the thread when coroutine is resumed.
 * Use this function to change a thread state to a coroutine context.
 *
 * Returns one of the following:
 * 1) [NO_THREAD_ELEMENTS_MARKER] when the context does not contain any thread context elements;
 * 2) Instance of [ThreadState] when the context contains several thread context elements,
 *    holding each element and the state it returned;
 * 3) The state returned by the only thread context element of the context otherwise.
 *    Upon completion, the original state shall be restored with another call to [restoreThreadContext].
 */
@Suppress("UNCHECKED_CAST")
@JvmName("updateThreadContext")
fun CoroutineContext.updateThreadContext(
        oldState: Any?
) : Any? {
    // 1) Find at least one thread context element in the current context;
    //    a single element is returned as is, otherwise their count.
    // 2) Return NO_THREAD_ELEMENTS_MARKER in case when no context elements found
    @Suppress("NAME_SHADOWING") var oldState = oldState
    // Null means the elements have not been counted yet. A caller may instead pass a count or
    // element it already has.
    if (oldState == null) {
        // The result is 0 for no elements and the element itself for exactly one. The second
        // element sees a non-Int and counts as 1, so the result becomes 2, then 3, and so on.
        oldState = fold<Any?>(0) { countOrElement, element ->
            if (element is ThreadContextElement<*>) {
                val count = countOrElement as? Int ?: 1
                if (count == 0) element else count + 1
            } else countOrElement
        }!!
    }
    return when {
        oldState == 0 -> NO_THREAD_ELEMENTS_MARKER
        oldState is Int -> {
            fold(
                    ThreadState(
                            this,
                            oldState
                    )
            ) { state, element ->
                if (element is ThreadContextElement<*>) {
                    // Each element's previous state is stored at its element's index, so restore
                    // can pair them up.
                    state.append(element, element.updateThreadContext(state.context))
                }
                state
            }
        }
        else -> (oldState as ThreadContextElement<Any?>).updateThreadContext(this)
    }
}
