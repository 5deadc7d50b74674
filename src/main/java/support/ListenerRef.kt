package support

// A listener and its key; clearing both detaches it.
class ListenerRef(var listener: Any?, var key: Any?)
