package location

import android.app.PendingIntent
import android.os.Binder
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import android.os.Parcelable
import app.keystore.CallbackHolder
import binder.RemoteStub
import com.google.android.gms.location.LocationRequest
import features.ApiFeature
import tasks.TaskCompletion

// Client of the Play services location service: its binder, the features it offers, and the
// callback wrapper registered for each listener key.
class LocationClient(private val binder: IBinder, private val features: Array<ApiFeature>?) {
  val listeners: MutableMap<Any, Any?> = HashMap()

  fun availableFeatures() = features

  fun service(): IInterface = LocationService(binder)
}

class LocationService(remote: IBinder) : RemoteStub(remote, DESCRIPTOR) {
  companion object {
    const val DESCRIPTOR = "com.google.android.gms.location.internal.IGoogleLocationManagerService"
  }
}

// The binder through which the service reaches the listener of holder.
class LocationCallbackWrapper(val holder: CallbackHolder) : Binder()

// Registers a receiver of the given type: the callback replacing previous, a listener binder, and the listener's tag.
class LocationReceiver(
  private val type: Int, private val previous: IBinder?, private val callback: IBinder, private val listener: IBinder?,
  private val tag: String
) : Parcelable {
  override fun describeContents() = 0

  override fun writeToParcel(p: Parcel, flags: Int) {
    p.writeInt(type)
    p.writeStrongBinder(previous)
    p.writeStrongBinder(callback)
    p.writeStrongBinder(listener)
    p.writeString(tag)
  }
}

// A request with the clients it is made for, four options and the oldest location age accepted.
class LocationRequestWrapper(
  private val request: LocationRequest, private val clients: List<String>?, a: Boolean, b: Boolean, c: Boolean, d: Boolean,
  private val maxAgeMillis: Long
) : Parcelable {
  private val options = booleanArrayOf(a, b, c, d)

  override fun describeContents() = 0

  override fun writeToParcel(p: Parcel, flags: Int) {
    ParcelUtils.writeParcelable(p, request)
    p.writeStringList(clients)
    p.writeBooleanArray(options)
    p.writeLong(maxAgeMillis)
  }
}

// An update operation (1 = request updates) delivered to a listener, a callback or an intent, answered through result.
class LocationUpdateRequest(
  private val operation: Int, private val request: LocationRequestWrapper?, private val listener: IBinder?,
  private val callback: IBinder?, private val intent: PendingIntent?, private val result: IBinder?, private val tag: String
) : Parcelable {
  override fun describeContents() = 0

  override fun writeToParcel(p: Parcel, flags: Int) {
    p.writeInt(operation)
    ParcelUtils.writeParcelable(p, request)
    p.writeStrongBinder(listener)
    p.writeStrongBinder(callback)
    PendingIntent.writePendingIntentOrNullToParcel(intent, p)
    p.writeStrongBinder(result)
    p.writeString(tag)
  }
}

object ParcelUtils {
  // A presence flag (1 or 0), then the value if there is one.
  fun writeParcelable(p: Parcel, value: Parcelable?) {
    p.writeInt(if (value == null) 0 else 1)
    value?.writeToParcel(p, 0)
  }
}

// Answered by the service with a status code in its first call, which settles the task with value.
open class StatusCallback(private val value: Any?, private val task: TaskCompletion) : Binder() {
  override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
    if (code != FIRST_CALL_TRANSACTION) return super.onTransact(code, data, reply, flags)
    task.setStatus(data.readInt(), value)
    return true
  }
}

// The status callback of a transaction 59 request; the wrapper stays registered whatever the status.
class ResultCallbackStub(task: TaskCompletion, wrapper: LocationCallbackWrapper) : StatusCallback(null, task)
