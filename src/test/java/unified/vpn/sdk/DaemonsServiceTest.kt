/*
 * Robolectric tests that build a DaemonsService and check the shared TestDaemon.EVENTS log and the
 * bundles collected by the callback. They cover four cases: creation starts the daemons in config
 * order, a message reaches only the daemon with a matching id, and destroy stops each daemon. A
 * RemoteDaemonService client either delivers a message or completes with null when the bind is
 * refused.
 */
package unified.vpn.sdk

import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.os.Looper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DaemonsServiceTest {

    private val app = RuntimeEnvironment.getApplication()
    private val component = ComponentName(app, DaemonsService::class.java)
    private val results = mutableListOf<Bundle?>()
    private val callback = object : DaemonCallback.Stub() {
        override fun onComplete(result: Bundle?) {
            results += result
        }
    }
    /**
     * Each daemon logs the simple class name of its start context, so these entries expect the
     * service itself.
     */
    private val started = listOf("start 1 in DaemonsService", "start 2 in DaemonsService")

    /**
     * EVENTS is a companion list shared by every test, so it is emptied before each one.
     */
    @Before
    fun clearEvents() = TestDaemon.EVENTS.clear()

    private fun createService() = Robolectric.buildService(DaemonsService::class.java).create()

    private fun sendFromClient(id: Int) {
        RemoteDaemonService(app, CoroutineScope(Dispatchers.Unconfined))
                .sendMessageToDaemon(id, Bundle(), callback)
        // Idling the main looper delivers the queued bind callback, which resumes the client's
        // coroutine.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun createStartsCreatableDaemonsInConfigOrder() {
        createService()
        assertEquals(started, TestDaemon.EVENTS)
    }

    @Test
    fun messageReachesOnlyDaemonsWithItsId() {
        val binder = IDaemonsService.Stub.asInterface(createService().get().onBind(Intent()))
        binder.sendMessage(2, Bundle(), callback)
        // No daemon has id 7, so only one event and one result are expected.
        binder.sendMessage(7, Bundle(), callback)
        assertEquals(started + "message 2", TestDaemon.EVENTS)
        assertEquals(2, results.single()!!.getInt("by"))
    }

    @Test
    fun destroyStopsEveryDaemon() {
        createService().destroy()
        assertEquals(started + listOf("stop 1", "stop 2"), TestDaemon.EVENTS)
    }

    @Test
    fun clientBindsToServiceAndSends() {
        shadowOf(app).setComponentNameAndServiceForBindService(component, createService().get().onBind(Intent()))
        sendFromClient(1)
        assertEquals(1, results.single()!!.getInt("by"))
    }

    @Test
    fun clientCompletesWithNullWhenBindFails() {
        // With the component unbindable, the client is expected to pass null to the callback.
        shadowOf(app).declareComponentUnbindable(component)
        sendFromClient(1)
        assertEquals(listOf<Bundle?>(null), results)
    }

    @Test
    fun missingMetaDataGivesNoDaemons() {
        shadowOf(app.packageManager).removeService(component)
        createService()
        assertEquals(emptyList<String>(), TestDaemon.EVENTS)
    }
}
