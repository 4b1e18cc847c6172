package com.evlalor.emojigif.vm

/** View model of the home screen and its per-pack tabs. */
class StickerPackListViewModel : BaseViewModel()
