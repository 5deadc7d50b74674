/*
 * Robolectric tests for event storage, upload job scheduling and the transport factories. store
 * opens an EventStore on the app's database with a size limit and a batch size, and counts reads
 * the row count of four tables so a single assertion covers what was written. jobs lists the
 * JobScheduler jobs pending at that point.
 */
package jobs.transport

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.database.DatabaseUtils
import app.dispatch.TaskDispatcher
import app.keystore.KeyStoreCipher
import app.keystore.g0_2
import com.google.android.datatransport.cct.CctBackendFactory
import common.InstanceSource
import di.ContextHolder
import g4.PriorityConfig
import g4.JobFlag.*
import internal.StoreHolder
import model.EventContext
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import storage.EventStore
import storage.StoredEvent
import upload.UploadScheduler
import y3.Priority

@RunWith(RobolectricTestRunner::class)
class TransportTest {
  private val app = RuntimeEnvironment.getApplication()
  private val ctx = EventContext("cct", byteArrayOf(1), Priority.DEFAULT)
  private val hi = EventContext("cct", byteArrayOf(1), Priority.HIGH)
  /**
   * HIGH carries three job flags that show up as unmetered network, charging and idle
   * requirements; DEFAULT carries none.
   */
  private val cfg = g4.SchedulerConfig(mapOf(Priority.DEFAULT to PriorityConfig(1000, 5000, setOf()), Priority.HIGH to PriorityConfig(10, 100, setOf(NETWORK_UNMETERED, DEVICE_CHARGING, DEVICE_IDLE))))

  private fun store(max: Long = 1 shl 20, batch: Int = 9) = EventStore(app, h4.EventStoreConfig(max, 4, batch))
  private fun bytes(n: Int) = ByteArray(n) { it.toByte() }
  private fun event(n: Int, vararg meta: Pair<String, String>) =
    b4.TransportEvent("t", 7, b4.EncodedPayload(EventStore.DEFAULT_ENCODING, bytes(n)), 1, 2, mapOf(*meta))
  private fun save(s: EventStore, e: b4.TransportEvent) = s.inTransaction(KeyStoreCipher(20, s, ctx, e, false))
  private fun counts(s: EventStore) =
    listOf("transport_contexts", "events", "event_payloads", "event_metadata").map { DatabaseUtils.queryNumEntries(s.a(), it) }
  private fun jobs() = app.getSystemService(JobScheduler::class.java)!!.allPendingJobs

  /**
   * Storing a one-byte event writes one context and one event row but no payload or metadata rows,
   * and schedules one job with attemptNumber 1.
   */
  @Test
  fun storeAndSchedule() {
    val s = store()
    KeyStoreCipher(0, f4.DefaultScheduler(s, KeyStoreCipher(17, app, s, cfg, false)), ctx, event(1), false).g()
    assertEquals(listOf(1L, 1L, 0L, 0L), counts(s))
    assertEquals(1, jobs().single().extras.getInt("attemptNumber"))
  }

  @Test
  fun persist() {
    val s = store()
    // The first stored event gets id 1; the two events leave three payload rows and one metadata
    // row.
    assertEquals(1L, save(s, event(3, "k" to "v")))
    save(s, event(10))
    assertEquals(listOf(1L, 2L, 3L, 1L), counts(s))
    // A store limited to 1 byte refuses the write with -1 and the row counts stay the same.
    assertEquals(-1L, save(EventStore(app, h4.EventStoreConfig(1, 4, 9)), event(1)))
    assertEquals(listOf(1L, 2L, 3L, 1L), counts(s))
  }

  /**
   * Batch size 2 limits the query to the first two events in insertion order, with metadata and
   * payload restored; the HIGH context has no events.
   */
  @Test
  fun load() {
    val s = store(batch = 2)
    save(s, event(3, "k" to "v"))
    save(s, event(10))
    save(s, event(1))
    val got = TaskDispatcher(StoreHolder(s), ctx, 0, false).queryEvents() as List<StoredEvent>
    assertEquals(2, got.size)
    assertEquals(mapOf("k" to "v"), got[0].event.metadata)
    assertArrayEquals(bytes(3), got[0].event.encodedPayload.bytes)
    assertArrayEquals(bytes(10), got[1].event.encodedPayload.bytes)
    assertEquals(listOf<Any>(), TaskDispatcher(StoreHolder(s), hi, 0, false).queryEvents())
  }

