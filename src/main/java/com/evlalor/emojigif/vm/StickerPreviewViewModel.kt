/*
 * Declares an empty view model with nothing beyond BaseViewModel.
 */
package com.evlalor.emojigif.vm

class StickerPreviewViewModel : BaseViewModel() {}
