// Stand-in for BRV's global settings object (com.github.liangjingkanji:BRV, served only by JitPack, not here).
package com.drake.brv

object BRV {
    /**
     * Id of the data-binding variable an item's model is bound to (the app's item layouts call it `m`). While it is
     * -1 no variable is set; when set, BindingAdapter puts each model into the holder's ViewDataBinding after onBind.
     */
    @JvmStatic
    var modelId: Int = -1
}
