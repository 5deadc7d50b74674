// Stand-in for the Google Play services location service, the far end of LocationService's binder: it reads each
// update request (transaction 88 or 59), keeps its code and interval, and answers success to the callback it was given.
package location

import android.app.PendingIntent
import android.os.Binder
import android.os.IBinder
import android.os.Parcel

class LocationServiceStandIn : Binder() {
  val received = ArrayList<Pair<Int, Long>>()

  override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
    if (code != 88 && code != 59) return super.onTransact(code, data, reply, flags)
    data.enforceInterface(LocationService.DESCRIPTOR)
    val callback: IBinder
    if (code == 88) {
      data.readInt() // receiver present
      data.readInt()
      repeat(3) { data.readStrongBinder() }
      data.readString()
      data.readInt() // request present
      received.add(code to data.readLong())
      callback = data.readStrongBinder()
    } else {
      data.readInt() // update present
      data.readInt()
      data.readInt() // wrapper present
      data.readInt() // request present
      received.add(code to data.readLong())
      data.createStringArrayList()
      data.createBooleanArray()
      data.readLong()
      repeat(2) { data.readStrongBinder() }
      PendingIntent.readPendingIntentOrNullFromParcel(data)
      callback = data.readStrongBinder()
      data.readString()
    }
    val status = Parcel.obtain()
    status.writeInt(0)
    callback.transact(FIRST_CALL_TRANSACTION, status, null, FLAG_ONEWAY)
    status.recycle()
    reply?.writeNoException()
    return true
  }
}
