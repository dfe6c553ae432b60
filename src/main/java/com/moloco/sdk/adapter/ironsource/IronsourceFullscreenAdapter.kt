/*
 * Handles one Moloco interstitial or rewarded interstitial at a time for ironSource fullscreen
 * units, with the format fixed when the object is built. loadAd destroys any earlier ad, creates a
 * new one for the adUnitId and starts loading it with a listener from IronsourceCallbacks. showAd
 * and isAdAvailable then act on that stored ad, and destroy releases it. showAd does nothing if
 * loadAd never created an ad.
 */
package com.moloco.sdk.adapter.ironsource

import android.app.Activity
import com.ironsource.adapters.custom.moloco.MOLOCO_IRONSOURCE
import com.ironsource.adapters.custom.moloco.MOLOCO_IRONSOURCE_VERSION
import com.ironsource.mediationsdk.adunit.adapter.internal.listener.AdapterAdInteractionListener
import com.ironsource.mediationsdk.adunit.adapter.internal.listener.AdapterAdListener
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrors
import com.moloco.sdk.adapter.AdapterLogger
import com.moloco.sdk.adapter.loadAd
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.publisher.AdFormatType
import com.moloco.sdk.publisher.FullscreenAd
import com.moloco.sdk.publisher.Moloco
import com.moloco.sdk.publisher.MolocoAd
import com.moloco.sdk.publisher.RewardedInterstitialAdShowListener

class IronsourceFullscreenAdapter(
    private val logger: AdapterLogger,
    private val adFormatType: AdFormatType
) {

    /**
     * The in-projection lets either ad type be stored here while show still takes a
     * RewardedInterstitialAdShowListener.
     */
    private var fullscreenAd: FullscreenAd<in RewardedInterstitialAdShowListener>? = null

    fun loadAd(
        adData: AdData,
        activity: Activity,
        listener: AdapterAdListener
    ) {
        val placementId = adData.configuration["adUnitId"].toString()
        val ad = MolocoAd("Moloco", placementId)
        MolocoLogger.adapter(logger.TAG, logger.isDebugBuild, "${adFormatType.toTitlecase()} ${ad.placementName} ")

        // The earlier ad is destroyed before its replacement, so only the newest one is kept.
        fullscreenAd?.destroy()
        // Any format other than INTERSTITIAL or REWARDED maps to null, which the check below
        // reports as a load failure.
        fullscreenAd = when (adFormatType) {
            AdFormatType.INTERSTITIAL -> Moloco.createInterstitial(activity = activity, adUnitId = placementId)
            AdFormatType.REWARDED -> Moloco.createRewardedInterstitial(activity = activity, adUnitId = placementId)
            else -> null
        }

        if (fullscreenAd == null) {
            listener.onAdLoadFailed(
                AdapterErrorType.ADAPTER_ERROR_TYPE_INTERNAL,
                AdapterErrors.ADAPTER_ERROR_MISSING_PARAMS,
                "Placement id '$placementId' or adFormat $adFormatType is wrong"
            )

            return
        }

        // The userId entry is sent as the bid response if it is a String; otherwise null is sent.
        val bidResponse = adData.configuration["userId"] as? String

        fullscreenAd?.loadAd(
            activity = activity,
            adFormatType = adFormatType,
            bidResponse = bidResponse,
            adId = placementId,
            networkName = MOLOCO_IRONSOURCE,
            networkVersion = MOLOCO_IRONSOURCE_VERSION,
            loadListener = IronsourceCallbacks.createLoadListener(
                logger,
                listener,
                adFormatType
            )
        )
    }

    fun showAd(adData: AdData, listener: AdapterAdInteractionListener) {
        val placementId = adData.configuration["adUnitId"].toString()
        val ad = MolocoAd("Moloco", placementId)
        MolocoLogger.adapter(logger.TAG, logger.isDebugBuild, "${adFormatType.toTitlecase()} ${ad.placementName} ")
        // A new show listener wraps each call's interaction listener, so each show reports to the
        // listener passed with it.
        fullscreenAd?.show(
            IronsourceCallbacks.createFullscreenAdShowListener(
                logger,
                listener,
                adFormatType
            )
        )
    }

    fun isAdAvailable(adData: AdData): Boolean {
        val placementId = adData.configuration["adUnitId"].toString()
        val ad = MolocoAd("Moloco", placementId)
        MolocoLogger.adapter(logger.TAG, logger.isDebugBuild, "${adFormatType.toTitlecase()} ${ad.placementName} ")

        // Only a stored ad that reports isLoaded counts; a null ad gives false rather than null.
        return fullscreenAd?.isLoaded == true
    }

    fun destroy() {
        val ad = MolocoAd("Moloco", "")
        MolocoLogger.adapter(logger.TAG, logger.isDebugBuild, "${adFormatType.toTitlecase()} ${ad.placementName} ")

        // Unlike the banner adapter, the reference is not cleared here; the next loadAd destroys
        // it again before replacing it.
        fullscreenAd?.destroy()
    }
}
