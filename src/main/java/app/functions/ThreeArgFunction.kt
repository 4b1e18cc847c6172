/*
 * Marker interface typing a three-parameter function; it declares no invoke method.
 */
package app.functions

interface ThreeArgFunction<P1, P2, P3, R> : Function<R>
