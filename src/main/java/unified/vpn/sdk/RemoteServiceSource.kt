/*
 * Turns binding an Android service into one suspend call. bind asks the system to bind the
 * mapper's service and suspends until a connection callback resumes it with the mapped binder or a
 * failure. The builder only wraps the mapper.
 */
package unified.vpn.sdk

import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class RemoteServiceSource<T> private constructor(private val mapper: RemoteServiceMapper<T>) {

    interface RemoteServiceMapper<T> {

        fun map(binder: IBinder): T

        val service: Class<out Service>
    }

    class Builder<T>(private val mapper: RemoteServiceMapper<T>) {

        fun build(): RemoteServiceSource<T> = RemoteServiceSource(mapper)
    }

    /**
     * Binds to the mapper's service and waits for its binder; fails when the bind is refused or
     * gives no binder.
     */
    suspend fun bind(context: Context): Result<T> = suspendCancellableCoroutine { continuation ->
        fun failure() = Result.failure<T>(IllegalStateException("No binder: ${mapper.service.name}"))
        val connection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName, binder: IBinder?) {
                if (continuation.isActive) {
                    // The isActive check prevents a second resume, which would throw, when this
                    // callback runs again or after the caller is cancelled.
                    continuation.resume(binder?.let { Result.success(mapper.map(it)) } ?: failure())
                }
            }

            // A null binding is handled like a connection without a binder, so it resumes with the
            // same failure.
            override fun onNullBinding(name: ComponentName) = onServiceConnected(name, null)

            override fun onServiceDisconnected(name: ComponentName) {}
        }
        // When bindService returns false, no callback will come, so the failure is resumed here;
        // without this the caller would stay suspended.
        if (!context.bindService(Intent(context, mapper.service), connection, Context.BIND_AUTO_CREATE)) {
            continuation.resume(failure())
        }
    }

    companion object {

        fun <T> newBuilder(mapper: RemoteServiceMapper<T>): Builder<T> = Builder(mapper)
    }
}
