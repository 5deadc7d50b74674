package com.google.android.datatransport.runtime.backends

import android.app.Service
import android.content.Intent
import android.os.IBinder

// Carries the backend: meta-data in the manifest; never bound.
class TransportBackendDiscovery : Service() {
  override fun onBind(intent: Intent?): IBinder? = null
}
