package tasks

/** Host API call from the Flutter side: the start is prepared; the launch screen goes on to the sticker pack list. */
class PrepareCompletedCall : bridge.HostCall() {
    override fun call(args: List<Any?>): Any? {
        launch.LaunchNavigator.current?.goToNextPage()
        return null
    }
}
