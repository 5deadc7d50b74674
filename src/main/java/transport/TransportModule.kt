package transport

// Nothing to set up yet.
object TransportModule {
  @JvmStatic
  fun init() {}
}
