package app.download

/**
 * Events of a download, keyed by the download's id (a pack's identifier, or a sticker file's name): the engine
 * (DownloadFilesCoroutine, RetrofitUtil) reports them to DownloadManager.callback, which hands them on to the
 * screens that listen. onResult is the end of a config fetch (FileDownloadCallback).
 */
interface DownloadListener {
    fun onStart(materialId: String?) {}

    fun onProgress(progress: Int, materialId: String?) {}

    fun onFinish(materialId: String?) {}

    fun onFailure(materialId: String?) {}

    fun onResult(result: Boolean) {}
}
