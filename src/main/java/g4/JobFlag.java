/*
 * Conditions that an upload job can require, collected in PriorityConfig's flag set.
 */
package g4;

public enum JobFlag {
    NETWORK_UNMETERED, DEVICE_CHARGING, DEVICE_IDLE
}
