/*
 * Marker interface typing a six-parameter function; it declares no invoke method.
 */
package app.functions

interface SixArgFunction<P1, P2, P3, P4, P5, P6, R> : Function<R>
