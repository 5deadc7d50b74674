package common

// Kind 1 builds; build() gives the kind 0 settings. -1 is unset.
class AudioSettingsBuilder(@JvmField val kind: Int) {
  @JvmField var source = -1
  @JvmField var captureSampleRate = -1
  @JvmField var encodeSampleRate = -1
  @JvmField var channelCount = -1
  @JvmField var sourceFormat = -1

  /**
   * Copies all five fields as they are, -1 included, into a new kind-0 instance; later changes to
   * the builder do not reach it.
   */
  fun build() = AudioSettingsBuilder(0).also {
    it.source = source
    it.captureSampleRate = captureSampleRate
    it.encodeSampleRate = encodeSampleRate
    it.channelCount = channelCount
    it.sourceFormat = sourceFormat
  }
}
