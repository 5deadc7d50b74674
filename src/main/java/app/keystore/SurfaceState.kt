/*
 * Whether an encoder's input surface exists; EncoderHolder starts at PENDING and sets READY.
 */
package app.keystore

enum class SurfaceState { PENDING, READY }
