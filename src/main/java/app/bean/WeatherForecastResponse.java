/*
 * Read-action response for a weather forecast query; success is set from the payload, which is
 * logged under the Jxr35 tag.
 */
package app.bean;

import android.util.Log;

/**
 * 描述：查询天气预报结果
 */
public final class WeatherForecastResponse extends ActionResponse {
    public boolean success = false;

    @Override
    public final void handleData(byte[] bytes) {
        Log.i("Jxr35", "WeatherForecastRsp.. readSubData: " + util.ByteConverter.byteArrayToString(bytes));
        // handleData runs only for read actions, so success stays false for write or delete
        // responses.
        success = bytes[0] == 0x1A;
    }

    /**
     * Returns the success.
     *
     * @return 是否发送成功,true:成功,false:失败
     */
    public boolean isSuccess() {
        return success;
    }

    @Override
    public String toString() {
        return "WeatherForecastRsp{" +
                "isSuccess=" + success +
                ", status=" + status +
                '}';
    }
}