  @Test
  fun schedule() {
    val up = KeyStoreCipher(17, app, store(), cfg, false)
    up.scheduleUpload(hi, 2, false)
    // A lower attempt number does not replace the pending job, so attemptNumber stays 2.
    up.scheduleUpload(hi, 1, false)
    var j = jobs().single()
    assertEquals(listOf(2, 20L, JobInfo.NETWORK_TYPE_UNMETERED, true, true, "AQ==\n"),
      listOf(j.extras.getInt("attemptNumber"), j.minLatencyMillis, j.networkType, j.isRequireCharging, j.isRequireDeviceIdle, j.extras.getString("extras")))
    // With the final argument true the job is replaced, giving attempt 1 and latency 10.
    up.scheduleUpload(hi, 1, true)
    j = jobs().single()
    assertEquals(listOf<Any>(1, 10L), listOf(j.extras.getInt("attemptNumber"), j.minLatencyMillis))
    up.scheduleUpload(ctx, 3, false)
    // A DEFAULT context gets its own job with a different id and no requirements.
    j = jobs().single { it.id != j.id }
    assertEquals(listOf(4000L, JobInfo.NETWORK_TYPE_ANY, false, false),
      listOf(j.minLatencyMillis, j.networkType, j.isRequireCharging, j.isRequireDeviceIdle))
    // The HIGH delay is capped at 100.
    assertEquals(100L, cfg.a(Priority.HIGH, 0, 65))
  }

  @Test
  fun buildContext() {
    assertEquals(Priority.LOW, KeyStoreCipher(0, "cct", null, Priority.LOW, false).buildEvent().c)
    // Each missing property is named in the message.
    val e = assertThrows(IllegalStateException::class.java) { KeyStoreCipher(0, null, null, null, false).buildEvent() }
    assertEquals("Missing required properties: backendName priority", e.message)
  }

  @Test
  fun encoder() {
    val rt = b4.TransportRuntime(null, null, null, null, null)
    val f = KeyStoreCipher(0, setOf(y3.Encoding("proto")), ctx, rt, false)
    // A supported encoding yields an encoder bound to the runtime; an unsupported one throws.
    assertSame(rt, f.createEncoder(y3.Encoding("proto"), null).runtime)
    assertThrows(IllegalArgumentException::class.java) { f.createEncoder(y3.Encoding("json"), null) }
  }

  /**
   * Each factory kind builds its object from providers, and the built parts come back in the same
   * positions.
   */
  @Test
  fun factories() {
    val s = store()
    val parts = listOf(f4.DefaultScheduler(s, null), i.Uploader(), g0_2(4, null))
    val rt = KeyStoreCipher(3, a0.SchedulerProvider(parts[0]), a0.w_2(1, parts[1]), g0_2(3, parts[2]), false).get() as b4.TransportRuntime
    assertEquals(parts, listOf(rt.scheduler, rt.uploader, rt.e))
    val up = KeyStoreCipher(14, b8.FixedInstanceProvider(app), b8.FixedInstanceProvider(s), u3.h(1, cfg), false).get() as KeyStoreCipher
    assertEquals(listOf(17, app, s, cfg), listOf(up.kind, up.primary, up.secondary, up.tertiary))
    assertSame(up, (TaskDispatcher(ContextHolder(app), InstanceSource(up), 13, false).get() as UploadScheduler).scheduler)
  }

  @Test
  fun backends() {
    // "cct" maps to the CCT backend factory; unknown names give null.
    val d = TaskDispatcher(app)
    assertTrue(d.getBackendFactory("cct") is CctBackendFactory)
    assertNull(d.getBackendFactory("x"))
  }

  @Test
  fun registerEncoder() {
    // Registering String moves its encoder from secondary to primary, and the call returns the
    // registry itself.
    val r = KeyStoreCipher(0)
    val enc = object : l6.ObjectEncoder {}
    (r.secondary as HashMap<Any, Any>)[String::class.java] = enc
    assertSame(r, r.registerEncoder(String::class.java, enc))
    assertEquals(listOf(mapOf(String::class.java to enc), mapOf()), listOf(r.primary, r.secondary))
  }
}
