package app.functions

interface ZeroArgFunction<R> : Function<R> {
    operator fun invoke(): R
}
