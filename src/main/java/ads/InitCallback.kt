package ads

/** Told when the user's consent is obtained, so the screen waiting for it can set up ads. */
interface InitCallback {
    fun onReady()
}
