/*
 * Press-and-hold button that drives a recording session through OnRecordListener callbacks. A
 * press starts a session, or asks for permission if it is missing. Releasing more than 20 px above
 * the press point cancels the session; otherwise the session is finished, and it is rejected if it
 * ran under one second. A background thread polls twice a second through shared volatile fields,
 * warns when less than 10 s remain, and ends the session at 60 s.
 */
package com.valmevio.notes.weiget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import app.webbridge.PermissionHelper;

/**
 * 说话的按钮
 */
public class RecordButton extends AppCompatButton {
    // 线程是否在运行
    private volatile boolean runningObtainDecibelThread = true;
    // 录音最短时间
    private int MIN_INTERVAL_TIME = 1000;
    // 录音最长时间
    private int MAX_INTERVAL_TIME = 1000 * 60;
    // 开始录制的时间
    private volatile long startTime;
    // 线程
    private volatile ObtainDecibelThread mThread;
    // 当前是否有未结束的录制（仅主线程访问）
    private boolean isRecording = false;
    private OnRecordListener recordListener;
    /**
     * Keeps the polling thread from posting the countdown toast a second time.
     */
    private boolean isShowToast = false;
    /**
     * Y of the last ACTION_DOWN; it is the baseline for moveY.
     */
    private float downY;
    /**
     * Vertical offset from the press point; negative values mean the finger is above it.
     */
    private int moveY = 0;

    public RecordButton(Context context) {
        this(context, null);
    }

    public RecordButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 检测权限
     */
    private boolean checkPermission() {
        // Throws ClassCastException if the view's context is not an Activity.
        boolean isPermissionOk = PermissionHelper.checkAudioRecordPermission((Activity) getContext());
        return isPermissionOk;
    }

    /**
     * 请求权限
     */
    private void requestPermission() {
        if (recordListener != null) {
            recordListener.onRequestPermission();
        }
    }

    /**
     * The new thread's loop also requires mThread to still be itself, so replacing mThread here
     * stops any older polling thread.
     */
    private boolean startRecording() {
        startTime = System.currentTimeMillis();
        if (recordListener != null) {
            recordListener.onStartRecord();
        }
        runningObtainDecibelThread = true;
        isRecording = true;
        mThread = new ObtainDecibelThread();
        mThread.start();

        return true;
    }

    /**
     * 结束录制
     */
    private void finishRecord() {
        // Clearing the flag first stops the polling thread even when it is the caller. The rest is
        // then reposted to the main thread so the toast and listener calls run there.
        runningObtainDecibelThread = false;
        if (Looper.myLooper() != Looper.getMainLooper()) {
            post(() -> {
                finishRecord();
            });
            return;
        }
        // This guard turns a second call into a no-op, for example a thread timeout followed by
        // ACTION_UP.
        if (!isRecording) {
            return;
        }
        isRecording = false;
        long intervalTime = System.currentTimeMillis() - startTime;

        // Example: a release after 800 ms is under 1000, so the user sees the toast and gets
        // onCancelRecord instead of onFinishedRecord.
        if (intervalTime < MIN_INTERVAL_TIME) {
            Toast.makeText(getContext(), "录音时间太短", Toast.LENGTH_SHORT).show();
            if (recordListener != null) {
                recordListener.onCancelRecord();
            }
            return;
        }

        if (recordListener != null) {
            recordListener.onFinishedRecord();
        }
    }

    /**
     * Stops polling and reports a cancel straight away, with no minimum-duration check.
     */
    public void cancelRecord(){
        runningObtainDecibelThread = false;
        isRecording = false;
        if (recordListener != null) {
            recordListener.onCancelRecord();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        boolean havePermission = checkPermission();
        // 判断是否向上滑动给出提示
        moveY = (int) (event.getY() - downY);
        // Example: a press at y=300 that is now at y=270 gives moveY -30, which is below -20, so
        // the cancel hint is shown.
        if (moveY < 0 && moveY < -20) {
            if (recordListener != null && havePermission) {
                recordListener.onCancelView(true);
            }
        } else {
            if (recordListener != null && havePermission) {
                recordListener.onCancelView(false);
            }
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                if(havePermission) {
                    startRecording();
                } else {
                    requestPermission();
                }

                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A release with no live session does nothing, for example when permission was
                // missing at press time or a timeout already finished the session.
                if(havePermission && isRecording) {
                    // 判断是否向上滑动
                    if (moveY < 0 && moveY < -20) {
                        // 给出取消动画
                        cancelRecord();
                    } else {
                        finishRecord();
                    }
                }
                break;
            default:

        }
        // The event is always consumed, so the button keeps receiving move and up events for the
        // whole gesture.
        return true;
    }

    /**
     * Only one listener is held; setting a new one replaces the previous one.
     */
    public void setOnFinishedRecordListener(OnRecordListener recordListener) {
        this.recordListener = recordListener;
    }

    public class ObtainDecibelThread extends Thread {
        private ObtainDecibelThread() {
        }

        @Override
        public void run() {
            while (runningObtainDecibelThread && mThread == this) {
                if (!runningObtainDecibelThread) {
                    break;
                }
                long intervalTime = System.currentTimeMillis() - startTime;
                // Past 60000 ms the session is finished through finishRecord, which reposts itself
                // to the main thread.
                if (intervalTime > MAX_INTERVAL_TIME) {
                    finishRecord();
                    break;
                }
                // Integer division: after 52300 ms the remainder is 7700 ms, which gives 7, so the
                // toast reads 7 seconds.
                long cd = (MAX_INTERVAL_TIME - intervalTime) / 1000;
                if (cd < 10 && !isShowToast) {
                    isShowToast = true;
                    post(() -> Toast.makeText(getContext(), cd + "秒后将结束录音", Toast.LENGTH_SHORT).show());
                }
                try {
                    // An interrupt is only printed, and the loop keeps polling.
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 录制结束的监听
     */
    public interface OnRecordListener {
        /**
         * 开始录制
         */
        void onStartRecord();

        /**
         * Called on a press when audio permission is missing.
         */
        void onRequestPermission();

        /**
         * Called on every touch event while permission is held. It receives true while the finger
         * is more than 20 px above the press point.
         */
        void onCancelView(boolean isShow);

        /**
         * 录制结束
         */
        void onFinishedRecord();
        //取消录制
        void onCancelRecord();
    }
}
