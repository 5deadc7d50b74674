package features

// A source of two readings.
interface TickSource {
  fun readValue(): Long

  fun readAltValue(): Long
}
