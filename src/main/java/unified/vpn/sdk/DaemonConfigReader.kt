/*
 * Turns the service's metadata JSON into live Daemon instances. It reads the metadata string and
 * parses it with Gson into DaemonConfig, then inflates each class spec, logging and skipping any
 * that fail so one bad entry does not drop the rest.
 */
package unified.vpn.sdk

import com.anchorfree.toolkit.clz.ClassInflateException
import com.anchorfree.toolkit.clz.ClassInflator
import com.google.gson.Gson

import java.util.Collections
import java.util.LinkedList

class DaemonConfigReader(
        private val resourceReader: ResourceReader,
        private val gson: Gson,
        private val classInflator: ClassInflator
) {

    fun readConfig(): List<Daemon> {
        val configStr = resourceReader
                .readMetadataConfig(META_DATA)
        val config = gson.fromJson(configStr, DaemonConfig::class.java)
        val daemons = LinkedList<Daemon>()

        // Gson returns null for empty input, so that case yields an empty list.
        config?.getDaemons()?.forEach {
            try {
                daemons.add(classInflator.inflateClass(it))
            } catch (e: ClassInflateException) {
                LOGGER.error(e)
            }
        }

        return Collections.unmodifiableList(daemons)
    }

    companion object {

        private val LOGGER = Logger.create("DaemonConfigReader")

        private const val META_DATA = "com.anchorfree.sdk.daemons"
    }

}
