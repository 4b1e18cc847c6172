/*
 * Marker interface typing a five-parameter function; it declares no invoke method.
 */
package app.functions

interface FiveArgFunction<P1, P2, P3, P4, P5, R> : Function<R>
