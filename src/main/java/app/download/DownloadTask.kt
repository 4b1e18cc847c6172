package app.download

import java.io.File

/**
 * One file to fetch: url (relative to the server's address), where it goes, whether it is a zip to unpack into its
 * folder, and whether its first 4 KB pass through DeUtils. materialId names the file in the engine's events.
 */
class DownloadTask(
    val url: String,
    val filePath: String,
    val shouldUnzip: Boolean,
    val decrypt: Boolean
) {
    val materialId: String = File(filePath).name
}
