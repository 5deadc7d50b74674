package storage

// A function the event store runs on a database or a cursor.
interface DbFunction {
  fun apply(o: Any?): Any?
}
