package update

/** The update check's settings, set by the launch screen. */
object UpdateConfig {
    @JvmField
    var testMode: Boolean = false

    @JvmField
    var appVersionCode: Int = 0
}
