package com.bitmovin.player.base.internal.util

import android.os.Build

internal object EnvironmentUtil {
    /**
     * Reads SDK_INT on every call rather than caching it, so an overridden value is seen.
     */
    fun getBuildSdkInt(): Int = Build.VERSION.SDK_INT
}
