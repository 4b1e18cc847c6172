// Library code that the first commit merged into AdLoadHandler.kt (R8 class merging), split out of that file as it
// stood: nothing in the app calls it and it needs library internals that are not here, so it stays out of the
// build (buildtools/outside-build.txt). The app's own part of AdLoadHandler.kt is built.

import com.google.android.datatransport.Encoding
import com.google.android.datatransport.runtime.EncodedPayload
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore

    constructor(callback: SQLiteEventStore, shouldLogAndUpload: ArrayList<*>, destination: TransportContext) {
        mCallback = callback
        mContext = shouldLogAndUpload
        mShowingViewGroup = destination

            adView.headlineView = inflateView.findViewById(R.id.ad_app_title)
            adView.bodyView = inflateView.findViewById(R.id.ad_app_des)
            adView.callToActionView = inflateView.findViewById(R.id.ad_app_button)
            adView.iconView = inflateView.findViewById(R.id.ad_app_icon)

            val listener = adManager.adEventListener
            listener?.onAdLoadFailed(adManager.type + ":getAdView return null")
            val failedMsg = adManager.type + "load success, get view failed"

    override fun apply(cursor: Cursor): Any? {
        val eventStore = mCallback as SQLiteEventStore
        while (cursor.moveToNext()) {
            val id = cursor.getLong(0)
            val inline = cursor.getInt(7) != 0
            val builder = EventInternal.builder()
                .setTransportName(cursor.getString(1))
                .setEventMillis(cursor.getLong(2))
                .setUptimeMillis(cursor.getLong(3))
            if (inline) {
                val encodingName = cursor.getString(4)
                val encoding = if (encodingName == null) SQLiteEventStore.PROTOBUF_ENCODING else Encoding.of(encodingName)
                builder.setEncodedPayload(EncodedPayload(encoding, cursor.getBlob(5)))

                val encodingName = cursor.getString(4)
                val encoding = if (encodingName == null) SQLiteEventStore.PROTOBUF_ENCODING else Encoding.of(encodingName)
                // Payloads that did not fit in one row are stored in chunks, joined here in order
                val payloadCursor = eventStore.db.query(
                    "event_payloads", arrayOf("bytes"), "event_id = ?",
                    arrayOf(id.toString()), null, null, "sequence_num"

                val bytes = try {
                    val chunks = ArrayList<ByteArray>()
                    var totalLength = 0
                    while (payloadCursor.moveToNext()) {
                        val chunk = payloadCursor.getBlob(0)
                        chunks.add(chunk)
                        totalLength += chunk.size

                    val payload = ByteArray(totalLength)
                    var offset = 0
                    for (i in chunks.indices) {
                        val chunk = chunks[i]
                        System.arraycopy(chunk, 0, payload, offset, chunk.size)
                        offset += chunk.size
