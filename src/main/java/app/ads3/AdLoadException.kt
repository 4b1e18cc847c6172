/*
 * Defines an Exception subclass whose message may be null.
 */
package app.ads3

internal class AdLoadException(message: String?) : Exception(message)
