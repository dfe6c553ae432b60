/*
 * Loads and destroys Moloco banners through ironSource's banner interface. loadAd creates a banner
 * for the adUnitId from configuration and attaches a show listener built by IronsourceCallbacks.
 * It then starts the load with a load listener, also built there, and keeps the banner in bannerAd
 * so destroyAd can release it later.
 */
package com.moloco.sdk.adapter.ironsource

import android.app.Activity
import com.ironsource.adapters.custom.moloco.MOLOCO_IRONSOURCE
import com.ironsource.adapters.custom.moloco.MOLOCO_IRONSOURCE_VERSION
import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.adunit.adapter.internal.AdapterBannerInterface
import com.ironsource.mediationsdk.adunit.adapter.listener.BannerAdListener
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrors
import com.moloco.sdk.adapter.AdapterLogger
import com.moloco.sdk.adapter.loadAd
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.publisher.AdFormatType
import com.moloco.sdk.publisher.Banner
import com.moloco.sdk.publisher.Moloco
import com.moloco.sdk.publisher.MolocoAd

class IronsourceBannerAdapter(
    private val logger: AdapterLogger,
    private val adFormatType: AdFormatType
) : AdapterBannerInterface<BannerAdListener> {

    /**
     * Set only after a load has been started; destroyAd clears it back to null.
     */
    private var bannerAd: Banner? = null

    override fun loadAd(
        adData: AdData,
        activity: Activity,
        bannerSize: ISBannerSize,
        listener: BannerAdListener
    ) {
        // A missing key is not caught here: toString() yields "null", which is passed on as the ad
        // unit id.
        val placementId = adData.configuration["adUnitId"].toString()
        val ad = MolocoAd("Moloco", placementId)
        MolocoLogger.adapter(logger.TAG, logger.isDebugBuild, "${adFormatType.toTitlecase()} ${ad.placementName} ")

        val newBanner = Moloco.createBanner(activity = activity, adUnitId = placementId)
        // A null banner is reported as a load failure blamed on the placement id, and bannerAd is
        // left unchanged.
        if (newBanner == null) {
            listener.onAdLoadFailed(
                AdapterErrorType.ADAPTER_ERROR_TYPE_INTERNAL,
                AdapterErrors.ADAPTER_ERROR_MISSING_PARAMS,
                "Placement id '$placementId' is wrong"
            )
            return
        }

        // The userId entry is sent as the bid response; a missing or non-String value becomes
        // null.
        val bidResponse = adData.configuration["userId"] as? String

        newBanner.setAdShowListener(
            IronsourceCallbacks.createBannerShowListener(
                logger,
                listener,
                adFormatType
            )
        )

        // Unlike the fullscreen path, the load listener here also receives the banner itself.
        newBanner.loadAd(
            activity = activity,
            adFormatType = adFormatType,
            bidResponse = bidResponse,
            adId = placementId,
            networkName = MOLOCO_IRONSOURCE,
            networkVersion = MOLOCO_IRONSOURCE_VERSION,
            loadListener = IronsourceCallbacks.createLoadListener(
                logger,
                listener,
                adFormatType,
                newBanner
            )
        )

        // Stored after loadAd returns, so destroyAd can reach the banner even while its load is
        // still pending.
        bannerAd = newBanner
    }

    override fun destroyAd(adData: AdData) {
        val ad = MolocoAd("Moloco", "")
        MolocoLogger.adapter(logger.TAG, logger.isDebugBuild, "${adFormatType.toTitlecase()} ${ad.placementName} ")

        // Does nothing when no banner was stored or it was already destroyed, so repeated calls
        // are harmless.
        bannerAd?.destroy()
        bannerAd = null
    }
}
