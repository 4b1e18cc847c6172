/*
 * Adds a suppressed exception to a cause, reading the Android SDK level by reflection so it also
 * runs off Android; below API 19 it defers to PlatformSupport.
 */
package errors

import java.lang.reflect.Field
import platform.PlatformSupport

internal open class SuppressingThrowable : PlatformSupport() {
    public final override fun addSuppressed(cause: Throwable, exception: Throwable) {
        val version = SdkVersion.SDK_INT
        if (version != null && version < 19) {
            super.addSuppressed(cause, exception)
        } else {
            cause.addSuppressed(exception)
        }
    }

    object SdkVersion {
        internal val SDK_INT: Int? = try {
            val buildClass = Class.forName("android.os.Build\$VERSION")
            val sdkIntField: Field = buildClass.getField("SDK_INT")
            // Null off Android or when the field is not a positive Int, and then addSuppressed is
            // called on the cause directly.
            val sdkInt: Int? = sdkIntField.get(null) as? Int
            sdkInt?.takeIf { it > 0 }
        } catch (t: Throwable) {
            null
        }
    }
}
