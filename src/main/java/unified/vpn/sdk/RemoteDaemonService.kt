/*
 * Client-side entry point that binds to DaemonsService on the given coroutine scope and forwards a
 * message to the daemon with a given id. A bind or send failure is logged and reported by
 * completing the callback with null, so callers still get an answer when something fails.
 */
package unified.vpn.sdk

import android.content.Context
import android.os.Bundle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RemoteDaemonService(
    private val context: Context,
    private val scope: CoroutineScope,
    private val daemonsServiceSource: RemoteServiceSource<IDaemonsService>
) {

    /**
     * Secondary constructor builds the default service source using DaemonMapper.
     */
    constructor(context: Context, scope: CoroutineScope) : this(
        context = context,
        scope = scope,
        RemoteServiceSource.newBuilder(DaemonMapper())
            .build()
    )

    fun sendMessageToDaemon(id: Int, args: Bundle, callback: DaemonCallback) {
        scope.launch {

            daemonsServiceSource
                .bind(this@RemoteDaemonService.context)
                .onSuccess {
                    runCatching {
                        it.sendMessage(id, args, callback)
                    }.onFailure {
                        callback.onComplete(null)
                        LOGGER.error(it)
                    }
                }
                .onFailure {
                    callback.onComplete(null)
                    LOGGER.error(it)
                }
        }
    }

    companion object {

        private val LOGGER = Logger.create("RemoteDaemonService")
    }
}
