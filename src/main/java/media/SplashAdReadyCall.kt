package media

/** Host API call from the Flutter side: the splash ad is ready; the launch screen shows it, then goes on. */
class SplashAdReadyCall : bridge.HostCall() {
    override fun call(args: List<Any?>): Any? {
        launch.LaunchNavigator.current?.showAdThenToNextPage()
        return null
    }
}
