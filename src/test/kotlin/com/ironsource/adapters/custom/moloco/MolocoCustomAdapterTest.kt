package com.ironsource.adapters.custom.moloco

import com.ironsource.mediationsdk.adunit.adapter.listener.NetworkInitializationListener
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData
import com.moloco.sdk.adapter.ironsource.Version
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MolocoCustomAdapterTest {

    @Test
    fun initFailsOnABlankKeyThenSucceedsForGood() {
        // The flag is process-wide and other tests may have set it already.
        isMolocoSdkInitialized.set(false)
        val calls = mutableListOf<String>()
        val listener = object : NetworkInitializationListener {
            override fun onInitSuccess() {
                calls += "success"
            }

            override fun onInitFailed(code: Int, description: String?) {
                calls += "failed $code $description"
            }
        }
        val adapter = MolocoCustomAdapter()
        fun init(appKey: String) =
            adapter.init(AdData(null, mapOf("appKey" to appKey), null), RuntimeEnvironment.getApplication(), listener)

        init(" ")
        assertEquals(listOf("failed 1002 App key is blank"), calls)
        init("app-key")
        // A blank key would fail in the SDK: this success comes without asking it again.
        init(" ")
        assertEquals(listOf("failed 1002 App key is blank", "success", "success"), calls)
    }

    @Test
    fun versions() {
        assertEquals("1.2.3.0", MolocoCustomAdapter().adapterVersion)
        assertEquals("8.10.0", Version.ironsourceSdkVersion)
    }
}
