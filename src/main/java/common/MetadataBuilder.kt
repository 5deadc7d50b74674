/*
 * An empty class with no state or members.
 */
package common

class MetadataBuilder
