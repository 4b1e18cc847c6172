// Library code that the first commit merged into EventInserter.kt (R8 class merging), split out of that file as it
// stood: nothing in the app calls it and it needs library internals that are not here, so it stays out of the
// build (buildtools/outside-build.txt). The app's own part of EventInserter.kt is built.

import android.database.sqlite.SQLiteDatabase
import android.util.Base64

import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.datatransport.runtime.util.PriorityMapping

import files.FileUtils
import model.FileEntry
import strings.StringUtils

import java.util.Arrays

                val entry = extra as FileEntry
                StringUtils.decode("", "")
                val fileName = entry.name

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

            val transportContext = extra as TransportContext
            val existingContextId = SQLiteEventStore.getTransportContextId(database, transportContext)
            val transportContextId: Long
            if (existingContextId != null) {
                transportContextId = existingContextId

                val values = ContentValues()
                values.put("backend_name", transportContext.backendName)
                values.put("priority", PriorityMapping.toInt(transportContext.priority))
                values.put("next_request_ms", 0)
                if (transportContext.extras != null) {
                    values.put("extras", Base64.encodeToString(transportContext.extras, Base64.DEFAULT))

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

            for (entry in Collections.unmodifiableMap(event.autoMetadata).entries) {
                val values = ContentValues()
                values.put("event_id", eventId)
                values.put("name", entry.key)
                values.put("value", entry.value)
                database.insert("event_metadata", null, values)
