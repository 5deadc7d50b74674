package readers

import android.database.Cursor
import storage.DbFunction
import storage.MetadataEntry

// Reads (event_id, name, value) rows into a set of entries per event id.
class MetadataCursorReader(private val map: MutableMap<Long, Set<MetadataEntry>>) : DbFunction {
  override fun apply(o: Any?): Any? {
    val cursor = o as Cursor
    while (cursor.moveToNext()) {
      val id = cursor.getLong(0)
      val set = map[id] as HashSet<MetadataEntry>? ?: HashSet<MetadataEntry>().also { map[id] = it }
      set.add(MetadataEntry(cursor.getString(1), cursor.getString(2)))
    }
    return null
  }
}
