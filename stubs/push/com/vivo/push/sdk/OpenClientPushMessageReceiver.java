// Stand-in of the vivo push SDK's OpenClientPushMessageReceiver (not served): reads what the SDK broadcasts (the registration id, a pass-through message, a notification shown in the foreground or clicked) and calls the matching callback; the click's own handling opens the app's launcher screen with the notification's parameters as extras.
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.model.UnvarnishedMessage;

import java.util.HashMap;
import java.util.Map;

public abstract class OpenClientPushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_RECEIVE = "com.vivo.pushclient.action.RECEIVE";
    public static final String KEY_TYPE = "type";
    public static final String KEY_REG_ID = "regId";
    public static final String TYPE_REG_ID = "regId";
    public static final String TYPE_TRANSMISSION = "transmission";
    public static final String TYPE_FOREGROUND = "foreground";
    public static final String TYPE_CLICKED = "clicked";

    @Override
    public final void onReceive(Context context, Intent intent) {
        String type = intent.getStringExtra(KEY_TYPE);
        if (TYPE_REG_ID.equals(type)) {
            onReceiveRegId(context, intent.getStringExtra(KEY_REG_ID));
            return;
        }
        Map<String, String> params = new HashMap<>();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (value instanceof String && !KEY_TYPE.equals(key)) {
                    params.put(key, (String) value);
                }
            }
        }
        if (TYPE_TRANSMISSION.equals(type)) {
            onTransmissionMessage(context, new UnvarnishedMessage(params.get("message")));
        } else if (TYPE_FOREGROUND.equals(type)) {
            onForegroundMessageArrived(new UPSNotificationMessage(params));
        } else if (TYPE_CLICKED.equals(type)) {
            onNotificationMessageClicked(context, new UPSNotificationMessage(params));
        }
    }

    public void onReceiveRegId(Context context, String regId) {
    }

    public void onTransmissionMessage(Context context, UnvarnishedMessage message) {
    }

    public void onForegroundMessageArrived(UPSNotificationMessage message) {
    }

    public void onNotificationMessageClicked(Context context, UPSNotificationMessage message) {
        if (context == null) {
            return;
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (message != null) {
                for (Map.Entry<String, String> entry : message.getParams().entrySet()) {
                    launch.putExtra(entry.getKey(), entry.getValue());
                }
            }
            context.startActivity(launch);
        }
    }
}
