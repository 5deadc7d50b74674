/*
 * Marker type for encoded output, held in MediaEncoder.pendingFrames.
 */
package encoder

interface EncodedFrame
