/*
 * Empty interface that gives its implementers no methods.
 */
package encoder

interface EncoderListener
