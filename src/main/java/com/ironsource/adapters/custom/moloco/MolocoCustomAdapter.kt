/*
 * Initializes the Moloco SDK for ironSource mediation and reports the outcome to the network
 * listener. init returns success at once when the shared isMolocoSdkInitialized flag is set.
 * Otherwise it logs the configuration, reads the app key and calls Moloco.initialize. That call's
 * callback sets the flag only on success.
 */
package com.ironsource.adapters.custom.moloco

import android.content.Context
import com.ironsource.mediationsdk.adunit.adapter.BaseAdapter
import com.ironsource.mediationsdk.adunit.adapter.listener.NetworkInitializationListener
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrors
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.publisher.Initialization
import com.moloco.sdk.publisher.Moloco

class MolocoCustomAdapter : BaseAdapter() {

    override fun init(
        adData: AdData,
        context: Context,
        listener: NetworkInitializationListener?
    ) {
        // The flag is set only in the success branch, so after a failed attempt the next call
        // initializes again.
        if (isMolocoSdkInitialized.get()) {
            listener?.onInitSuccess()
            return
        }

        MolocoLogger.adapter(logger.TAG, logger.isDebugBuild, "Initialization start, configuration:")

        adData.configuration.forEach { (key, value) ->
            MolocoLogger.adapter(logger.TAG, logger.isDebugBuild, "$key = $value")
        }

        // A missing key gives null, and toString() turns it into the text "null", which is then
        // passed as the app key.
        val appKey = adData.configuration[AD_KEY_APP_KEY]

        Moloco.initialize(appKey.toString()) { status ->
            val description: String = status.description

            if (status.initialization == Initialization.SUCCESS) {
                isMolocoSdkInitialized.set(true)
                listener?.onInitSuccess()

                MolocoLogger.adapter(logger.TAG, logger.isDebugBuild, "Initialization success. $description")
            } else {
                // Every non-success status is reported as missing params, with the SDK's
                // description as the message.
                listener?.onInitFailed(AdapterErrors.ADAPTER_ERROR_MISSING_PARAMS, description)

                MolocoLogger.adapter(logger.TAG, logger.isDebugBuild, "Initialization failed. $description")
            }
        }
    }

    override fun getAdapterVersion(): String = "${getNetworkSDKVersion()}.0"

    override fun getNetworkSDKVersion(): String = "1.2.3"

    private companion object {
        const val AD_KEY_APP_KEY = "appKey"
    }
}
