/*
 * Builds an asynchronous main-thread Handler, whose messages are not held back by synchronous
 * barriers. It uses the public createAsync factory on API 28 and above, a hidden constructor on
 * older versions, and a plain Handler when that constructor is absent. The companion's init tries
 * to wrap such a handler as a coroutine dispatcher and discards any failure.
 */
package app.mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher
import java.lang.reflect.Constructor

public abstract class MainHandler {
    public companion object {
        @Volatile
        private var choreographerInstance: Choreographer? = null

        init {
            // A failure while building the main-thread dispatcher is swallowed
            val dispatcher: HandlerDispatcher? = runCatching {
                createMainHandler(Looper.getMainLooper()).asCoroutineDispatcher()
            }.getOrNull()
        }

        @JvmStatic
        public fun createMainHandler(looper: Looper): Handler {
            if (Build.VERSION.SDK_INT >= 28) {
                // createAsync is static, so it is invoked through reflection with a null receiver.
                return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                    .invoke(null, looper) as Handler
            }
            // Older platforms only expose the async constructor as a hidden API
            val constructor: Constructor<Handler> = try {
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
                )
            } catch (e: NoSuchMethodException) {
                // Without the hidden constructor, an ordinary synchronous handler on the same
                // looper is returned.
                return Handler(looper)
            }
            // A null callback plus true asks for an asynchronous handler.
            return constructor.newInstance(looper, null, true)
        }
    }
}
