/*
 * Plugs Moloco rewarded ads into ironSource mediation the same way the interstitial does. Every
 * call goes to one IronsourceFullscreenAdapter built for the REWARDED format, so the ad that
 * loadAd fetches is the one that showAd plays and isAdAvailable reports.
 */
package com.ironsource.adapters.custom.moloco

import android.app.Activity
import com.ironsource.mediationsdk.adunit.adapter.BaseRewardedVideo
import com.ironsource.mediationsdk.adunit.adapter.listener.RewardedVideoAdListener
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData
import com.ironsource.mediationsdk.model.NetworkSettings
import com.moloco.sdk.adapter.ironsource.IronsourceFullscreenAdapter
import com.moloco.sdk.publisher.AdFormatType

class MolocoCustomRewardedVideo(networkSettings: NetworkSettings) :
    BaseRewardedVideo<MolocoCustomAdapter>(networkSettings) {

    private val adapter = IronsourceFullscreenAdapter(logger, AdFormatType.REWARDED)

    override fun loadAd(adData: AdData, activity: Activity, listener: RewardedVideoAdListener) =
        adapter.loadAd(adData, activity, listener)

    override fun showAd(adData: AdData, listener: RewardedVideoAdListener) = adapter.showAd(adData, listener)

    override fun isAdAvailable(adData: AdData): Boolean = adapter.isAdAvailable(adData)

    /**
     * adData is ignored here; destroy acts on the single wrapped adapter.
     */
    override fun disposeAd(adData: AdData) = adapter.destroy()
}
