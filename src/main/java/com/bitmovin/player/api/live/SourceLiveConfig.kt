package com.bitmovin.player.api.live

import android.os.Parcel
import android.os.Parcelable
import com.bitmovin.player.api.live.TargetSynchronizationConfig.Companion.DEFAULT_PLAYBACK_RATE_CATCHUP
import com.bitmovin.player.api.live.TargetSynchronizationConfig.Companion.DEFAULT_PLAYBACK_RATE_FALLBACK

/**
 * The object to define the configuration for dealing with live streams.
 * @property targetLatency (Live only) Allows configuring the user desired live-edge distance from
 * the actual live edge. Example: `10.0` means that the player tries to keep (if possible) the
 * current position at 10 seconds from the live edge, if the stream is a live one.
 * If possible it uses defaults configured in the stream meta-data/manifest.
 * @property catchupConfig (Live only) Allows tweaking the catch-up settings. See the
 * TargetSynchronizationConfig attributes for more information.
 * @property fallbackConfig (Live only) Some clients may get ahead of the live edge when not receiving/requesting
 * new segments/files. This variable allows configuring what to do when that happens.
 * See the TargetSynchronizationConfig attributes for more information.
 * @property minTimeShiftBufferDepth (Live only) Overwrites the minimum time shift buffer depth to ensure
 * better stability for low-latency streams.
 */
data class SourceLiveConfig(
    var targetLatency: Double? = null,
    var catchupConfig: TargetSynchronizationConfig = TargetSynchronizationConfig(playbackRate = DEFAULT_PLAYBACK_RATE_CATCHUP),
    var fallbackConfig: TargetSynchronizationConfig = TargetSynchronizationConfig(playbackRate = DEFAULT_PLAYBACK_RATE_FALLBACK),
    var minTimeShiftBufferDepth: Double = DEFAULT_MIN_TIME_SHIFT_BUFFER_DEPTH
) : Parcelable {
    companion object {
        /**
         * Default minimum time shift buffer depth in seconds.
         */
        const val DEFAULT_MIN_TIME_SHIFT_BUFFER_DEPTH = -40.0

        /**
         * Android looks up CREATOR as a static field, which JvmField provides.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<SourceLiveConfig> {
            override fun createFromParcel(parcel: Parcel): SourceLiveConfig {
                // Reads must follow writeToParcel's order exactly: presence flag, optional
                // latency, catch-up, fallback, then buffer depth.
                return SourceLiveConfig(
                    targetLatency = if (parcel.readInt() == 0) null else parcel.readDouble(),
                    catchupConfig = TargetSynchronizationConfig.CREATOR.createFromParcel(parcel),
                    fallbackConfig = TargetSynchronizationConfig.CREATOR.createFromParcel(parcel),
                    minTimeShiftBufferDepth = parcel.readDouble()
                )
            }

            override fun newArray(size: Int): Array<SourceLiveConfig?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * No file descriptors are written, so no content flags are set.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The let block ends in writeDouble's Unit, which is non-null, so the 0 flag is written
        // only when targetLatency is null.
        targetLatency?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)

        // Nested configs are written inline without a class name, so they are read back through
        // their CREATOR directly rather than through readParcelable.
        catchupConfig.writeToParcel(parcel, flags)
        fallbackConfig.writeToParcel(parcel, flags)
        parcel.writeDouble(minTimeShiftBufferDepth)
    }
}
