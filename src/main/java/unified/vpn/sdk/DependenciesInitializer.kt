package unified.vpn.sdk

import android.content.Context

import com.google.gson.Gson

object DependenciesInitializer {

    /**
     * Registers the [Gson] and the [ResourceReader] in [DepsLocator].
     *
     * @return false when they cannot be made
     */
    fun initialize(context: Context): Boolean = runCatching {
        DepsLocator.instance().register(Gson::class.java, Gson())
        DepsLocator.instance().register(ResourceReader::class.java, ResourceReader(context))
    }.onFailure { Logger.create("DependenciesInitializer").error(it) }.isSuccess
}
