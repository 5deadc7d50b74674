/*
 * A status update carrying a recording's output string and its recorded byte count.
 */
package app.keystore

class StatusChangeEvent(@JvmField val outputOptions: String, @JvmField val recordedBytes: Long)
