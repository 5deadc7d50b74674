package upload

import android.content.Context
import app.keystore.KeyStoreCipher

// The application context and its upload scheduler (KeyStoreCipher kind 17).
class UploadScheduler(val context: Context, val scheduler: KeyStoreCipher)
