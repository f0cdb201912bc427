/*
 * Tells RemoteServiceSource to bind DaemonsService and wraps the returned binder as an
 * IDaemonsService AIDL proxy.
 */
package unified.vpn.sdk

import android.app.Service
import android.os.IBinder

internal class DaemonMapper : RemoteServiceSource.RemoteServiceMapper<IDaemonsService> {
    override fun map(binder: IBinder): IDaemonsService {
        return IDaemonsService.Stub.asInterface(binder)
    }

    override val service: Class<out Service>
        get() = DaemonsService::class.java

}
