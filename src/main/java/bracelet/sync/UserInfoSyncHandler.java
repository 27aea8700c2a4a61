/*
 * Keeps the gender, age, height and weight passed to the constructor and, when the reply arrives,
 * logs those values if the status is 0, or logs the status as an error otherwise.
 */
package bracelet.sync;

import app.bean.BaseResponse;
import callback.DataResponseListener;
import app.webbridge.AppLog;

/**
 * 用户信息同步响应处理器
 */
public final class UserInfoSyncHandler implements DataResponseListener {
    public final int gender;
    public final int age;
    public final int height;
    public final int weight;

    public UserInfoSyncHandler(int gender, int age, int height, int weight) {
        this.gender = gender;
        this.age = age;
        this.height = height;
        this.weight = weight;
    }

    @Override
    public final void onDataResponse(BaseResponse response) {
        // Only status 0 counts as success; any other value, negative ones included, takes the
        // error branch.
        if (response.getStatus() == 0) {
            // 同步用户信息成功
            AppLog.d("ZT5-BraceletManager", "同步用户信息成功: 性别=" + gender + ", 年龄=" + age + ", 身高=" + height + ", 体重=" + weight);
        } else {
            AppLog.e("ZT5-BraceletManager", "同步用户信息失败: status=" + response.getStatus());
        }
    }
}
