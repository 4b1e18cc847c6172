/*
 * Bridges ImageDecoder's header-decoded callback to native code: each callback passes the decoder,
 * image info and source, with the pointer fixed at construction, to FlutterJNI.a.
 */
package app.imagedecode;

import android.graphics.ImageDecoder;

import io.flutter.embedding.engine.FlutterJNI;

public final class HeaderDecodedListener implements ImageDecoder.OnHeaderDecodedListener {
    public final long nativePtr;

    public HeaderDecodedListener(long nativePtr) {
        this.nativePtr = nativePtr;
    }

    public final void onHeaderDecoded(ImageDecoder imageDecoder, ImageDecoder.ImageInfo imageInfo, ImageDecoder.Source source) {
        FlutterJNI.a(this.nativePtr, imageDecoder, imageInfo, source);
    }
}
