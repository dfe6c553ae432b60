/*
 * Builds the Moloco listener objects that the ironSource adapters pass to the Moloco SDK, turning
 * each Moloco event into ironSource listener calls. Both load factories share one private builder
 * and differ only in what success does. Show listeners come in a banner form and a fullscreen
 * form. Each listener writes every event first through its own Log, which is bound to the adapter
 * logger and the ad format.
 */
package com.moloco.sdk.adapter.ironsource

import android.view.Gravity
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import com.ironsource.mediationsdk.adunit.adapter.internal.listener.AdapterAdInteractionListener
import com.ironsource.mediationsdk.adunit.adapter.internal.listener.AdapterAdListener
import com.ironsource.mediationsdk.adunit.adapter.internal.listener.AdapterAdRewardListener
import com.ironsource.mediationsdk.adunit.adapter.listener.BannerAdListener
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType
import com.moloco.sdk.adapter.AdapterLogger
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.publisher.AdFormatType
import com.moloco.sdk.publisher.AdLoadListener
import com.moloco.sdk.publisher.AdShowListener
import com.moloco.sdk.publisher.Banner
import com.moloco.sdk.publisher.MolocoAd
import com.moloco.sdk.publisher.MolocoAdError
import com.moloco.sdk.publisher.RewardedInterstitialAdShowListener

/**
 * Hands Moloco's load and show callbacks on to ironSource's listeners, logging each one.
 */
object IronsourceCallbacks {

    /**
     * Fullscreen formats report a load success with no view attached.
     */
    fun createLoadListener(logger: AdapterLogger, listener: AdapterAdListener, adFormatType: AdFormatType) =
        loadListener(Log(logger, adFormatType), listener) { listener.onAdLoadSuccess() }

    fun createLoadListener(
        logger: AdapterLogger,
        listener: BannerAdListener,
        adFormatType: AdFormatType,
        banner: Banner
    ) = loadListener(Log(logger, adFormatType), listener) {
        // The banner view itself goes to the host, sized to its content and centred in its
        // container.
        listener.onAdLoadSuccess(banner, FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.CENTER))
    }

    /**
     * Banner show events map only to opened and clicked; a failed show and a hidden banner are
     * logged, but the host is not told.
     */
    fun createBannerShowListener(logger: AdapterLogger, listener: BannerAdListener, adFormatType: AdFormatType) =
        object : AdShowListener {
            private val log = Log(logger, adFormatType)

            override fun onAdShowSuccess(molocoAd: MolocoAd) {
                log("onAdShowSuccess")
                listener.onAdOpened()
            }

            override fun onAdShowFailed(molocoAdError: MolocoAdError) = log("onAdShowFailed")

            override fun onAdClicked(molocoAd: MolocoAd) {
                log("onAdClicked")
                listener.onAdClicked()
            }

            override fun onAdHidden(molocoAd: MolocoAd) = log("onAdHidden")
        }

    fun createFullscreenAdShowListener(
        logger: AdapterLogger,
        listener: AdapterAdInteractionListener,
        adFormatType: AdFormatType
    ): RewardedInterstitialAdShowListener = object : RewardedInterstitialAdShowListener {
        private val log = Log(logger, adFormatType)

        // One Moloco show success becomes two host calls, show success then opened, and the tests
        // expect that order.
        override fun onAdShowSuccess(molocoAd: MolocoAd) {
            log("onAdShowSuccess")
            listener.onAdShowSuccess()
            listener.onAdOpened()
        }

        override fun onAdShowFailed(molocoAdError: MolocoAdError) {
            log("onAdShowFailed")
            listener.onAdShowFailed(molocoAdError.errorCode, molocoAdError.description)
        }

        override fun onAdClicked(molocoAd: MolocoAd) {
            log("onAdClicked")
            listener.onAdClicked()
        }

        override fun onAdHidden(molocoAd: MolocoAd) {
            log("onAdHidden")
            listener.onAdClosed()
        }

        // The reward is passed on only when the host listener also implements
        // AdapterAdRewardListener; for any other listener the event is just logged.
        override fun onUserRewarded(molocoAd: MolocoAd) {
            log("onUserRewarded")
            (listener as? AdapterAdRewardListener)?.onAdRewarded()
        }
    }

    /**
     * Used by both load factories: success runs the caller's onLoaded, while every failure is
     * reported as no fill with Moloco's error code and description, whatever the cause.
     */
    private fun loadListener(log: Log, listener: AdapterAdListener, onLoaded: () -> Unit) = object : AdLoadListener {
        override fun onAdLoadSuccess(molocoAd: MolocoAd) {
            log("onAdLoadSuccess")
            onLoaded()
        }

        override fun onAdLoadFailed(molocoAdError: MolocoAdError) {
            log("onAdLoadFailed")
            listener.onAdLoadFailed(
                AdapterErrorType.ADAPTER_ERROR_TYPE_NO_FILL,
                molocoAdError.errorCode,
                molocoAdError.description
            )
        }
    }

    /**
     * Called as log(event); it prefixes the event with the format's toTitlecase() text and hands
     * it to MolocoLogger.adapter with the logger's TAG and isDebugBuild flag.
     */
    private class Log(private val logger: AdapterLogger, private val adFormatType: AdFormatType) {
        operator fun invoke(event: String) =
            MolocoLogger.adapter(logger.TAG, logger.isDebugBuild, "${adFormatType.toTitlecase()} $event")
    }
}
