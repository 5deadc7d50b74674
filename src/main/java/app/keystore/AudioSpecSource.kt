/*
 * An empty class with no state or members.
 */
package app.keystore

class AudioSpecSource
