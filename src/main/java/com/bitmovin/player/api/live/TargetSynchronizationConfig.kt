package com.bitmovin.player.api.live

import android.os.Parcel
import android.os.Parcelable

/**
 * Allows tweaking of the catching-up and dropping-back behavior of the Bitmovin Player.
 * @property seekThreshold Represents the target distance, in seconds, to be used for synchronization. Default is:
 * [DEFAULT_SEEK_THRESHOLD]. Example: a value of 1.0 means that the player will try and have the
 * playhead at target latency ± 1.0 seconds.
 * @property playbackRate The speed at which the video is played during this operation.
 * For instance, 1.2 means it is catching up by playing the video at 1.2 times the normal
 * speed. Default is: [DEFAULT_PLAYBACK_RATE_CATCHUP] for catch-up, or [DEFAULT_PLAYBACK_RATE_FALLBACK]
 * for fallback.
 */
data class TargetSynchronizationConfig(
    var seekThreshold: Double = DEFAULT_SEEK_THRESHOLD,
    var playbackRate: Float
) : Parcelable {
    companion object {
        /**
         * An infinite threshold keeps any finite distance within target latency ± threshold, and
         * writeDouble carries infinity through the parcel unchanged.
         */
        const val DEFAULT_SEEK_THRESHOLD = Double.POSITIVE_INFINITY
        const val DEFAULT_PLAYBACK_RATE_CATCHUP = 1.2f
        const val DEFAULT_PLAYBACK_RATE_FALLBACK = 0.95f

        @JvmField
        val CREATOR = object : Parcelable.Creator<TargetSynchronizationConfig> {
            // Field order must match writeToParcel: seekThreshold, then playbackRate.
            override fun createFromParcel(parcel: Parcel): TargetSynchronizationConfig {
                return TargetSynchronizationConfig(
                    seekThreshold = parcel.readDouble(),
                    playbackRate = parcel.readFloat(),
                )
            }

            override fun newArray(size: Int): Array<TargetSynchronizationConfig?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * SourceLiveConfig reads these values inline between its own fields, so adding, removing or
     * reordering writes here shifts every later read there.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(seekThreshold)
        parcel.writeFloat(playbackRate)
    }
}
