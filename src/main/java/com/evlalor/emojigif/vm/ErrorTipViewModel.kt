/*
 * Declares an empty view model that adds nothing to BaseViewModel.
 */
package com.evlalor.emojigif.vm

class ErrorTipViewModel : BaseViewModel() {}
