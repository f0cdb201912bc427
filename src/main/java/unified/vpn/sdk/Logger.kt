/*
 * Wraps android.util.Log with a fixed tag; each call to create returns a new Logger.
 */
package unified.vpn.sdk

import android.util.Log

/**
 * Writes to [Log] under one tag.
 */
class Logger private constructor(private val tag: String) {

    fun verbose(format: String, vararg args: Any?) {
        // The message is formatted before Log.v is called, even when verbose output is filtered
        // out.
        Log.v(tag, String.format(format, *args))
    }

    fun info(message: String) {
        Log.i(tag, message)
    }

    fun error(throwable: Throwable) {
        Log.e(tag, throwable.message, throwable)
    }

    companion object {

        fun create(tag: String): Logger = Logger(tag)
    }
}
