package app.ads.store

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.util.Base64

import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.datatransport.runtime.util.PriorityMapping

import app.utils.AppUtils
import model.FileEntry
import app.diagnostics.StringUtils

import java.util.Arrays
import java.util.Collections

class EventInserter(
    @JvmField val owner: Any?,
    @JvmField val input: Any?,
    @JvmField val extra: Any?,
    @JvmField val mode: Int
) : SQLiteEventStore.Function<SQLiteDatabase, Long>, tc.b_2 {

    override fun a(emitter: cd.b_2.a_2) {
        when (mode) {
            1 -> {
                val directory = input as String
                val entry = extra as FileEntry
                StringUtils.decodeText("", "")
                val fileName = entry.name
                val context = owner as Context
                // The lookup is tried once more before reporting an error
                var file = AppUtils.extractAssetFile(context, directory, fileName)
                if (file == null) {
                    file = AppUtils.extractAssetFile(context, directory, entry.name)
                }
                if (file == null) {
                    emitter.e(Throwable(StringUtils.decodeText("", "")))
                } else {
                    emitter.f(file)
                }
                emitter.c()
            }
            else -> {
                val directory = input as String
                val fileName = extra as String
                StringUtils.decodeText("", "")
                val context = owner as Context
                var file = AppUtils.extractAssetFile(context, directory, fileName)
                if (file == null) {
                    file = AppUtils.extractAssetFile(context, directory, fileName)
                }
                if (file == null) {
                    emitter.e(Throwable(StringUtils.decodeText("", "")))
                } else {
                    emitter.f(file)
                }
                emitter.c()
            }
        }
    }

    override fun apply(database: SQLiteDatabase): Long {
        val eventStore = owner as SQLiteEventStore
        val pageCount = eventStore.db.compileStatement("PRAGMA page_count").simpleQueryForLong()
        val byteSize = eventStore.db.compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount
        val config = eventStore.config
        val maxStorageSize = config.maxStorageSizeInBytes
        val event = input as EventInternal
        val result: Long
        if (byteSize >= maxStorageSize) {
            // Storage is full: the event is dropped and recorded as such
            eventStore.recordLogEventDropped(1L, LogEventDropped.Reason.CACHE_FULL, event.transportName)
            result = -1L
        } else {
            val transportContext = extra as TransportContext
            val existingContextId = SQLiteEventStore.getTransportContextId(database, transportContext)
            val transportContextId: Long
            if (existingContextId != null) {
                transportContextId = existingContextId
            } else {
                val values = ContentValues()
                values.put("backend_name", transportContext.backendName)
                values.put("priority", PriorityMapping.toInt(transportContext.priority))
                values.put("next_request_ms", 0)
                if (transportContext.extras != null) {
                    values.put("extras", Base64.encodeToString(transportContext.extras, Base64.DEFAULT))
                }
                transportContextId = database.insert("transport_contexts", null, values)
            }
            val maxBlobSize = config.maxBlobByteSizePerRow
            val bytes = event.encodedPayload.bytes
            val inline = bytes.size <= maxBlobSize

            val contentValues2 = ContentValues()
            contentValues2.put("context_id", transportContextId)
            contentValues2.put("transport_name", event.transportName)
            contentValues2.put("timestamp_ms", event.eventMillis)
            contentValues2.put("uptime_ms", event.uptimeMillis)
            contentValues2.put("payload_encoding", event.encodedPayload.encoding.name)
            contentValues2.put("code", event.code)
            contentValues2.put("num_attempts", 0)
            contentValues2.put("inline", inline)
            contentValues2.put("payload", if (inline) bytes else ByteArray(0))
            val eventId = database.insert("events", null, contentValues2)
            if (!inline) {
                // Payloads too large for one row are split into numbered chunks
                val numChunks = Math.ceil(bytes.size.toDouble() / maxBlobSize).toInt()
                for (i in 1..numChunks) {
                    val copyOfRange = Arrays.copyOfRange(bytes, (i - 1) * maxBlobSize, Math.min(i * maxBlobSize, bytes.size))
                    val values = ContentValues()
                    values.put("event_id", eventId)
                    values.put("sequence_num", i)
                    values.put("bytes", copyOfRange)
                    database.insert("event_payloads", null, values)
                }
            }
            for (entry in Collections.unmodifiableMap(event.autoMetadata).entries) {
                val values = ContentValues()
                values.put("event_id", eventId)
                values.put("name", entry.key)
                values.put("value", entry.value)
                database.insert("event_metadata", null, values)
            }
            result = eventId
        }
        return result
    }
}
