package com.evlalor.emojigif.widget

import android.content.Context
import android.util.AttributeSet
import pl.droidsonroids.gif.GifImageView

/** Image view of the sticker and GIF layouts; a GIF source or drawable set on it animates. */
class NewGifImageView(context: Context, attrs: AttributeSet?) : GifImageView(context, attrs)
