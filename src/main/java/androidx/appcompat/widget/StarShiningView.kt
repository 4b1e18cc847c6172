package androidx.appcompat.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** Backdrop over the rate dialogs (layout_rate_dialog, layout_rate_dialog_rtl); nothing drives it from code. */
class StarShiningView(context: Context, attrs: AttributeSet?) : View(context, attrs)
