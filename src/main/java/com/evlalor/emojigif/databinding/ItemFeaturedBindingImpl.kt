/*
 * Binds one MergeImage to a featured-item layout made of a root ConstraintLayout and a
 * ResizableImageView named ivPhoto. Calling setM stores the image and sets dirty bit 0x1, and
 * invalidateAll sets bit 0x2; both then request a rebind. executeBindings takes and clears the
 * flags under the lock, then copies the image's aspect ratio onto ivPhoto and loads its showUrl
 * with Glide. A null MergeImage binds an aspect ratio of 0 and a null URL.
 */
package com.evlalor.emojigif.databinding

import android.content.Context
import android.util.SparseIntArray
import android.view.View

import androidx.annotation.NonNull
import androidx.annotation.Nullable
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

import com.bumptech.glide.Glide

class ItemFeaturedBindingImpl : ItemFeaturedBinding {

    companion object {

        @Nullable
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null

        @Nullable
        private val sViewsWithIds: SparseIntArray? = null

    }

    // views
    @NonNull
    private val mboundView0: androidx.constraintlayout.widget.ConstraintLayout

    // variables
    private var mDirtyFlags = -1L

    /**
     * Maps the two views under root into an array, with the root layout at index 0 and ivPhoto at
     * index 1, and passes it to the private constructor.
     */
    constructor(
        @Nullable bindingComponent: DataBindingComponent?,
        @NonNull root: View
    ) : this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds))

    private constructor(
        @Nullable bindingComponent: DataBindingComponent?,
        @NonNull root: View,
        @NonNull bindings: Array<Any?>
    ) : super(bindingComponent, root, 0, bindings[1] as com.evlalor.emojigif.tenor.view.ResizableImageView) {
        ivPhoto.tag = null
        mboundView0 = bindings[0] as androidx.constraintlayout.widget.ConstraintLayout
        mboundView0.tag = null
        setRootTag(root)
        // Marks everything dirty, so the first executeBindings pass runs even if setM is never
        // called.
        invalidateAll()
    }

    /**
     * {@inheritDoc}
     */
    override fun invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so any pending bits are replaced by 0x2; the 0x3 mask in
            // executeBindings covers this bit and the setM bit.
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    /**
     * {@inheritDoc}
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * {@inheritDoc}
     */
    override fun setVariable(variableId: Int, @Nullable variable: Any?): Boolean {
        var variableSet = true
        // Only id 2 is accepted; any other id returns false, so the caller knows nothing was set.
        if (2 == variableId) {
            setM(variable as com.evlalor.emojigif.tenor.model.MergeImage?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun setM(@Nullable mergeImage: com.evlalor.emojigif.tenor.model.MergeImage?) {
        this.mM = mergeImage
        synchronized(this) {
            mDirtyFlags = mDirtyFlags.or(0x1L)
        }
        notifyPropertyChanged(2)
        super.requestRebind()
    }

    /**
     * {@inheritDoc}
     */
    override fun onFieldChange(localFieldId: Int, @Nullable obj: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun executeBindings() {
        var mergeImageViewAspectRatio = 0f
        var mergeImageUrl: String? = null
        var dirtyFlags = 0L
        // Reading and clearing the flags in one locked step means a setM that arrives during
        // binding sets a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0x0L
        }
        val mergeImage = this.mM

        // After only setM the flags are 0x1, and 0x1 and 0x3 = 0x1, which is nonzero, so the view
        // is rebound; after the constructor they are 0x2 and it is rebound as well.
        if ((dirtyFlags and 0x3L) != 0L) {
            if (mergeImage != null) {
                // read mergeImage.viewAspectRatio
                mergeImageViewAspectRatio = mergeImage.viewAspectRatio
            }
            if (mergeImage != null) {
                // read mergeImage.showUrl
                mergeImageUrl = mergeImage.showUrl
            }
        }
        if ((dirtyFlags and 0x3L) != 0L) {
            this.ivPhoto.viewAspectRatio = (mergeImageViewAspectRatio)
            val ivPhoto = this.ivPhoto
            val context: Context = ivPhoto.context
            // into() replaces any earlier Glide request on ivPhoto, so a rebind with a new URL
            // cancels the old load.
            Glide.with(context).load(mergeImageUrl as Any?).error(0).placeholder(0).into(ivPhoto)
        }
    }
}
