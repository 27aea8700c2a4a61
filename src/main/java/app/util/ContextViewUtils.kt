/*
 * Extension helpers for View, TextView, Context and DialogFragment, covering visibility, compound
 * drawables, click throttling, keyboard hiding, app exit, settings, version lookup and dp
 * conversion. Most are independent wrappers over Android APIs. updateViewVisible builds on visible
 * and gone, and both Int.dpToPx and the object forward to the top-level dpToPx. The @JvmName
 * wrappers exist because a View extension and a function taking a View compile to the same static
 * JVM signature. ContextViewUtils repeats a subset of the helpers as object members.
 */
package app.util

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Process
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * 文本非空时显示视图，否则隐藏
 */
fun TextView.updateViewVisible() {
    // Visibility reflects the text only at call time, so later text changes need another call.
    if (text.length > 0) {
        visible()
    } else {
        gone()
    }
}

/**
 * 设置左侧图标，传 null 时清除
 */
fun TextView.setDrawableLeft(drawableId: Int?) {
    val drawable = drawableId?.let {
        ContextCompat.getDrawable(context, it)!!.apply {
            // setCompoundDrawables shows nothing without bounds, so they are set here, with the
            // height taken from minimumHeight. The !! throws if getDrawable returns null.
            setBounds(0,0,intrinsicWidth,minimumHeight)
        }
    }
    // The top, right and bottom drawables are cleared as well; passing null clears the left one.
    setCompoundDrawables(drawable, null, null, null)
}

fun TextView.setDrawableRight(drawableId: Int?) {
    val drawable = drawableId?.let {
        ContextCompat.getDrawable(context, it)!!.apply {
            setBounds(0,0,intrinsicWidth,minimumHeight)
        }
    }
    // The left, top and bottom drawables are cleared as well.
    setCompoundDrawables(null, null, drawable, null)
}

/**
 * The lint suppression covers ActivityManager.appTasks, which needs API 21.
 */
@SuppressLint("NewApi")
fun Context.exitApp() {
    val am = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    val taskList = am.appTasks
    taskList.forEach { it.finishAndRemoveTask() }
    // Each task is finished and removed before the current process is killed.
    Process.killProcess(Process.myPid())
    System.exit(0)
}

fun Context.openSettings() {
    val intent = Intent(
        Settings.ACTION_SETTINGS
    )
    startActivity(intent)
}

/**
 * 将秒数转换为时间格式
 */
fun toTimeFormat(seconds: Int): String {
    // Example: 125 gives 2 and 5, formatted "02:05". Minutes are not capped, so 3600 gives
    // "60:00".
    val mins = seconds / 60
    val secs = seconds % 60
    return String.format("%02d:%02d", mins, secs)
}

/**
 * 扩展函数：安全显示 DialogFragment
 * FragmentManager 已保存状态时改用 commitAllowingStateLoss()
 */
fun DialogFragment.showAllowingStateLoss(fragmentManager: FragmentManager, tag: String) {
    // 检查 FragmentManager 是否已经保存了状态
    if (fragmentManager.isStateSaved) {
        // 状态已保存，不能使用 show()
        // 使用 FragmentTransaction 和 commitAllowingStateLoss()
        val ft = fragmentManager.beginTransaction()
        // The dialog is added without show()'s saved-state check; changes committed after saving
        // can be lost on restore.
        ft.add(this, tag)
        ft.commitAllowingStateLoss()
    } else {
        // 状态未保存，可以安全使用 show()
        show(fragmentManager, tag)
    }
}

// 设置单击监听器（间隔内的重复点击被忽略）
fun View.setOnSingleClickListener(intervalMs: Long = 500L, onSingleClick: (v: View) -> Unit) {
    // The timestamp is captured per call, so each view set up through this function throttles on
    // its own.
    var lastClickTime: Long = 0
    setOnClickListener { v ->
        val currentTimeMs = System.currentTimeMillis()
        // With 500 ms, clicks at 1000, 1300 and 1600 run the first and third. The time updates
        // only when the action runs, so ignored clicks don't extend the wait.
        if (currentTimeMs - lastClickTime > intervalMs) {
            onSingleClick(v)
            lastClickTime = currentTimeMs
        }
    }
}

/**
 * 隐藏软键盘
 */
fun Context.hideSoftInput() {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // The cast requires the receiver to be an Activity; any other Context throws
    // ClassCastException.
    imm.hideSoftInputFromWindow(
        (this as Activity).window.decorView.windowToken, 0)
}

/**
 * 将字符串中的非数字字符替换为空字符串
 */
fun String.formatToNumber(): String {
    // Example: "a1-2b3" becomes "123".
    return replace("[^0-9]*".toRegex(), "")
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

@JvmName("visibleView")
fun visible(view: View) = view.visible()

@JvmName("goneView")
fun gone(view: View) = view.gone()

@JvmName("invisibleView")
fun invisible(view: View) = view.invisible()

// 辅助方法：dp 转换为像素
fun dpToPx(dp: Int) = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

/**
 * The formula uses system display density plus 0.5 to round to nearest: 10 dp at density 2.75 is
 * 27.5 + 0.5, which gives 28 px.
 */
@JvmName("intDpToPx")
fun Int.dpToPx() = dpToPx(this)

// 获取版本号的扩展方法（使用VersionCode）
fun Context.getAppVersionCode(): Long {
    return try {
        // Any failure, such as a package lookup error, yields -1.
        packageManager.getPackageInfo(packageName, 0).longVersionCode
    } catch (e: Exception) {
        -1L // 失败时返回 -1
    }
}

// 获取版本名称的扩展方法
fun Context.getAppVersionName(): String {
    return try {
        // A null versionName and any failure both give "Unknown".
        packageManager.getPackageInfo(packageName, 0).versionName ?: "Unknown"
    } catch (e: Exception) {
        "Unknown"
    }
}

/**
 * 为多个View设置同一个点击监听器
 */
fun setViewsOnClickListener(listener: View.OnClickListener, vararg views: View) {
    // Each view's earlier click listener is replaced.
    views.forEach { it.setOnClickListener(listener) }
}

/**
 * The helpers above in call form, for callers that write ContextViewUtils.x(receiver, ...).
 */
object ContextViewUtils {
    fun visible(view: View) = view.visible()
    fun gone(view: View) = view.gone()
    fun invisible(view: View) = view.invisible()
    /**
     * The qualified name avoids resolving to this member and recursing.
     */
    fun dpToPx(dp: Int) = app.util.dpToPx(dp)
    fun exitApp(context: Context) = context.exitApp()
    fun openSettings(context: Context) = context.openSettings()
    fun getAppVersionCode(context: Context) = context.getAppVersionCode()
    fun getAppVersionName(context: Context) = context.getAppVersionName()
    fun setDrawableLeft(textView: TextView, drawableId: Int?) = textView.setDrawableLeft(drawableId)
    fun showAllowingStateLoss(fragment: DialogFragment, fragmentManager: FragmentManager, tag: String) =
        fragment.showAllowingStateLoss(fragmentManager, tag)
    /**
     * Uses the same 500 ms default as the extension.
     */
    fun setOnSingleClickListener(view: View, intervalMs: Long = 500L, onSingleClick: (v: View) -> Unit) =
        view.setOnSingleClickListener(intervalMs, onSingleClick)
}
