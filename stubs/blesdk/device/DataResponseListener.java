// Stand-in of the bracelet's vendor BLE SDK for this build: the callback of a data request, handed the data the bracelet holds.
package device;

public interface DataResponseListener<T> {
    void onDataResponse(T data);
}
