/*
 * Zero-parameter fun interface, so lambdas convert to it and instances can be called directly.
 */
package app.functions

fun interface ZeroArgFunction<R> : Function<R> {
    operator fun invoke(): R
}
