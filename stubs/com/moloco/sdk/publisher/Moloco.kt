// Stand-in for the ad network's SDK (not its code): only the members that this adapter calls. It
// serves no real ads; its answers follow from the app key, the ad unit id and the bid response.
package com.moloco.sdk.publisher

import android.app.Activity
import android.widget.FrameLayout

enum class Initialization { SUCCESS, FAILURE }

class MolocoInitStatus(val initialization: Initialization, val description: String)

enum class AdFormatType {
    BANNER, INTERSTITIAL, REWARDED;

    fun toTitlecase(): String = name.lowercase().replaceFirstChar { it.uppercase() }
}

class MolocoAd(val networkName: String, val placementName: String)

class MolocoAdError(val errorCode: Int, val description: String) {
    companion object {
        const val AD_LOAD_FAILED = 1
        const val AD_SHOW_FAILED = 2
    }
}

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

/** What every ad can do before it is shown: load a bid response and be destroyed. */
interface AdLoad {
    val isLoaded: Boolean
    fun load(bidResponse: String?, listener: AdLoadListener)
    fun destroy()
}

/** Reports the load of [bidResponse] to [listener]; a null or blank one has nothing to fill with. */
internal fun reportLoad(adUnitId: String, bidResponse: String?, listener: AdLoadListener): Boolean {
    if (bidResponse.isNullOrBlank()) {
        listener.onAdLoadFailed(MolocoAdError(MolocoAdError.AD_LOAD_FAILED, "No bid response for '$adUnitId'"))
        return false
    }
    listener.onAdLoadSuccess(MolocoAd("Moloco", adUnitId))
    return true
}

class Banner internal constructor(activity: Activity, private val adUnitId: String) : FrameLayout(activity), AdLoad {
    override var isLoaded = false
        private set
    private var showListener: AdShowListener? = null

    init {
        setOnClickListener { if (isLoaded) showListener?.onAdClicked(MolocoAd("Moloco", adUnitId)) }
    }

    fun setAdShowListener(listener: AdShowListener?) {
        showListener = listener
    }

    override fun load(bidResponse: String?, listener: AdLoadListener) {
        isLoaded = !bidResponse.isNullOrBlank()
        if (reportLoad(adUnitId, bidResponse, listener)) showListener?.onAdShowSuccess(MolocoAd("Moloco", adUnitId))
    }

    override fun destroy() {
        isLoaded = false
        showListener = null
    }
}

class FullscreenAd<L : AdShowListener> internal constructor(
    private val adUnitId: String,
    private val rewarded: Boolean
) : AdLoad {
    override var isLoaded = false
        private set

    override fun load(bidResponse: String?, listener: AdLoadListener) {
        isLoaded = !bidResponse.isNullOrBlank()
        reportLoad(adUnitId, bidResponse, listener)
    }

    /** A loaded ad is shown once: shown, rewarded if it is the rewarded kind, then hidden. */
    fun show(listener: L) {
        if (!isLoaded) {
            listener.onAdShowFailed(MolocoAdError(MolocoAdError.AD_SHOW_FAILED, "Ad '$adUnitId' is not loaded"))
            return
        }
        isLoaded = false
        val ad = MolocoAd("Moloco", adUnitId)
        listener.onAdShowSuccess(ad)
        if (rewarded) (listener as RewardedInterstitialAdShowListener).onUserRewarded(ad)
        listener.onAdHidden(ad)
    }

    override fun destroy() {
        isLoaded = false
    }
}

object Moloco {
    private var initialized = false

    fun initialize(appKey: String, listener: (MolocoInitStatus) -> Unit) {
        if (appKey.isBlank()) {
            listener(MolocoInitStatus(Initialization.FAILURE, "App key is blank"))
            return
        }
        initialized = true
        listener(MolocoInitStatus(Initialization.SUCCESS, "Initialized with app key '$appKey'"))
    }

    fun createBanner(activity: Activity, adUnitId: String): Banner? =
        if (canCreate(adUnitId)) Banner(activity, adUnitId) else null

    fun createInterstitial(activity: Activity, adUnitId: String): FullscreenAd<AdShowListener>? =
        if (canCreate(adUnitId)) FullscreenAd(adUnitId, rewarded = false) else null

    fun createRewardedInterstitial(activity: Activity, adUnitId: String): FullscreenAd<RewardedInterstitialAdShowListener>? =
        if (canCreate(adUnitId)) FullscreenAd(adUnitId, rewarded = true) else null

    private fun canCreate(adUnitId: String) = initialized && adUnitId.isNotBlank()
}
