/*
 * Tests that LocationClient picks its binder transaction for a location update request from the
 * declared version of the "location_updates_with_callback" feature. Each test sends twice with the
 * same CallbackKey through TaskDispatcher. Version 1 should use transaction 88 and store a new
 * listener for each send. Version 0 should use transaction 59 and keep one
 * LocationCallbackWrapper, pointing it at the newest ListenerRef and clearing the old ref's key.
 */
package jobs.ui

import app.dispatch.TaskDispatcher
import app.keystore.CallbackHolder
import com.google.android.gms.location.LocationRequest
import features.ApiFeature
import location.LocationCallbackWrapper
import location.LocationClient
import location.LocationServiceStandIn
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import remote.CallbackKey
import support.ListenerRef
import tasks.TaskCompletion

@RunWith(RobolectricTestRunner::class)
class LocationUpdatesTest {
  private val far = LocationServiceStandIn()
  private val key = CallbackKey(this, "L")

  private fun client(version: Long) = LocationClient(far, arrayOf(ApiFeature("location_updates_with_callback", version)))

  private fun send(client: LocationClient): ListenerRef {
    val ref = ListenerRef(this, key)
    val task = TaskCompletion()
    TaskDispatcher(1, LocationRequest(500), CallbackHolder(ref)).accept(client, task)
    assertTrue(task.isComplete)
    return ref
  }

  @Test fun callbackPath() {
    val client = client(1)
    send(client)
    val first = client.listeners[key]
    send(client)
    assertNotSame(first, client.listeners[key])
    assertEquals(listOf(88 to 500L, 88 to 500L), far.received)
  }

  @Test fun olderPathReusesWrapper() {
    val client = client(0)
    val old = send(client)
    val wrapper = client.listeners[key] as LocationCallbackWrapper
    val ref = send(client)
    assertSame(wrapper, client.listeners[key])
    assertSame(ref, wrapper.holder.ref)
    assertNull(old.key)
    assertEquals(listOf(59 to 500L, 59 to 500L), far.received)
  }
}
