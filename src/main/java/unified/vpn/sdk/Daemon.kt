package unified.vpn.sdk

import android.app.Service
import android.content.Context
import android.os.Bundle

/**
 * To configure daemons, register [unified.vpn.sdk.DaemonsService] in AndroidManifest.xml.
 * To pass specific daemon class add metadata field to the service as a JSON array.
 *
 * ```
 * <service
 *       {...} >
 *       <meta-data
 *           android:name="com.anchorfree.sdk.daemons"
 *           android:value="{
 *               "daemons": [
 *                   { ... },
 *                   { ... }
 *               ]
 *           }" />
 *   </service>
 * ```
 *
 */
interface Daemon {

    /**
     * @return id used to route messages to this daemon
     */
    val id: Int

    /**
     * Start daemon. Use this method to run tasks.
     *
     * @param context android service context
     */
    fun start(context: Context)

    /**
     * Forcefully stop daemon.
     * Use this method to clear all resources.
     */
    fun stop()

    /**
     * Use this method to send and receive messages from daemon.
     */
    fun handleMessage(service: Service, args: Bundle, callback: DaemonCallback)
}
