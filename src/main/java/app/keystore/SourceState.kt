/*
 * Whether the recorder's source is active; VideoRecorder starts at INACTIVE.
 */
package app.keystore

enum class SourceState { ACTIVE, INACTIVE }
