/*
 * Logs at debug level under "TransportRuntime." plus tag, with one argument formatted into format.
 */
package e5;

import android.util.Log;

public final class TransportLog {
    public static void debug(String tag, String format, Object arg) {
        Log.d("TransportRuntime." + tag, String.format(format, arg));
    }
}
