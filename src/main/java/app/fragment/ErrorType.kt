package app.fragment

/** What ErrorBottomSheet shows: no network (0), a general error (1), or an error without retry. */
enum class ErrorType {
    NETWORK, GENERAL, NO_RETRY
}
