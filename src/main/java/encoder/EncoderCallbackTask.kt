/*
 * Exposes one MediaEncoder reference as a Java field and has no behaviour.
 */
package encoder

class EncoderCallbackTask(@JvmField val encoder: MediaEncoder)
