/*
 * Measures an image view so its height follows its width: the width the parent offers is divided
 * by viewAspectRatio and passed on as an exact height.
 */
package com.evlalor.emojigif.tenor.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.utils.widget.ImageFilterView

class ResizableImageView(context: Context, attrs: AttributeSet) : ImageFilterView(context, attrs) {

    var viewAspectRatio: Float = 1.0f

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        // A width of 300 with a ratio of 1.5 gives a height of 200.
        val height = (width / viewAspectRatio).toInt()
        val heightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        super.onMeasure(widthMeasureSpec, heightSpec)
    }

}
