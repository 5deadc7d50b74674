package features

// An API the Play services side offers, at a version.
class ApiFeature(val name: String, private val version: Long) {
  fun version() = version
}
