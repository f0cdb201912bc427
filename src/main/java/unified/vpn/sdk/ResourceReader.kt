package unified.vpn.sdk

import android.content.Context
import android.content.pm.PackageManager

class ResourceReader(private val context: Context) {

    /**
     * @return the meta-data value named [name] on a service of this package, or null when there is
     * none
     */
    fun readMetadataConfig(name: String): String? {
        val info = context.packageManager.getPackageInfo(
                context.packageName,
                PackageManager.GET_SERVICES or PackageManager.GET_META_DATA
        )
        return info.services?.firstNotNullOfOrNull { it.metaData?.getString(name) }
    }
}
