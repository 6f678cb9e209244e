/*
 * Builds an asynchronous Handler on the main looper and wraps it as a coroutine dispatcher.
 * Messages from this handler are not held back by sync barriers.
 */
package app.mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

object MainHandler {
    @Volatile
    private var choreographer: Choreographer? = null

    /**
     * runCatching turns any failure while building the handler into a null dispatcher, so object
     * initialization does not fail.
     */
    private val dispatcher: MainCoroutineDispatcher? = runCatching {
        createMainHandler(Looper.getMainLooper()).asCoroutineDispatcher()
    }.getOrNull()

    @JvmStatic
    @Suppress("DEPRECATION")
    fun createMainHandler(looper: Looper): Handler {
        // On API 28+ Handler.createAsync is called reflectively. Older releases try the hidden
        // (Looper, Callback, async) constructor with async = true. They fall back to an ordinary
        // synchronous Handler only when that constructor is absent. Other reflective errors still
        // propagate.
        return if (Build.VERSION.SDK_INT >= 28) {
            val method = Handler::class.java.getDeclaredMethod(
                "createAsync",
                Looper::class.java
            )
            method.invoke(null, looper) as Handler
        } else {
            try {
                val ctor = Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    java.lang.Boolean.TYPE
                )
                ctor.newInstance(looper, null, true)
            } catch (e: NoSuchMethodException) {
                Handler(looper)
            }
        }
    }
}
