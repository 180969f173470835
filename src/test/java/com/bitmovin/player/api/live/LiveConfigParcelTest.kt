/*
 * Checks that SourceLiveConfig and TargetSynchronizationConfig come back equal after a write to
 * and read from an Android Parcel under Robolectric.
 */
package com.bitmovin.player.api.live

import android.os.Parcel
import android.os.Parcelable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LiveConfigParcelTest {
    /**
     * Writes the value with its class name, rewinds, then reads it back with this test's class
     * loader, so equality checks the whole parcel form.
     */
    private fun <T : Parcelable> roundTrip(value: T): T? {
        val parcel = Parcel.obtain()
        try {
            parcel.writeParcelable(value, 0)
            // Without rewinding to zero the read would start past the written data.
            parcel.setDataPosition(0)
            @Suppress("DEPRECATION")
            return parcel.readParcelable(javaClass.classLoader)
        } finally {
            // Recycling in finally returns the parcel even when the write or read throws.
            parcel.recycle()
        }
    }

    @Test
    fun sourceLiveConfigComesBackEqual() {
        val config = SourceLiveConfig(
            targetLatency = 4.5,
            catchupConfig = TargetSynchronizationConfig(seekThreshold = 3.0, playbackRate = 1.5f),
            fallbackConfig = TargetSynchronizationConfig(seekThreshold = 2.0, playbackRate = 0.8f),
            minTimeShiftBufferDepth = -60.0
        )
        assertEquals(config, roundTrip(config))

        // Checks that a null targetLatency comes back as null.
        val noLatency = config.copy(targetLatency = null)
        assertEquals(noLatency, roundTrip(noLatency))
    }

    @Test
    fun targetSynchronizationConfigComesBackEqual() {
        val config = TargetSynchronizationConfig(seekThreshold = 1.0, playbackRate = 1.1f)
        assertEquals(config, roundTrip(config))
    }
}
