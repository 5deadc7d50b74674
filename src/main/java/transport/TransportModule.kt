package transport

object TransportModule {
  // Nothing to set up yet.
  @JvmStatic
  fun init() {
  }
}
