// Stand-in for the ad network SDK's logger (not its code): writes to android.util.Log.
package com.moloco.sdk.internal

import android.util.Log

object MolocoLogger {
    fun adapter(tag: String, isDebugBuild: Boolean, message: String) {
        Log.println(if (isDebugBuild) Log.DEBUG else Log.INFO, tag, message)
    }

    fun error(tag: String, message: String, e: Throwable? = null, consoleLog: Boolean = false) {
        Log.e(tag, message, e)
    }
}
