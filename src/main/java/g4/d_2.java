/*
 * Flags that a priority's c_2 entry may hold in its set.
 */
package g4;

public enum d_2 {
    NETWORK_UNMETERED, DEVICE_CHARGING, DEVICE_IDLE
}
