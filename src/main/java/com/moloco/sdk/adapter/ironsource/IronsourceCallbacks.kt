package com.moloco.sdk.adapter.ironsource

import android.view.Gravity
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
 * Turns Moloco's load and show callbacks into ironSource's, logging each one.
 */
object IronsourceCallbacks {

    fun createLoadListener(
        logger: AdapterLogger,
        listener: AdapterAdListener,
        adFormatType: AdFormatType
    ): AdLoadListener = loadListener(logger, listener, adFormatType) { listener.onAdLoadSuccess() }

    fun createLoadListener(
        logger: AdapterLogger,
        listener: BannerAdListener,
        adFormatType: AdFormatType,
        banner: Banner
    ): AdLoadListener = loadListener(logger, listener, adFormatType) {
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
            Gravity.CENTER
        )
        listener.onAdLoadSuccess(banner, layoutParams)
    }

    fun createBannerShowListener(
        logger: AdapterLogger,
        listener: BannerAdListener,
        adFormatType: AdFormatType
    ): AdShowListener = object : AdShowListener {
        override fun onAdShowSuccess(molocoAd: MolocoAd) {
            log(logger, adFormatType, "onAdShowSuccess ${molocoAd.placementName}")
            listener.onAdOpened()
        }

        override fun onAdShowFailed(molocoAdError: MolocoAdError) =
            log(logger, adFormatType, "onAdShowFailed ${molocoAdError.errorCode} ${molocoAdError.description}")

        override fun onAdClicked(molocoAd: MolocoAd) {
            log(logger, adFormatType, "onAdClicked ${molocoAd.placementName}")
            listener.onAdClicked()
        }

        override fun onAdHidden(molocoAd: MolocoAd) =
            log(logger, adFormatType, "onAdHidden ${molocoAd.placementName}")
    }

    fun createFullscreenAdShowListener(
        logger: AdapterLogger,
        listener: AdapterAdInteractionListener,
        adFormatType: AdFormatType
    ): RewardedInterstitialAdShowListener = object : RewardedInterstitialAdShowListener {
        override fun onAdShowSuccess(molocoAd: MolocoAd) {
            log(logger, adFormatType, "onAdShowSuccess ${molocoAd.placementName}")
            listener.onAdShowSuccess()
            listener.onAdOpened()
        }

        override fun onAdShowFailed(molocoAdError: MolocoAdError) {
            log(logger, adFormatType, "onAdShowFailed ${molocoAdError.errorCode} ${molocoAdError.description}")
            listener.onAdShowFailed(molocoAdError.errorCode, molocoAdError.description)
        }

        override fun onAdClicked(molocoAd: MolocoAd) {
            log(logger, adFormatType, "onAdClicked ${molocoAd.placementName}")
            listener.onAdClicked()
        }

        override fun onAdHidden(molocoAd: MolocoAd) {
            log(logger, adFormatType, "onAdHidden ${molocoAd.placementName}")
            listener.onAdClosed()
        }

        override fun onUserRewarded(molocoAd: MolocoAd) {
            log(logger, adFormatType, "onUserRewarded ${molocoAd.placementName}")
            (listener as? AdapterAdRewardListener)?.onAdRewarded()
        }
    }

    private fun loadListener(
        logger: AdapterLogger,
        listener: AdapterAdListener,
        adFormatType: AdFormatType,
        onLoaded: () -> Unit
    ): AdLoadListener = object : AdLoadListener {
        override fun onAdLoadSuccess(molocoAd: MolocoAd) {
            log(logger, adFormatType, "onAdLoadSuccess ${molocoAd.placementName}")
            onLoaded()
        }

        override fun onAdLoadFailed(molocoAdError: MolocoAdError) {
            log(logger, adFormatType, "onAdLoadFailed ${molocoAdError.errorCode} ${molocoAdError.description}")
            listener.onAdLoadFailed(
                AdapterErrorType.ADAPTER_ERROR_TYPE_NO_FILL,
                molocoAdError.errorCode,
                molocoAdError.description
            )
        }
    }

    private fun log(logger: AdapterLogger, adFormatType: AdFormatType, message: String) =
        MolocoLogger.adapter(logger.TAG, logger.isDebugBuild, "${adFormatType.toTitlecase()} $message")
}
