/*
 * Logs the reboot reply at warning level, whatever its status; nothing else is done with it.
 */
package bracelet.sync;

import app.bean.BaseResponse;
import callback.DataResponseListener;
import app.webbridge.AppLog;

/**
 * 重启手环响应处理器
 */
public final class RebootResponseHandler implements DataResponseListener {
    @Override
    public final void onDataResponse(BaseResponse response) {
        AppLog.w("ZT5-BraceletManager", "reboot:" + response);
    }
}
