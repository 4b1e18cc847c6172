/*
 * Single-parameter fun interface, so lambdas convert to it and instances can be called directly.
 */
package app.functions

fun interface OneArgFunction<P1, R> : Function<R> {
    operator fun invoke(p1: P1): R
}
