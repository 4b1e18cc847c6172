package com.evlalor.emojigif.widget

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

/** Vertically scrolling container of the main screen's content (its lists scroll with it). */
class ScrollVerticalView(context: Context, attrs: AttributeSet?) : NestedScrollView(context, attrs)
