/*
 * Callback interface that receives each new value as an Object.
 */
package k0;

public interface Observer {
    void onNewData(Object value);
}
