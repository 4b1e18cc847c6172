package app.vars

/** Switches read by the ad setup. */
object AppVars {
    /** When on, AdManager.initialize registers this device's hashed Android ID as a test device. */
    @JvmField
    var registerTestDevice = false
}
