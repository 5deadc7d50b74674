package storage

import model.EventContext

// An event with its row id and context.
class StoredEvent(val id: Long, val context: EventContext, val event: b4.TransportEvent)
