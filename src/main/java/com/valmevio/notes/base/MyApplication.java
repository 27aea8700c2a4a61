package com.valmevio.notes.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.kongzue.dialogx.DialogX;
import com.tencent.mmkv.MMKV;

import java.io.File;

import app.webbridge.AppLog;
import app.webbridge.FileLoggingTree;
import com.valmevio.notes.util.WechatUtil;
import timber.log.Timber;

/**
 * The application: sets up logging, storage and the app-wide managers, and keeps the activity on
 * top.
 */
public class MyApplication extends Application {
    public static MyApplication instance;
    public static Activity currentActivity;
    public static final MyApplicationCompanion Companion = new MyApplicationCompanion();
    private boolean thirdpartySdkReady;

    public static final class MyApplicationCompanion {
        public MyApplication getInstance() {
            return instance;
        }
    }

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());
        Timber.plant(new FileLoggingTree(new File(getFilesDir(), "log")));
        MMKV.initialize(this);
        DialogX.init(this);
        initThirdpartySdk(true);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                currentActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (currentActivity == activity) {
                    currentActivity = null;
                }
            }
        });
    }

    /**
     * Sets up the third-party SDKs the screens call (WeChat), once per run.
     */
    public void initThirdpartySdk(boolean fromStart) {
        if (thirdpartySdkReady) {
            return;
        }
        thirdpartySdkReady = true;
        AppLog.i("ZT5-MyApplication", "initThirdpartySdk fromStart=" + fromStart);
        WechatUtil.INSTANCE.initWeChat(this);
    }

    /**
     * Push registration, started from the welcome screen once the privacy policy is agreed.
     */
    public static void initPush(Context context) {
    }
}
