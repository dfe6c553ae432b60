// Stand-in for the ad network SDK's adapter helpers (not its code): only what this adapter calls.
package com.moloco.sdk.adapter

import android.app.Activity
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.publisher.AdFormatType
import com.moloco.sdk.publisher.AdLoad
import com.moloco.sdk.publisher.AdLoadListener

class AdapterLogger(val TAG: String, val isDebugBuild: Boolean)

/** Loads the mediation's [bidResponse] into this ad, on behalf of [networkName] [networkVersion]. */
fun AdLoad.loadAd(
    activity: Activity,
    adFormatType: AdFormatType,
    bidResponse: String?,
    adId: String,
    networkName: String,
    networkVersion: String,
    loadListener: AdLoadListener
) {
    MolocoLogger.adapter("Moloco", false, "${adFormatType.toTitlecase()} $adId load for $networkName $networkVersion")
    load(bidResponse, loadListener)
}
