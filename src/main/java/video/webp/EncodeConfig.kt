/*
 * Holds an encode's start and end times, frame value and quality, with a toString labelled
 * WebPConfig.
 */
package video.webp

data class EncodeConfig(
    val curStartTime: Int = 0,
    var curEndTime: Int = 5000,
    var frame: Int = 8,
    var quality: Float = 80f,
) {
    override fun toString(): String {
        return "WebPConfig(curStartTime=$curStartTime, curEndTime=$curEndTime, frame=$frame, quality=$quality)"
    }
}
