/*
 * Exception an audio stream's start throws, wrapping the underlying cause.
 */
package audio

class AudioStreamException(message: String?, cause: Throwable? = null) : Exception(message, cause)
