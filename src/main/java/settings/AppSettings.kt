package settings

/**
 * The app's settings: the servers it talks to. The app's own server (catalogue and ad config, sticker packs, update
 * info) and the GIF service are at the addresses below, which point at this machine; a run or test that starts the
 * stand-in servers (stubs/server) sets them to the port it started them on.
 */
object AppSettings {
    @JvmField
    var serverUrl: String = "http://localhost:8080/"

    @JvmField
    var gifServerUrl: String = "http://localhost:8081/"
}
