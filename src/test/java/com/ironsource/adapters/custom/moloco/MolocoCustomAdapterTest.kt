/*
 * Robolectric tests of init and of the three ad classes; each test feeds a Callbacks recorder and
 * asserts the exact callback list. initSdk runs before every test. adData() builds the host AdData
 * with the ad unit id under adUnitId and the bid response under userId. Tests pass blank or null
 * values to force failures.
 */
package com.ironsource.adapters.custom.moloco

import android.app.Activity
import android.view.View
import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.adunit.adapter.listener.InterstitialAdListener
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType
import com.ironsource.mediationsdk.model.NetworkSettings
import com.moloco.sdk.adapter.ironsource.Version
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MolocoCustomAdapterTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val settings = NetworkSettings("Moloco")
    private val callbacks = Callbacks()

    private fun adData(adUnitId: String = "unit", bidResponse: String? = "bid") =
        AdData(null, mapOf("adUnitId" to adUnitId, "userId" to bidResponse), null)

    @Before
    fun initSdk() = MolocoCustomAdapter().init(AdData(null, mapOf("appKey" to "app-key"), null), activity, null)

    @Test
    fun initFailsOnABlankKeyThenSucceedsForGood() {
        // The flag is process-wide and set by initSdk.
        isMolocoSdkInitialized.set(false)
        fun init(appKey: String) =
            MolocoCustomAdapter().init(AdData(null, mapOf("appKey" to appKey), null), activity, callbacks.listener())

        // Keep these three calls in order: the expected list is a blank-key failure, then success,
        // then success again once the flag is set.
        init(" ")
        init("app-key")
        // A blank key fails in the SDK: this success comes without asking it again.
        init(" ")
        val failed = listOf("onInitFailed", 1002, "App key is blank")
        assertEquals(listOf(failed, listOf("onInitSuccess"), listOf("onInitSuccess")), callbacks.calls)
    }

    @Test
    fun versions() {
        // Both versions are pinned to exact strings, so any version change must update this test.
        assertEquals("1.2.3.0", MolocoCustomAdapter().adapterVersion)
        assertEquals("8.10.0", Version.ironsourceSdkVersion)
    }

    @Test
    fun interstitialLoadsAndShowsOnce() {
        val ad = MolocoCustomInterstitial(settings)
        val listener = callbacks.listener<InterstitialAdListener>()
        ad.loadAd(adData(), activity, listener)
        assertTrue(ad.isAdAvailable(adData()))
        ad.showAd(adData(), listener)
        // Showing uses up the ad, so the second show fails and the host gets onAdShowFailed with
        // no close.
        assertFalse(ad.isAdAvailable(adData()))
        ad.showAd(adData(), listener)
        val shown = listOf("onAdLoadSuccess", "onAdShowSuccess", "onAdOpened", "onAdClosed", "onAdShowFailed")
        assertEquals(shown, callbacks.names)
    }

    @Test
    fun rewardedVideoRewardsTheUser() {
        val ad = MolocoCustomRewardedVideo(settings)
        ad.loadAd(adData(), activity, callbacks.listener())
        ad.showAd(adData(), callbacks.listener())
        // The reward arrives between opened and closed, in the order the show events come in.
        val shown = listOf("onAdLoadSuccess", "onAdShowSuccess", "onAdOpened", "onAdRewarded", "onAdClosed")
        assertEquals(shown, callbacks.names)
    }

    @Test
    fun bannerHandsOverItsViewAndStopsOnDestroy() {
        val ad = MolocoCustomBanner(settings)
        ad.loadAd(adData(), activity, ISBannerSize.BANNER, callbacks.listener())
        // The first recorded call is onAdLoadSuccess, and its first argument is the banner view
        // handed to the host.
        val view = callbacks.calls[0][1] as View
        // Only this click, made before destroyAd, is recorded as onAdClicked; the click after
        // destroy adds nothing.
        view.performClick()
        ad.destroyAd(adData())
        view.performClick()
        assertEquals(listOf("onAdLoadSuccess", "onAdOpened", "onAdClicked"), callbacks.names)
    }

    @Test
    fun failedLoadsReachTheHost() {
        // A null bid fails as no fill, while a blank ad unit id for the other two comes back as an
        // internal error with code 1002.
        MolocoCustomInterstitial(settings).loadAd(adData(bidResponse = null), activity, callbacks.listener())
        MolocoCustomRewardedVideo(settings).loadAd(adData(" "), activity, callbacks.listener())
        MolocoCustomBanner(settings).loadAd(adData(" "), activity, ISBannerSize.BANNER, callbacks.listener())
        val internal = listOf("onAdLoadFailed", AdapterErrorType.ADAPTER_ERROR_TYPE_INTERNAL, 1002)
        assertEquals(listOf("onAdLoadFailed", AdapterErrorType.ADAPTER_ERROR_TYPE_NO_FILL), callbacks.calls[0].take(2))
        assertEquals(listOf(internal, internal), callbacks.calls.drop(1).map { it.take(3) })
    }
}
