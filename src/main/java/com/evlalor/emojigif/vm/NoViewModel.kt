package com.evlalor.emojigif.vm

// the view model of a screen that needs none of its own
class NoViewModel : BaseViewModel()
