/*
 * Exposes Moloco banners to ironSource mediation as a BaseBanner whose AdapterBannerInterface
 * calls are all forwarded, through Kotlin interface delegation, to one IronsourceBannerAdapter
 * built for the BANNER format.
 */
package com.ironsource.adapters.custom.moloco

import com.ironsource.mediationsdk.adunit.adapter.BaseBanner
import com.ironsource.mediationsdk.adunit.adapter.internal.AdapterBannerInterface
import com.ironsource.mediationsdk.adunit.adapter.listener.BannerAdListener
import com.ironsource.mediationsdk.model.NetworkSettings
import com.moloco.sdk.adapter.ironsource.IronsourceBannerAdapter
import com.moloco.sdk.publisher.AdFormatType

class MolocoCustomBanner(networkSettings: NetworkSettings) :
    BaseBanner<MolocoCustomAdapter>(networkSettings),
    AdapterBannerInterface<BannerAdListener> by IronsourceBannerAdapter(logger, AdFormatType.BANNER)
