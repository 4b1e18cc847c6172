package launch

/** The launch screen, as the Flutter side drives it: show the splash ad, or go on to the sticker pack list. */
interface LaunchNavigator {
    fun showAdThenToNextPage()

    fun goToNextPage()

    companion object {
        var current: LaunchNavigator? = null
    }
}
