// Stand-in of the bracelet's vendor BLE SDK for this build: the callback of a command, handed the parsed response.
package callback;

import app.bean.BaseResponse;

public interface DataResponseListener {
    void onDataResponse(BaseResponse response);
}
