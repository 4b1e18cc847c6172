package tasks

/** The app's fetch schedule: when its config was last updated (-1: never) and how many updates it made. */
class TaskScheduler private constructor() {
    class Config {
        @JvmField
        var lastUpdate: Long = -1L

        @JvmField
        var count: Int = 0
    }

    @JvmField
    val config = Config()

    companion object {
        private val instance = TaskScheduler()

        @JvmStatic
        fun getInstance(): TaskScheduler = instance
    }
}
