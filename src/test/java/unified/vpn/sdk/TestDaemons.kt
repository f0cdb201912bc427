/*
 * Test daemons that record start, stop and message calls in one shared list. Each message is
 * answered with a copy of its arguments tagged with the daemon's id under "by".
 */
package unified.vpn.sdk

import android.app.Service
import android.content.Context
import android.os.Bundle

/**
 * Records what it is asked to do in [EVENTS].
 */
open class TestDaemon(override val id: Int) : Daemon {

    override fun start(context: Context) {
        EVENTS += "start $id in ${context.javaClass.simpleName}"
    }

    override fun stop() {
        EVENTS += "stop $id"
    }

    override fun handleMessage(service: Service, args: Bundle, callback: DaemonCallback) {
        EVENTS += "message $id"
        callback.onComplete(Bundle(args).apply { putInt("by", id) })
    }

    companion object {
        val EVENTS = mutableListOf<String>()
    }
}

/**
 * Subclasses with no-argument constructors, fixing ids 1 and 2.
 */
class FirstDaemon : TestDaemon(1)

class SecondDaemon : TestDaemon(2)
