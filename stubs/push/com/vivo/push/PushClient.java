// Stand-in of the vivo push client SDK (not served): keeps this install's registration id and the on/off switch in the SDK's own preferences and answers the id queries.
package com.vivo.push;

import android.content.Context;
import android.content.SharedPreferences;

import com.vivo.push.listener.IPushActionListener;
import com.vivo.push.listener.IPushQueryActionListener;

public final class PushClient {
    private static PushClient instance;
    private final Context context;
    private PushConfig config;

    private PushClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new PushClient(context);
        }
        return instance;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("vivopush", Context.MODE_PRIVATE);
    }

    /**
     * Only keeps the config. The vivo SDK's initialize can throw VivoPushException, but this stub
     * never does.
     */
    public void initialize(PushConfig config) {
        this.config = config;
    }

    boolean initialized() {
        return config != null && config.agreed;
    }

    public void turnOnPush(IPushActionListener listener) {
        prefs(context).edit().putBoolean("disabled", false).apply();
        listener.onStateChanged(initialized() ? 0 : 101);
    }

    public void turnOffPush(IPushActionListener listener) {
        prefs(context).edit().putBoolean("disabled", true).apply();
        listener.onStateChanged(initialized() ? 0 : 101);
    }

    public void getRegId(IPushQueryActionListener listener) {
        String regId = prefs(context).getString("regId", null);
        if (regId == null) {
            listener.onFail(10001);
        } else {
            listener.onSuccess(regId);
        }
    }
}
