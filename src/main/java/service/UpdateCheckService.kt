/*
 * Runs the update check off the main thread: onStartCommand hands each start to a new worker
 * thread, which calls check, logs any exception and then stops the service for that start id.
 * stopSelf(startId) stops the service only if no later start has arrived, so overlapping starts do
 * not end each other's work. check builds the request from the stored or default server, reads the
 * body only on HTTP 200 and saves it with the version and time in one editor commit. check does
 * network I/O on the caller's thread, so a caller other than the worker must not run it on the
 * main thread.
 */
package service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.IBinder
import analytics.PrefsHelper
import org.json.JSONObject
import settings.AppSettings
import update.UpdateConfig
import java.net.HttpURLConnection
import java.net.URL

/**
 * Fetches the update info of this app from the update server (pref "server_url", set from AppSettings.serverUrl) and
 * stores it where the launch screen reads it: "updateinfoCode" (the info JSON), "update_version" (this app's version)
 * and "last_post_time".
 */
class UpdateCheckService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Thread {
            try {
                check(applicationContext)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            stopSelf(startId)
        }.start()
        // If the process is killed, the system does not restart the service for this start.
        return START_NOT_STICKY
    }

    companion object {
        @JvmStatic
        fun check(context: Context) {
            val prefs = PrefsHelper.get(context)
            val server = prefs.getString("server_url", null) ?: AppSettings.serverUrl
            val url = Uri.parse(server).buildUpon().appendPath("update")
                .appendQueryParameter("package", context.packageName)
                .appendQueryParameter("version", UpdateConfig.appVersionCode.toString())
                .appendQueryParameter("request_version", prefs.getInt("request_version", 0).toString())
                .build().toString()
            val connection = URL(url).openConnection() as HttpURLConnection
            try {
                // On any other status the stored info stays as it was; the finally block still
                // disconnects.
                if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                    return
                }
                val info = connection.inputStream.bufferedReader().use { it.readText() }
                // The result is unused: the parse only checks the body, so a body that is not a
                // JSON object throws before anything is written and the earlier info is kept.
                JSONObject(info)
                prefs.edit().putString("updateinfoCode", info)
                    .putInt("update_version", UpdateConfig.appVersionCode)
                    .putLong("last_post_time", System.currentTimeMillis()).apply()
            } finally {
                connection.disconnect()
            }
        }
    }
}
