package binder

import android.os.IBinder
import android.os.IInterface
import android.os.Parcel

// Proxy of a remote binder interface: each call is one transaction starting with the interface token.
open class RemoteStub(private val remote: IBinder, private val descriptor: String) : IInterface {
  override fun asBinder() = remote

  fun obtainData(): Parcel = Parcel.obtain().apply { writeInterfaceToken(descriptor) }

  // Sends the call, throws what the far end reported, and recycles both parcels.
  fun transact(code: Int, data: Parcel) {
    val reply = Parcel.obtain()
    try {
      remote.transact(code, data, reply, 0)
      reply.readException()
    } finally {
      data.recycle()
      reply.recycle()
    }
  }
}
