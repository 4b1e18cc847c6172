package session

/** The session's cached state; the language screen drops it (Holder.cached = null) so it is built again in the new language. */
class SessionManager {
    object Holder {
        @JvmField
        var cached: SessionManager? = null
    }
}
