package app.api

/** The value store the Flutter side writes into (CallbackAdapter): set(key, value). */
interface HostApi {
    fun set(key: String, value: String)
}
