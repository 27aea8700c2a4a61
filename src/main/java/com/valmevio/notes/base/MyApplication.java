/*
 * Starts the app process: onCreate publishes the instance, installs the crash handler and file
 * logging, then sets up key-value storage, the saved language, dialogs, the ObjectBox store and
 * each database and config manager in turn, before the WebView preload and the third-party SDKs. A
 * lifecycle callback keeps currentActivity pointing at the latest created or resumed activity and
 * clears it when that one is destroyed. Two Bluetooth receivers stay registered for the life of
 * the process. initPush picks a push strategy by device maker, stores it in PushTokenStore and
 * only then initialises and registers it.
 */
package com.valmevio.notes.base;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import com.kongzue.dialogx.DialogX;
import androidx.core.content.ContextCompat;

import com.tencent.mmkv.MMKV;
import com.valmevio.notes.receiver.BluetoothReceiver;
import com.valmevio.notes.receiver.MyBluetoothReceiver;

import java.io.File;

import app.dispatch.BluetoothConnectionManager;
import app.notes.config.MenuRegistry;
import com.valmevio.notes.bean.MyObjectBox;
import io.objectbox.BoxStore;

import app.db.NotesDatabaseHelper;
import app.webview2.WebViewPreloadManager2;
import app.db.DatabaseHelper;
import app.notes.config.NoteOperateConfig;
import app.webbridge.NoteTypeManager;
import app.webbridge.SortTypeManager;
import notes.cache.NoteDetailManager;
import app.webbridge.AppLog;
import ble.BluetoothGattListener;
import app.webbridge.ColorSchemeManager;
import app.webbridge.LanguageManager;
import app.webbridge.FileLoggingTree;
import app.webbridge.FileUtil;
import com.valmevio.notes.util.WechatUtil;
import push.PushStrategy;
import push.PushTokenStore;
import push.VivoPushStrategy;
import push.XiaomiPushStrategy;
import timber.log.Timber;

/**
 * The application: sets up logging, storage and the app-wide managers, and keeps the activity on
 * top.
 */
public class MyApplication extends Application {
    /**
     * Set at the top of onCreate; both getInstance methods return it, and they return null before
     * onCreate runs.
     */
    public static MyApplication instance;
    /**
     * Follows created and resumed activities; a paused or stopped activity stays current until
     * another resumes or it is destroyed.
     */
    public static Activity currentActivity;
    /**
     * Built synchronously in onCreate, so it exists before any activity starts; null until then.
     */
    public BoxStore boxStore;
    /**
     * Lets callers write Companion.getInstance(); it reads the same static instance field.
     */
    public static final MyApplicationCompanion Companion = new MyApplicationCompanion();
    /**
     * Set once initThirdpartySdk has run, so later calls skip the setup.
     */
    private boolean thirdpartySdkReady;
    /** The bound bracelet's revisions, as read from it after connecting. */
    public String firmwareVersion = "";
    public String hardwareVersion = "";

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
        // Set before any initialiser below, so code they reach can already call getInstance.
        instance = this;
        // Installed ahead of the rest, so a failure in any later initialiser reaches the crash
        // handler.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());
        // Planted early, so Timber logging from the steps below is written to files under the
        // directory FileUtil gives for the logan_ prefix.
        Timber.plant(new FileLoggingTree(new File(FileUtil.INSTANCE.getLoganFileDir(this, "logan_"))));
        // MMKV needs initialize before any instance is used, so it comes before the managers that
        // follow.
        MMKV.initialize(this);
        LanguageManager.INSTANCE.applySavedLanguage(this);
        DialogX.init(this);
        MenuRegistry.INSTANCE.init(this);
        ColorSchemeManager.INSTANCE.init(this);
        boxStore = MyObjectBox.builder().androidContext(this).build();
        NotesDatabaseHelper.INSTANCE.init(this);
        DatabaseHelper.INSTANCE.init(this);
        NoteOperateConfig.INSTANCE.init(this);
        NoteTypeManager.INSTANCE.init(this);
        SortTypeManager.INSTANCE.init(this);
        NoteDetailManager.INSTANCE.init();
        WebViewPreloadManager2.INSTANCE.init(this);
        // true only reaches the log line; a later call from the welcome screen finds the flag set
        // and returns.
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
                // Cleared only when the destroyed activity is still the current one, so a newer
                // activity that resumed first stays tracked.
                if (currentActivity == activity) {
                    currentActivity = null;
                }
            }
        });
        BluetoothConnectionManager.init(this);
        // RECEIVER_NOT_EXPORTED limits these GATT-listener actions to broadcasts from within the
        // app.
        ContextCompat.registerReceiver(this, new MyBluetoothReceiver(), BluetoothGattListener.intentFilter(),
                ContextCompat.RECEIVER_NOT_EXPORTED);
        // System broadcasts handled by BluetoothReceiver: adapter on or off, link connected or
        // lost, and bonding changes.
        IntentFilter bluetooth = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        bluetooth.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        bluetooth.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        bluetooth.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        ContextCompat.registerReceiver(this, new BluetoothReceiver(), bluetooth, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Sets up the third-party SDKs the screens call (WeChat), once per run.
     */
    public void initThirdpartySdk(boolean fromStart) {
        if (thirdpartySdkReady) {
            return;
        }
        // The flag is set before the WeChat setup, so a setup that throws is not retried within
        // this run.
        thirdpartySdkReady = true;
        AppLog.i("ZT5-MyApplication", "initThirdpartySdk fromStart=" + fromStart);
        WechatUtil.INSTANCE.initWeChat(this);
    }

    /**
     * Push registration, started from the welcome screen once the privacy policy is agreed.
     */
    public static void initPush(Context context) {
        // vivo phones get vivo's push; any other phone MiPush, which keeps its own connection
        // where the system has no Xiaomi push service.
        PushStrategy strategy = "vivo".equalsIgnoreCase(Build.MANUFACTURER)
                ? new VivoPushStrategy() : new XiaomiPushStrategy();
        // Stored first, so PushTokenStore already refers to the strategy whose initialize and
        // register calls follow.
        PushTokenStore.INSTANCE.setStrategy(strategy);
        strategy.initialize(context);
        strategy.register();
    }
}
