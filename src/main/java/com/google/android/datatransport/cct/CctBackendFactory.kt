package com.google.android.datatransport.cct

// The backend factory named "cct" in the manifest.
class CctBackendFactory
