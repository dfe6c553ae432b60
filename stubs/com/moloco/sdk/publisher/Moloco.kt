// Stand-in for the ad network's SDK (not its code): only the members that this adapter calls. It
// serves no real ads; its answers follow from the app key, the ad unit id and the bid response.
package com.moloco.sdk.publisher

import android.app.Activity
import android.widget.FrameLayout

enum class Initialization { SUCCESS, FAILURE }

class MolocoInitStatus(val initialization: Initialization, val description: String)

enum class AdFormatType {
    BANNER, INTERSTITIAL, REWARDED;

    fun toTitlecase() = name.lowercase().replaceFirstChar { it.uppercase() }
}

class MolocoAd(val networkName: String, val placementName: String)

class MolocoAdError(val errorCode: Int, val description: String)

interface AdLoadListener {
    fun onAdLoadSuccess(molocoAd: MolocoAd)
    fun onAdLoadFailed(molocoAdError: MolocoAdError)
}

interface AdShowListener {
    fun onAdShowSuccess(molocoAd: MolocoAd)
    fun onAdShowFailed(molocoAdError: MolocoAdError)
    fun onAdClicked(molocoAd: MolocoAd)
    fun onAdHidden(molocoAd: MolocoAd)
}

interface RewardedInterstitialAdShowListener : AdShowListener {
    fun onUserRewarded(molocoAd: MolocoAd)
}

interface AdLoad {
    val adUnitId: String
    var isLoaded: Boolean

    fun load(bidResponse: String?, listener: AdLoadListener) {
        isLoaded = !bidResponse.isNullOrBlank()
        if (isLoaded) listener.onAdLoadSuccess(MolocoAd("Moloco", adUnitId))
        else listener.onAdLoadFailed(MolocoAdError(1, "No bid response for '$adUnitId'"))
    }

    fun destroy() {
        isLoaded = false
    }
}

class Banner internal constructor(activity: Activity, override val adUnitId: String) : FrameLayout(activity), AdLoad {
    override var isLoaded = false
    private var showListener: AdShowListener? = null

    init {
        setOnClickListener { if (isLoaded) showListener?.onAdClicked(MolocoAd("Moloco", adUnitId)) }
    }

    fun setAdShowListener(listener: AdShowListener?) {
        showListener = listener
    }

    override fun load(bidResponse: String?, listener: AdLoadListener) {
        super.load(bidResponse, listener)
        if (isLoaded) showListener?.onAdShowSuccess(MolocoAd("Moloco", adUnitId))
    }
}

class FullscreenAd<L : AdShowListener> internal constructor(
    override val adUnitId: String,
    private val rewarded: Boolean
) : AdLoad {
    override var isLoaded = false

    fun show(listener: L) {
        if (!isLoaded) return listener.onAdShowFailed(MolocoAdError(2, "Ad '$adUnitId' is not loaded"))
        isLoaded = false
        val ad = MolocoAd("Moloco", adUnitId)
        listener.onAdShowSuccess(ad)
        if (rewarded) (listener as RewardedInterstitialAdShowListener).onUserRewarded(ad)
        listener.onAdHidden(ad)
    }
}

object Moloco {
    private var initialized = false

    fun initialize(appKey: String, listener: (MolocoInitStatus) -> Unit) {
        if (appKey.isBlank()) return listener(MolocoInitStatus(Initialization.FAILURE, "App key is blank"))
        initialized = true
        listener(MolocoInitStatus(Initialization.SUCCESS, "Initialized with app key '$appKey'"))
    }

    fun createBanner(activity: Activity, adUnitId: String) =
        if (canCreate(adUnitId)) Banner(activity, adUnitId) else null

    fun createInterstitial(activity: Activity, adUnitId: String) =
        if (canCreate(adUnitId)) FullscreenAd<AdShowListener>(adUnitId, rewarded = false) else null

    fun createRewardedInterstitial(activity: Activity, adUnitId: String) =
        if (canCreate(adUnitId)) FullscreenAd<RewardedInterstitialAdShowListener>(adUnitId, rewarded = true) else null

    private fun canCreate(adUnitId: String) = initialized && adUnitId.isNotBlank()
}
