package dev.garvodor.decode;

/**
 * The app's native string decoder. Its native library is not part of this build, so {@link #a} stays false: hidden
 * strings are not decoded and BaseBindingActivity shows its verification dialog.
 */
public final class Decoder {
    /** True once the native decoder is loaded. */
    public static boolean a;

    static {
        try {
            System.loadLibrary("decode");
            a = true;
        } catch (Throwable e) {
            a = false;
        }
    }

    public static native byte[] decodeBytesNative(String text, String key);
}
