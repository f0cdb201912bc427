/*
 * Gson fills this from the "daemons" JSON key; getDaemons returns a read-only view of that list.
 */
package unified.vpn.sdk

import com.anchorfree.toolkit.clz.ClassSpec
import com.google.gson.annotations.SerializedName

import java.util.Collections

class DaemonConfig(@SerializedName("daemons") private val daemons: List<ClassSpec<Daemon>>) {
    fun getDaemons(): List<ClassSpec<Daemon>> = Collections.unmodifiableList(daemons)
}
