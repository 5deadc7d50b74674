package shared

// Nothing to set up here.
object CameraModule {
  @JvmStatic
  fun init() {}
}
