package app.download

interface DownloadListener2 {
    fun onResult(result: Boolean)
}
