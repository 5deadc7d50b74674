package tasks

// Completion of a Play services call, settled once by the service's status code (0 = success).
class TaskCompletion {
  var isComplete = false
    private set
  var result: Any? = null
    private set
  var failure: Exception? = null
    private set

  @Synchronized
  fun setStatus(code: Int, value: Any?) {
    if (isComplete) return
    isComplete = true
    if (code == 0) result = value else failure = IllegalStateException("Status code $code")
  }
}
