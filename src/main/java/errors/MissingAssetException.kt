/*
 * An exception that carries only a message, with no cause or extra fields.
 */
package errors

class MissingAssetException(message: String) : Exception(message)
