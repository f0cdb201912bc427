/*
 * Android service that hosts the configured daemons in its own process and exposes them over AIDL.
 * On creation it initializes dependencies, reads daemon classes from manifest metadata and starts
 * them all through IncomingHandler, which is also the binder handed to clients. Incoming
 * sendMessage calls are routed by id to the matching daemons, and onDestroy stops them.
 */
package unified.vpn.sdk

import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.os.IBinder

import com.anchorfree.toolkit.clz.ClassInflator
import com.google.gson.Gson

class DaemonsService : Service() {

    companion object {
        private val LOGGER = Logger.create("DaemonsService")
    }

    private var incomingHandler: IncomingHandler? = null

    override fun onCreate() {
        super.onCreate()
        LOGGER.verbose("onCreate")
        // If initialization fails, incomingHandler stays null, so onBind returns null and no
        // daemons run.
        if (!DependenciesInitializer.initialize(this)) {
            return
        }
        val gson = DepsLocator.instance().provide(Gson::class.java)
        val resourceReader = DepsLocator.instance()
                .provide(ResourceReader::class.java)
        val classInflator = ClassInflator.getInstance()

        val configReader = DaemonConfigReader(
                resourceReader,
                gson,
                classInflator
        )

        incomingHandler = IncomingHandler(
                this,
                configReader.readConfig()
        ).apply {
            start()
        }

    }

    override fun onDestroy() {
        LOGGER.verbose("onDestroy")
        // The null check covers onCreate returning early before the handler was built.
        incomingHandler?.stop()
        super.onDestroy()
    }

    override fun onBind(intent: Intent): IBinder? {
        LOGGER.verbose("onBind")
        return incomingHandler
    }

    /**
     * Implements IBinder interface
     */
    class IncomingHandler(
            private val context: Service,
            private val daemons: List<Daemon>
    ) : IDaemonsService.Stub() {

        override fun sendMessage(id: Int, params: Bundle, callback: DaemonCallback) {
            // Every daemon whose id matches receives the message; with no match nothing is called,
            // so the callback is not completed here.
            daemons.filter { it.id == id }.forEach {
                LOGGER.verbose("Handling message with daemon id: %d", id)
                it.handleMessage(context, params, callback)
            }
        }

        fun stop() {
            LOGGER.info("Stop daemons")
            daemons.forEach {
                it.stop()
            }
        }

        fun start() {
            LOGGER.info("Start daemons")
            daemons.forEach {
                it.start(context)
            }
        }
    }
}
