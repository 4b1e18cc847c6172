/*
 * Reports whether the app is debuggable, checked once on first read.
 */
package debug

import com.evlalor.emojigif.MyApp
import core.DensityUtils

object DebugFlags {
    val isDebug: Boolean by lazy { DensityUtils.isDebuggable(MyApp.getAppContext()) }
}
