package com.moloco.sdk.adapter.ironsource

import com.ironsource.adapters.custom.moloco.TAG
import com.ironsource.mediationsdk.config.VersionInfo
import com.moloco.sdk.internal.MolocoLogger

object Version {
    const val ironsourceAdapterVersion = "1.2.3.0"

    // Read by reflection; falls back to a placeholder when the field can't be read.
    val ironsourceSdkVersion: String by lazy {
        // getField reads a public static field, hence get(null). The value is computed once, and
        // any failure is logged and the fallback text returned.
        try {
            VersionInfo::class.java.getField("VERSION").get(null) as String
        } catch (e: Exception) {
            MolocoLogger.error(TAG, message = "", e = e, consoleLog = true)
            "Unknown  version"
        }
    }
}
