// Stand-in for the ad network SDK's adapter helpers (not its code): only what this adapter calls.
package com.moloco.sdk.adapter

import android.app.Activity
import com.moloco.sdk.publisher.AdFormatType
import com.moloco.sdk.publisher.AdLoad
import com.moloco.sdk.publisher.AdLoadListener

class AdapterLogger(val TAG: String, val isDebugBuild: Boolean)

fun AdLoad.loadAd(
    activity: Activity,
    adFormatType: AdFormatType,
    bidResponse: String?,
    adId: String,
    networkName: String,
    networkVersion: String,
    loadListener: AdLoadListener
) = load(bidResponse, loadListener)
