package app.analytics

/** Host API call from the Flutter side: records an error the Dart side reports (Crashlytics). */
class CrashlyticsCallbacks : bridge.HostCall() {
    override fun call(args: List<Any?>): Any? {
        app.util2.AppUtils.reportException(Exception(args[0] as String?))
        return null
    }
}
