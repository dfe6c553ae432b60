/*
 * Shared adapter state: the init flag read and set by MolocoCustomAdapter, a logger, and the
 * network name and version sent with each ad load.
 */
package com.ironsource.adapters.custom.moloco

import com.ironsource.mediationsdk.utils.IronSourceUtils
import com.moloco.sdk.adapter.AdapterLogger
import java.util.concurrent.atomic.AtomicBoolean

internal val isMolocoSdkInitialized = AtomicBoolean(false)

internal val logger = AdapterLogger(TAG, false)

val MOLOCO_IRONSOURCE_VERSION = IronSourceUtils.getSDKVersion()

const val TAG = "IronsourceAdapter"

const val MOLOCO_IRONSOURCE = "MOLOCO_SDK_IRONSOURCE"
