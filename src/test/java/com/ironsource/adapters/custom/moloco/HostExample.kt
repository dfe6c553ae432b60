/*
 * Runs a full host sequence inside a Robolectric activity. It initialises once through
 * MolocoCustomAdapter, loads and shows an interstitial and a rewarded ad, then loads and destroys
 * a banner. Every ad uses one AdData that carries the ad unit under adUnitId and the bid under
 * userId.
 */
package com.ironsource.adapters.custom.moloco

import android.app.Activity
import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData
import com.ironsource.mediationsdk.model.NetworkSettings
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Does what the host does with this plug-in, printing each callback; the default test run skips it. */
@RunWith(RobolectricTestRunner::class)
class HostExample {

    @Test
    fun run() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val settings = NetworkSettings("Moloco")
        // Each call takes a fresh proxy from this one recorder, so the printed lines come out in
        // call order.
        val callbacks = Callbacks(print = true)
        val adData = AdData(null, mapOf("adUnitId" to "example-unit", "userId" to "example-bid"), null)
        // Init has to run before the ads below, as the test class also ensures in its @Before
        // step.
        MolocoCustomAdapter().init(AdData(null, mapOf("appKey" to "example-key"), null), activity, callbacks.listener())

        val interstitial = MolocoCustomInterstitial(settings)
        interstitial.loadAd(adData, activity, callbacks.listener())
        interstitial.showAd(adData, callbacks.listener())

        val rewarded = MolocoCustomRewardedVideo(settings)
        rewarded.loadAd(adData, activity, callbacks.listener())
        rewarded.showAd(adData, callbacks.listener())

        val banner = MolocoCustomBanner(settings)
        banner.loadAd(adData, activity, ISBannerSize.BANNER, callbacks.listener())
        banner.destroyAd(adData)
    }
}
