/*
 * Keeps one process-wide map from class to instance; a later register for the same type replaces
 * the earlier value.
 */
package unified.vpn.sdk

import java.util.concurrent.ConcurrentHashMap

/**
 * Holds the shared dependencies by type.
 */
class DepsLocator private constructor() {

    private val deps = ConcurrentHashMap<Class<*>, Any>()

    fun <T : Any> register(type: Class<T>, value: T) {
        deps[type] = value
    }

    /**
     * Throws NoSuchElementException when the type was never registered, so register must run
     * first.
     */
    fun <T : Any> provide(type: Class<T>): T = type.cast(deps.getValue(type))

    companion object {

        private val INSTANCE = DepsLocator()

        fun instance(): DepsLocator = INSTANCE
    }
}
