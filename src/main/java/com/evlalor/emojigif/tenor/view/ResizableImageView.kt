package com.evlalor.emojigif.tenor.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.utils.widget.ImageFilterView

class ResizableImageView(context: Context, attrs: AttributeSet) : ImageFilterView(context, attrs) {

    var viewAspectRatio: Float = 1.0f

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var width = View.MeasureSpec.getSize(widthMeasureSpec)
        var height = (width / viewAspectRatio).toInt()
        val heightSpec = height.let { View.MeasureSpec.makeMeasureSpec(it, View.MeasureSpec.EXACTLY) }
        super.onMeasure(widthMeasureSpec, heightSpec)
    }

}
