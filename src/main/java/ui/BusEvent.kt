package ui

// one message on a view model's event bus: what happened and its values
class BusEvent {
    @JvmField
    var type: Int = 0

    @JvmField
    var args: Array<Any?> = arrayOf()
}
