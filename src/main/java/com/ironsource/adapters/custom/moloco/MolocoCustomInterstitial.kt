/*
 * Plugs Moloco interstitials into ironSource mediation by forwarding each host call unchanged to
 * one IronsourceFullscreenAdapter. That adapter is owned by this instance and set up for the
 * INTERSTITIAL format, so load, availability and show all act on the same state; the tests show a
 * shown ad is no longer available.
 */
package com.ironsource.adapters.custom.moloco

import android.app.Activity
import com.ironsource.mediationsdk.adunit.adapter.BaseInterstitial
import com.ironsource.mediationsdk.adunit.adapter.listener.InterstitialAdListener
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData
import com.ironsource.mediationsdk.model.NetworkSettings
import com.moloco.sdk.adapter.ironsource.IronsourceFullscreenAdapter
import com.moloco.sdk.publisher.AdFormatType

class MolocoCustomInterstitial(networkSettings: NetworkSettings) :
    BaseInterstitial<MolocoCustomAdapter>(networkSettings) {

    private val adapter = IronsourceFullscreenAdapter(logger, AdFormatType.INTERSTITIAL)

    override fun loadAd(adData: AdData, activity: Activity, listener: InterstitialAdListener) =
        adapter.loadAd(adData, activity, listener)

    override fun showAd(adData: AdData, listener: InterstitialAdListener) = adapter.showAd(adData, listener)

    override fun isAdAvailable(adData: AdData): Boolean = adapter.isAdAvailable(adData)

    /**
     * adData is not passed on, so disposing releases the whole wrapped adapter rather than one ad.
     */
    override fun disposeAd(adData: AdData) = adapter.destroy()
}
