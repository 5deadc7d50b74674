/*
 * Opens or creates a SQLite database with four tables and offers helpers that run a function
 * inside a transaction, read a cursor that is closed afterwards, and find the row id of a
 * transport context. The events table points to transport_contexts through context_id, and
 * event_payloads and event_metadata point to events through event_id. inTransaction and readCursor
 * both take a DbFunction, so callers write only the query logic and leave transaction and cursor
 * handling to the store.
 */
package storage;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import java.util.ArrayList;
import java.util.Arrays;

/** SQLite store of transport contexts, events, their payload chunks and metadata. */
public class EventStore {
    /**
     * An Encoding named "proto"; it equals any other Encoding with that name.
     */
    public static final y3.Encoding DEFAULT_ENCODING = new y3.Encoding("proto");

    public final h4.EventStoreConfig config;
    private final SQLiteDatabase db;

    public EventStore(Context context, h4.EventStoreConfig config) {
        this.config = config;
        // Mode 0 is Context.MODE_PRIVATE.
        db = context.openOrCreateDatabase("transport_events.db", 0, null);
        // CREATE TABLE IF NOT EXISTS leaves existing tables and rows alone, so the constructor can
        // run on every start without losing data.
        db.execSQL("CREATE TABLE IF NOT EXISTS transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT, priority INTEGER, next_request_ms INTEGER, extras TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS events (_id INTEGER PRIMARY KEY, context_id INTEGER, transport_name TEXT, timestamp_ms INTEGER, uptime_ms INTEGER, payload_encoding TEXT, payload BLOB, code INTEGER, num_attempts INTEGER, inline BOOLEAN)");
        db.execSQL("CREATE TABLE IF NOT EXISTS event_payloads (event_id INTEGER, sequence_num INTEGER, bytes BLOB)");
        db.execSQL("CREATE TABLE IF NOT EXISTS event_metadata (_id INTEGER PRIMARY KEY, event_id INTEGER, name TEXT, value TEXT)");
    }

    public SQLiteDatabase a() {
        return db;
    }

    public Object inTransaction(DbFunction fn) {
        // The work commits only if fn returns; if fn throws, endTransaction rolls it back and the
        // exception propagates.
        db.beginTransaction();
        try {
            Object result = fn.apply(db);
            // This must come after fn and before endTransaction, or the work is rolled back.
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    public static Object readCursor(Cursor cursor, DbFunction fn) {
        try {
            return fn.apply(cursor);
        } finally {
            // The cursor is closed even when fn throws.
            cursor.close();
        }
    }

    public static Long findContextId(SQLiteDatabase db, model.EventContext ctx) {
        // Priority is stored by its ordinal, so DEFAULT matches rows whose priority is 0.
        ArrayList<String> args = new ArrayList<>(Arrays.asList(ctx.a, String.valueOf(k4.PriorityMapping.toInt(ctx.c))));
        String where = "backend_name = ? and priority = ? and extras ";
        // SQL "= NULL" never matches, so null extras need an "is null" test and no bound argument.
        if (ctx.b == null) {
            where += "is null";
        } else {
            where += "= ?";
            // Flag 0 is Base64.DEFAULT, which wraps lines, so extras match only if they were
            // stored with the same flags; toString uses NO_WRAP only for display.
            args.add(Base64.encodeToString(ctx.b, 0));
        }
        Cursor cursor = db.query("transport_contexts", new String[]{"_id"}, where, args.toArray(new String[0]), null, null, null);
        // Returns the first matching _id, or null when no row matches.
        return (Long) readCursor(cursor, c -> ((Cursor) c).moveToNext() ? (Long) ((Cursor) c).getLong(0) : null);
    }
}
