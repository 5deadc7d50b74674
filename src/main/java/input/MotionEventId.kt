package input

// The id under which a motion event was stored.
class MotionEventId(val id: Long)
