// Stand-in of MiPush's PushMessageReceiver (the SDK is not served): reads what the SDK broadcasts (a command result, or a message that passed through, arrived as a notification or was clicked) and calls the matching callback; a clicked notification then opens the app's launcher screen with the message's extras, as MiPush does by default.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Every callback below runs inside onReceive on the main thread, whereas MiPush's own receiver
 * calls them off the UI thread.
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String KEY_COMMAND = "command";
    public static final String KEY_ARGUMENTS = "commandArguments";
    public static final String KEY_RESULT_CODE = "resultCode";
    public static final String KEY_MESSAGE_TYPE = "messageType";
    public static final String TYPE_PASS_THROUGH = "passThrough";
    public static final String TYPE_ARRIVED = "arrived";
    public static final String TYPE_CLICKED = "clicked";

    @Override
    public final void onReceive(Context context, Intent intent) {
        String command = intent.getStringExtra(KEY_COMMAND);
        if (command != null) {
            MiPushCommandMessage message = new MiPushCommandMessage(command,
                    intent.getStringArrayListExtra(KEY_ARGUMENTS), intent.getLongExtra(KEY_RESULT_CODE, 0L));
            if ("register".equals(command)) {
                onReceiveRegisterResult(context, message);
            }
            onCommandResult(context, message);
            return;
        }
        if (MiPushClient.prefs(context).getBoolean("disabled", false)) {
            return;
        }
        Map<String, String> extra = new HashMap<>();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (value instanceof String) {
                    extra.put(key, (String) value);
                }
            }
        }
        String type = extra.remove(KEY_MESSAGE_TYPE);
        MiPushMessage message = new MiPushMessage(extra.remove("content"), extra.remove("topic"), extra.remove("alias"), extra);
        if (TYPE_PASS_THROUGH.equals(type)) {
            onReceivePassThroughMessage(context, message);
        } else if (TYPE_ARRIVED.equals(type)) {
            onNotificationMessageArrived(context, message);
        } else if (TYPE_CLICKED.equals(type)) {
            onNotificationMessageClicked(context, message);
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (launch != null) {
                launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                for (Map.Entry<String, String> entry : extra.entrySet()) {
                    launch.putExtra(entry.getKey(), entry.getValue());
                }
                context.startActivity(launch);
            }
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
