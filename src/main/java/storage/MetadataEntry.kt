/*
 * A name and a value; a plain class, so equality is by identity.
 */
package storage

class MetadataEntry(val name: String, val value: String)
