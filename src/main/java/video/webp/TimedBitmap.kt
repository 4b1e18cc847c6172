/*
 * Pairs a bitmap with how long its frame lasts; equality and hashing use both fields.
 */
package video.webp

import android.graphics.Bitmap

/**
 * webp 一帧的数据，包含了帧持续的时长
 */
class TimedBitmap(
    var currentDuration: Long,
    val bitmap: Bitmap
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is TimedBitmap) {
            return false
        }
        if (bitmap != other.bitmap) {
            return false
        }
        return currentDuration == other.currentDuration
    }

    /**
     * currentDuration is mutable and part of the hash, so changing it while the object is a hash
     * set element or map key breaks lookups.
     */
    override fun hashCode(): Int {
        return currentDuration.hashCode() + bitmap.hashCode() * 31
    }

    override fun toString(): String {
        return "AnimFrame(bitmap=$bitmap, currentDuration=$currentDuration)"
    }
}
