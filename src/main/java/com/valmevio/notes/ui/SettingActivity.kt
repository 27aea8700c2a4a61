/*
 * Runs the settings screen: it draws profile, membership, language, color scheme and bracelet rows
 * from cached state, and each row either opens another screen or sends a UserIntent to
 * DeviceViewModel. Results return on viewModel.uiShareFlow, which observeState dispatches to the
 * show* handlers. Clearing cache, clearing history and copying logs share one pattern: a spinner
 * is started before the intent is sent, its rotating state blocks repeat taps, and the matching
 * result handler stops it. onResume refreshes unread count, user info and membership on each
 * return, and EventBus is registered from onCreate to onDestroy.
 */
package com.valmevio.notes.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.PopupMenuAdapter2
import app.audio.ContinuousAudioRecorder
import app.binding.ActivitySettingBinding
import app.intent.UserIntent
import app.network.BackendSetting
import app.ui.state.MiscUiState as UserState
import app.notes.config.MenuRegistry
import app.notes.config.SubscriptionPlanManager
import app.util.CommonUtils
import app.util.ContextViewUtils
import app.viewmodel.DeviceViewModel
import app.webbridge.AppLog
import app.webbridge.BuildEnv
import app.webbridge.ClipboardUtil
import app.webbridge.ColorSchemeManager
import app.webbridge.DateUtils
import app.webbridge.DensityUtils
import app.webbridge.FontScaler
import app.webbridge.LanguageManager
import app.webbridge.PrefKeys
import app.webbridge.ScreenUtils
import app.webbridge.StringUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.permissionx.guolindev.PermissionX
import com.valmevio.notes.R
import com.valmevio.notes.base.BaseActivity
import com.valmevio.notes.bean.LoginInfo
import com.valmevio.notes.bean.MemberLevelBean
import com.valmevio.notes.bean.MenuBean
import com.valmevio.notes.bean.event.ClearChatHistoryEvent
import com.valmevio.notes.bean.event.SwtichNightModeEvent
import com.valmevio.notes.bean.event.UpdateUserInfoEvent
import com.valmevio.notes.bean.notes.BraceletInfoBean
import com.valmevio.notes.ui.bracelet.BraceletInfoActivity
import com.valmevio.notes.ui.wudong.ContactUsActvity
import com.valmevio.notes.ui.wudong.DraftBoxActivity
import com.valmevio.notes.util.MMKVUtil
import com.valmevio.notes.web.WebActivity
import com.valmevio.notes.weiget.dialog.CommonDialog
import com.valmevio.notes.weiget.dialog.UserPricaryDialog
import com.zhihu.matisse.Matisse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener
import java.io.File
import java.util.Locale

/**
 * 设置页面
 * 功能：
 * 1. 管理用户设置项，如语言、颜色方案等
 * 2. 显示用户信息
 * 3. 提供退出登录功能
 * 4. 支持多种语言切换
 */
class SettingActivity : BaseActivity() {
    // 视图绑定
    private lateinit var binding: ActivitySettingBinding

    // 付费状态标记
    private var isPaid: Boolean = false

    // 会员等级信息
    private var memberLevelBean: MemberLevelBean? = null

    // 图片选择请求码
    private val REQUEST_CODE_CHOOSE = 1001

    // ViewModel 处理设置页相关请求
    private val viewModel = DeviceViewModel()

    /**
     * 清理缓存
     * 显示确认对话框，用户确认后开始清理缓存
     */
    private fun clearCache() {
        // The rotating state of the cache icon is the in-progress flag. showClearChatCacheLoadding
        // sets it before the request and onClearCacheFinished clears it. A second tap while
        // clearing therefore only shows a hint and sends no second request.
        if (binding.rivCacheLoadding.isRotating()) {
            showToast(getString(R.string.setting_clearing_cache_hit))
        } else {
            val string1 = getString(R.string.common_cancel)
            val string2 = getString(R.string.common_confirm)
            val string3 = getString(R.string.setting_doyou_want_clear_cache)

            val commonDialog = CommonDialog(this, string1, string2, string3)
            commonDialog.setDialogListener(object : CommonDialog.DialogListener {
                override fun onButtonClicked(isAgree: Boolean) {
                    if (isAgree) {
                        // 显示加载状态并发送清理缓存请求
                        showClearChatCacheLoadding()
                        // The current time travels with the request and comes back in
                        // ClearChatCacheResult. There showClearChatCache uses it to keep the
                        // spinner up for at least 3 seconds.
                        viewModel.sendUiIntent(UserIntent.ClearChatCache(System.currentTimeMillis()))
                    }
                }
            })
            commonDialog.show()
        }
    }

    /**
     * 清理聊天记录
     * 显示确认对话框，用户确认后开始清理聊天记录
     */
    private fun clearChatHistory() {
        // This uses the same busy-flag pattern as clearCache, but with the history icon.
        // showClearChatHistory stops that icon when the result arrives.
        if (binding.rivHistoryLoadding.isRotating()) {
            showToast(getString(R.string.setting_clearing_history_hit))
        } else {
            val token = LoginInfo.getAuthToken()
            // Clearing history needs the auth token. With no token the tap does nothing: no dialog
            // and no toast.
            if (token != null) {
                val string1 = getString(R.string.common_cancel)
                val string2 = getString(R.string.common_confirm)
                val string3 = getString(R.string.setting_doyou_want_clear_history)

                val userPricaryDialog = UserPricaryDialog(this, string1, string2, string3)
                userPricaryDialog.setDialogListener(object : UserPricaryDialog.DialogListener {
                    override fun onButtonClicked(isAgree: Boolean) {
                        if (isAgree) {
                            // 显示加载状态并发送清理历史记录请求
                            showClearChatHistoryLoadding()
                            // The token sent is the one captured before the dialog opened, because
                            // the listener closes over that local value.
                            viewModel.sendUiIntent(
                                UserIntent.ClearChatHistory(token, System.currentTimeMillis())
                            )
                        }
                    }
                })
                userPricaryDialog.show()
            }
        }
    }

    /**
     * 压缩图片
     * 使用图片压缩库对选择的图片进行压缩
     */
    private fun compressImage(photo: String) {
        // The picked image is compressed into the app cache directory. ignoreBy(100) and the
        // filter decide which files the compressor treats.
        Luban.with(this)
            .load(photo)
            .ignoreBy(100)
            .setTargetDir(cacheDir.absolutePath)
            .filter { path -> shouldCompressImage(path) }
            .setCompressListener(object : OnCompressListener {
                override fun onStart() {
                }

                // Each finished file is uploaded. The result comes back as UserState.UploadAvatar
                // and is handled by showUploadAvatar.
                override fun onSuccess(index: Int, file: File) {
                    viewModel.sendUiIntent(UserIntent.UploadAvatar(file.absolutePath))
                }

                override fun onError(index: Int, e: Throwable) {
                }
            })
            .launch()
    }

    /**
     * 判断图片是否需要压缩
     * 空路径和 GIF 图片不压缩
     */
    private fun shouldCompressImage(filePath: String?): Boolean {
        // A null or empty path returns false.
        if (TextUtils.isEmpty(filePath)) {
            return false
        }
        // isEmpty was false, so filePath is non-null here. Lowercasing makes the check
        // case-insensitive: "PHOTO.GIF" and "photo.gif" both return false, while "photo.jpg"
        // returns true.
        val path = filePath!!.lowercase(Locale.getDefault()) // 转小写
        // 判断文件格式是否为 GIF
        return !path.endsWith(".gif")
    }

    /**
     * 复制日志
     * Android 13 以下先申请存储权限，然后复制应用日志到本地
     */
    private fun copyLog() {
        AppLog.w(getTAG(), "copyLog:${binding.rivCopyLog.isRotating()}")
        // This uses the same busy-flag pattern with the copy-log icon. showCopyLog stops it.
        if (binding.rivCopyLog.isRotating()) {
            showToast(getString(R.string.setting_copying_log_hint))
        } else {
            // Below API 33 (TIRAMISU), WRITE_EXTERNAL_STORAGE is requested first. The copy only
            // starts if it is granted, and a denial shows a toast and leaves the spinner off. From
            // API 33 on, no permission is requested.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                PermissionX.init(this)
                    .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .request { allGranted, _, _ ->
                        if (allGranted) {
                            showCopyLogLoadding()
                            viewModel.sendUiIntent(UserIntent.CopyLog)
                        } else {
                            showToast(getString(R.string.storage_copy_file_permission_denied))
                        }
                    }
            } else {
                // 显示加载状态并发送复制日志请求
                showCopyLogLoadding()
                viewModel.sendUiIntent(UserIntent.CopyLog)
            }
        }
    }

    /**
     * 处理支付结果
     * 解析支付结果数据并更新付费状态
     *
     * @param data 支付结果数据
     * @param paymentType 支付类型标识
     */
    private fun handlePaymentResult(data: Intent?, paymentType: String) {
        // A null Intent or missing extras give success=false and an empty message. isPaid is set
        // to true only here and cleared only in showUserInfo.
        val success = data?.getBooleanExtra("KEY_SUCCESS", false) ?: false
        val message = data?.getStringExtra("KEY_MSG") ?: ""
        AppLog.d(getTAG(), "$paymentType 结果: 成功=$success, 消息=$message")
        if (success) {
            isPaid = true
        }
    }

    /**
     * 隐藏清理缓存的加载状态
     */
    private fun hideClearChatCacheLoadding() {
        // The icon's rotation is stopped as well as hidden, because isRotating() is what
        // clearCache checks to decide whether a clear is still running.
        binding.rivCacheLoadding.stopRotating()
        ContextViewUtils.gone(binding.rivCacheLoadding)
        ContextViewUtils.gone(binding.tvCacheClearing)
    }

    /**
     * 隐藏清理聊天记录的加载状态
     */
    private fun hideClearChatHistoryLoadding() {
        // Stopping the rotation re-enables clearChatHistory, which checks isRotating() on this
        // icon.
        binding.rivHistoryLoadding.stopRotating()
        ContextViewUtils.gone(binding.rivHistoryLoadding)
        ContextViewUtils.gone(binding.tvHistoryClearing)
    }

    /**
     * 隐藏复制日志的加载状态
     */
    private fun hideCopyLogLoadding() {
        // Stopping the rotation re-enables copyLog, which checks isRotating() on this icon.
        binding.rivCopyLog.stopRotating()
        ContextViewUtils.gone(binding.rivCopyLog)
        ContextViewUtils.gone(binding.tvCopyLog)
    }

    /**
     * 初始化数据
     * 获取用户未读私信数量和用户信息
     */
    private fun initData() {
        // 获取私信未读数量
        viewModel.sendUiIntent(UserIntent.GetPrivateMessageUnread)
        // 获取用户信息
        viewModel.sendUiIntent(UserIntent.GetUserInfo(LoginInfo.getAuthToken()?:""))
    }

    /**
     * 初始化点击事件
     * 为各个菜单项设置点击处理逻辑
     */
    private fun initListener() {
        // 手环设置
        ContextViewUtils.setOnSingleClickListener(binding.llBracelet) {
            startActivity(Intent(this@SettingActivity, BraceletInfoActivity::class.java))
        }

        // VIP 会员入口
        ContextViewUtils.setOnSingleClickListener(binding.clVip){
            // While isPaid is set, tapping VIP refetches user info instead of navigating. The
            // reply reaches showUserInfo, which may clear isPaid. Otherwise the cached memberLevel
            // chooses the screen, and a missing level counts as "free".
            if (isPaid) {
                showToast("会员生效中...")
                // 从后台获取用户信息
                viewModel.sendUiIntent(UserIntent.GetUserInfo(LoginInfo.getAuthToken()?:""))
            } else {
                val memberLevel = LoginInfo.userInfo?.noteMemberInfo?.memberLevel ?: "free"
                if (memberLevel == "free") {
                    // 免费会员，跳转到支付页面
                    startActivity(Intent(this, MemberPayActivity::class.java))
                } else {
                    // 已是付费会员，跳转到会员信息页面
                    startActivity(Intent(this, MemberInfoActivity::class.java))
                }
            }
        }

        // 个人信箱
        ContextViewUtils.setOnSingleClickListener(binding.clPersonalLetter) {
            startActivity(Intent(this@SettingActivity, MessageCenterActivity::class.java))
        }

        // 推送令牌（长按复制）
        binding.llPushToken.setOnLongClickListener(View.OnLongClickListener { v: View? ->
            ClipboardUtil.copyToClipboard(this, binding.tvPushToken.text.toString())
            // Returning true consumes the long press.
            true
        })

        // 录音时长切换（仅开发环境）
        ContextViewUtils.setOnSingleClickListener(binding.tvRecordDuration) {
            // The toggle flips between exactly two values. 3 h (10,800,000 ms) becomes 1 min
            // (60,000 ms), and any other value, including 1 min, becomes 3 h.
            ContinuousAudioRecorder.apply {
                // 切换录音时长
                recorderMaxDuration = if (recorderMaxDuration == 3 * 60 * 60 * 1000) {
                    1 * 60 * 1000 // 设置为1分钟
                } else {
                    3 * 60 * 60 * 1000 // 设置为3小时
                }
                // The label shows whole minutes: 10,800,000 / 60,000 = 180 and 60,000 / 60,000 =
                // 1.
                binding.tvRecordDuration.text = String.format(getString(R.string.current_record_duration), (recorderMaxDuration / (60 * 1000)).toString())
            }
        }

        // 联系我们
        ContextViewUtils.setOnSingleClickListener(binding.llContactUs){
            startActivity(Intent(this@SettingActivity, ContactUsActvity::class.java))
        }
        // 日志复制按钮（开发环境）
        ContextViewUtils.setOnSingleClickListener(binding.llCopyLog){copyLog()}
        // 返回按钮
        ContextViewUtils.setOnSingleClickListener(binding.ivBack) { finish() }
        // 草稿箱跳转
        ContextViewUtils.setOnSingleClickListener(binding.llDraftBox) {
            startActivity(Intent(this, DraftBoxActivity::class.java))
        }
        // 语言切换
        ContextViewUtils.setOnSingleClickListener(binding.llSystemLanguage){showLanguagePop()}
        // 颜色方案切换
        ContextViewUtils.setOnSingleClickListener(binding.llColorScheme){showColorSchemePop()}
        // 个人信息跳转
        ContextViewUtils.setOnSingleClickListener(binding.llUserInfo){
            UserInfoActivity.start(this@SettingActivity, LoginInfo.userInfo)
        }
        // 词库设置
        ContextViewUtils.setOnSingleClickListener(binding.llWordBank) {
            startActivity(Intent(this, WordBankActivity::class.java))
        }
        ContextViewUtils.setOnSingleClickListener(binding.llFiledChat) { }
        // 关于我们页面跳转
        ContextViewUtils.setOnSingleClickListener(binding.llAboutUs) {
            val intent = Intent(Intent(this, AboutUsActvity::class.java))
            startActivity(intent)
        }
        // 清理历史记录
        ContextViewUtils.setOnSingleClickListener(binding.llClearHistory) { clearChatHistory() }
        // 清理缓存
        ContextViewUtils.setOnSingleClickListener(binding.llClearCache) { clearCache() }
        // 跳转系统设置（权限管理）
        ContextViewUtils.setOnSingleClickListener(binding.llSystemPermission) {
            ContextViewUtils.openSettings(this)
        }
        // 使用说明页面
        ContextViewUtils.setOnSingleClickListener(binding.llUserShuoming) {
            // BackendSetting.redirect is applied to this web page only. The two legal pages below
            // load bundled assets directly.
            WebActivity.start(this, BackendSetting.redirect("https://chat.notes-vendor.example/legal/documentation?plateform=android"), getString(R.string.user_shuoming))
        }
        // 反馈页面跳转
        ContextViewUtils.setOnSingleClickListener(binding.llUserFeedback) {
            val intent = Intent(Intent(this, UserFeedbackActivity::class.java))
            startActivity(intent)
        }
        // 用户协议页面
        ContextViewUtils.setOnSingleClickListener(binding.llUserAgreement) {
            // Both legal pages are served from the app's bundled assets through hash routes of the
            // same index.html.
            WebActivity.start(this, "file:///android_asset/build/index.html#/legal/terms", getString(R.string.setting_user_agreement))
        }
        // 隐私政策页面
        ContextViewUtils.setOnSingleClickListener(binding.llPrivacyPolicy) {
            WebActivity.start(this, "file:///android_asset/build/index.html#/legal/noteprivacy", getString(R.string.setting_privacy_agreement))
        }
        // 退出登录
        ContextViewUtils.setOnSingleClickListener(binding.llLogout) {
            val string1 = getString(R.string.cancel)
            val string2 = getString(R.string.confirm)
            val string3 = getString(R.string.confirm_logout)
            val commonDialog = CommonDialog(this, string1, string2, string3)
            commonDialog.show()
            // The listener is attached after show() but before any button can be pressed.
            // Confirming clears the login and the note key and goes to login selection.
            commonDialog.setDialogListener(SettingActivityLogoutListener(this, commonDialog))
        }
        // 应用版本点击
        ContextViewUtils.setOnSingleClickListener(binding.llAppVersion) { }
    }

    /**
     * Fills the screen from cached state only: BraceletInfoBean, LoginInfo, LanguageManager,
     * ColorSchemeManager and BuildEnv. Fresh server data arrives later through onResume and
     * observeState.
     */
    private fun initView() {
        // 初始化手环 UI 状态
        BraceletInfoBean.deviceInfo?.apply {
            // apply returns deviceInfo itself, so the run branch executes only when deviceInfo is
            // null. That branch hides both bracelet views.
            ContextViewUtils.visible(binding.vBracelet)
            ContextViewUtils.visible(binding.llBracelet)
            binding.tvBracelet.setText(deviceName.toString())
        } ?: kotlin.run {
            ContextViewUtils.gone(binding.vBracelet)
            ContextViewUtils.gone(binding.llBracelet)
        }
        // 设置当前系统语言显示
        binding.tvSystemLanguage.text = LanguageManager.getSavedLanguageShowText(this)
        // 设置加载图标
        binding.rivHistoryLoadding.setImageResource(R.drawable.icon_chat_read_loadding)
        binding.rivCopyLog.setImageResource(R.drawable.icon_chat_read_loadding)
        // All three loading icons share one drawable. They are only shown and spun by the matching
        // show...Loadding method.
        binding.rivCacheLoadding.setImageResource(R.drawable.icon_chat_read_loadding)

        // 设置颜色方案显示名称
        binding.tvColorScheme.text = ColorSchemeManager.getColorSchemeName()
        // 加载头像
        Glide.with(this)
            .load(LoginInfo.userInfo?.avatar)
            .placeholder(R.drawable.icon_head_portrait)
            .error(R.drawable.icon_head_portrait)
            .apply(RequestOptions().centerCrop().circleCrop())
            .into(binding.ivHeadPortrait)
        binding.tvNickname.text = LoginInfo.userInfo?.username
        // The label is versionName(versionCode), e.g. "2.1.0(35)". Debug flavors append the web
        // environment and the stored zip version, e.g. "2.1.0(35)  h5 test(1.0.0)".
        val stringBuilder = StringBuilder()
        "${ContextViewUtils.getAppVersionName(this)}(${ContextViewUtils.getAppVersionCode(this)})".run {
            stringBuilder.append(this)
            if (BuildEnv.isDebugFlavor()) {
                stringBuilder.append("  h5 ")
                if (BuildEnv.isProductionEnvironment()) {
                    stringBuilder.append("product")
                } else {
                    stringBuilder.append("test")
                }
                var v = MMKVUtil.mmkv.decodeString(PrefKeys.h5ZipVersionKey, "")
                // A null or empty stored version is shown as 1.0.0.
                if (v!= null && v.isNotEmpty()) {
                    stringBuilder.append("($v)")
                }else{
                    stringBuilder.append("(1.0.0)")
                }
            }
        }
        // 设置应用版本号
        binding.tvAppVersion.text = stringBuilder.toString()
        // 设置手机号（脱敏显示）
        binding.tvPhone.text = StringUtils.maskPhoneNumber(LoginInfo.userInfo?.phone)


            // 开发环境显示开发者选项
        if (BuildEnv.isDebugFlavor()) {
            // The push-token, log-copy and record-duration views are made visible only in the
            // debug flavor and explicitly hidden in every other flavor.
            ContextViewUtils.visible(binding.vPushToken)
            ContextViewUtils.visible(binding.llPushToken)
            ContextViewUtils.visible(binding.vCopyLog)
            ContextViewUtils.visible(binding.llCopyLog)
            ContextViewUtils.visible(binding.tvRecordDuration)
            binding.tvRecordDuration.text = String.format(getString(R.string.current_record_duration), (ContinuousAudioRecorder.recorderMaxDuration / (60 * 1000)).toString())

            // The token is fetched on the IO dispatcher and written back on the main thread.
            // lifecycleScope cancels the fetch if the activity is destroyed first. A null token
            // shows a placeholder, and any exception shows its message in the same view.
            lifecycleScope.launch {
                try {

                    // 获取 Token
                    val token = withContext(Dispatchers.IO) { fetchPushToken() }
                    binding.tvPushToken.text = token?:"无token"

                } catch (e: Exception) {
                    binding.tvPushToken.text = "获取失败: ${e.message}"
                }
            }
        }else{
            ContextViewUtils.gone(binding.vPushToken)
            ContextViewUtils.gone(binding.llPushToken)
            ContextViewUtils.gone(binding.vCopyLog)
            ContextViewUtils.gone(binding.llCopyLog)
            ContextViewUtils.gone(binding.tvRecordDuration)
        }
        // This is also called from onResume, so on first launch the membership row is drawn twice
        // from the same cached data.
        updateProView()
    }

    /**
     * 状态栏颜色
     */
    override fun barColor(): Int {
        return R.color.color_grey_04
    }

    /**
     * 观察状态变化
     * 监听 ViewModel 中的状态变化并更新 UI
     */
    private fun observeState() {
        // Each emitted state goes to one handler by its type. State types not listed in the when
        // are ignored.
        coroutineScope.launch {
            viewModel.uiShareFlow.collect { state ->
                when (state) {
                    is UserState.ClearChatCacheResult -> showClearChatCache(state.isSuccess, state.time)
                    is UserState.ClearChatHistoryResult -> showClearChatHistory(state.isSuccess)
                    is UserState.CopyLogResult -> showCopyLog(state.isSuccess)
                    is UserState.PrivateMessageUnreadShown -> showPrivateMessageUnRead(state.unread)
                    is UserState.UploadAvatar -> showUploadAvatar(state.url)
                    is UserState.UserInfoShown -> showUserInfo(state.isSuccess)
                }
            }
        }
    }

    /**
     * 显示清理聊天记录结果
     * @param isSuccess 是否成功
     */
    internal fun showClearChatHistory(isSuccess: Boolean) {
        // The spinner stops before the toast, so a new clear can start right away. On success,
        // ClearChatHistoryEvent is posted to every EventBus subscriber.
        hideClearChatHistoryLoadding()
        if (isSuccess) {
            showToast(getString(R.string.clear_history_success))
            // 发送清理聊天记录事件
            EventBus.getDefault().post(ClearChatHistoryEvent())
        } else {
            showToast(getString(R.string.clear_history_failed))
        }
    }

    /**
     * 显示清理聊天缓存结果
     * 保证加载动画从开始清理起至少显示3秒
     * @param isSuccess 是否成功
     * @param time 开始清理的时间戳
     */
    internal fun showClearChatCache(isSuccess: Boolean, time: Long) {
        AppLog.e(getTAG(), "showClearChatCache:${System.currentTimeMillis() - time},${3000-(System.currentTimeMillis() - time)}" )
        // Example: a clear started at T that reports back at T+1200 ms waits 1800 ms more. One
        // that reports at T+3500 ms computes -500, which is clamped to 0, so it finishes at once.
        val delayMs = (3000L - (System.currentTimeMillis() - time)).coerceAtLeast(0L) // 计算延迟时间，ms
        AppLog.e(getTAG(), "showClearChatCache-diff:$delayMs")
        // Posting on the root view runs onClearCacheFinished on the main thread. Until then the
        // spinner, and with it the busy flag checked by clearCache, stays on.
        binding.root.postDelayed(Runnable { onClearCacheFinished(isSuccess) }, delayMs)
    }

    /**
     * 清理缓存完成回调
     * @param isSuccess 是否成功
     */
    private fun onClearCacheFinished(isSuccess: Boolean) {
        // Stopping the spinner here is what lets clearCache start another clear.
        hideClearChatCacheLoadding()
        if (isSuccess) {
            showToast(getString(R.string.clear_cache_success))
        } else {
            showToast(getString(R.string.clear_cache_failed))
        }
    }

    /**
     * 显示私信未读状态
     * @param unread 为 1 时显示未读标记，否则隐藏
     */
    internal fun showPrivateMessageUnRead(unread: Int) {
        // Only exactly 1 shows the badge. 0, larger counts and negative values all hide it.
        if (unread == 1) {
            ContextViewUtils.visible(binding.vPersonalLetterUnread)
        } else {
            ContextViewUtils.gone(binding.vPersonalLetterUnread)
        }
    }

    /**
     * 显示上传头像结果
     * 成功后更新头像显示
     * @param url 头像链接
     */
    internal fun showUploadAvatar(url: String?) {
        // Shows the uploaded URL and writes it back to LoginInfo.userInfo, so later reads of the
        // cached profile get the new avatar. If userInfo is null, only the view changes.
        hideLoading()
        Glide.with(this@SettingActivity).load(url)
            .apply(RequestOptions().centerCrop().circleCrop())
            .placeholder(R.drawable.icon_head_portrait)
            .error(R.drawable.icon_head_portrait)
            .into(binding.ivHeadPortrait)
        LoginInfo.userInfo?.avatar = url
    }

    /**
     * 显示用户信息
     * @param isSuccess 是否成功
     */
    internal fun showUserInfo(isSuccess: Boolean) {
        // 处理会员状态变化
        LoginInfo.userInfo?.noteMemberInfo?.expire?.let {
            // expire == 1 clears isPaid, so the VIP row navigates again, and the membership row is
            // redrawn. A null userInfo, member info or expire changes nothing.
            if (it == 1) {
                isPaid = false
                updateProView()
            }
        }
    }


    /**
     * 颜色方案切换弹窗
     */
    private fun showColorSchemePop() {
        // The saved position becomes the highlighted row. The clicked position indexes the same
        // colorSchemeList to get its item.
        val colorScheme = ColorSchemeManager.getColorSchemePosition()
        showPopup(
            context = this,
            anchorView = binding.llColorScheme,
            items = MenuRegistry.colorSchemeList,
            selectedIndex = colorScheme,
            onItemClick = { position -> selectColorScheme(position, MenuRegistry.colorSchemeList[position]) })
    }


    /**
     * 语言切换弹窗
     */
    private fun showLanguagePop() {
        // 准备弹窗的数据
        val selectPosition = LanguageManager.getSelectPosition(this)
        // 显示 PopupWindow
        showPopup(this, binding.llSystemLanguage, MenuRegistry.languageMenulist, selectPosition, onItemClick = {
            selecLanguage(it, MenuRegistry.languageMenulist[it])
        })
    }

    /**
     * 复制日志结果处理
     * @param success 是否复制成功
     */
    internal fun showCopyLog(success: Boolean) {
       // A failed copy shows no toast. In both cases the spinner stops, which re-enables copyLog.
       if (success) showToast(getString(R.string.copy_success))
        hideCopyLogLoadding()
    }

    /**
     * 显示清理缓存加载状态
     * 启动旋转动画并显示加载视图
     */
    private fun showClearChatCacheLoadding() {
        // Visibility is set before rotation starts. From then on isRotating() is true, which
        // blocks a second clearCache until the result arrives.
        ContextViewUtils.visible(binding.rivCacheLoadding)
        ContextViewUtils.visible(binding.tvCacheClearing)
        binding.rivCacheLoadding.startRotating()
    }

    /**
     * 显示清理历史记录加载状态
     * 启动旋转动画并显示加载视图
     */
    private fun showClearChatHistoryLoadding() {
        // Once rotating, this icon blocks further clearChatHistory taps until showClearChatHistory
        // stops it.
        ContextViewUtils.visible(binding.rivHistoryLoadding)
        ContextViewUtils.visible(binding.tvHistoryClearing)
        binding.rivHistoryLoadding.startRotating()
    }

    /**
     * 显示复制日志加载状态
     * 启动旋转动画并显示加载视图
     */
    private fun showCopyLogLoadding() {
        // Once rotating, this icon blocks further copyLog taps until showCopyLog stops it.
        ContextViewUtils.visible(binding.rivCopyLog)
        ContextViewUtils.visible(binding.tvCopyLog)
        binding.rivCopyLog.startRotating()
    }

    /**
     * 根据文字缩放比例更新视图大小
     * 对所有需要缩放的图标进行统一处理
     */
    private fun updateViewScale() {
        // At the default scale of 1.0 nothing is resized. At, say, 1.3 every listed icon,
        // including the three loading spinners, is passed to CommonUtils.scaleSize with 1.3.
        val fontScale = FontScaler.getSystemFontScale(this)
        if (fontScale != 1.0f) {
            // 应用缩放到所有图标
            CommonUtils.scaleSize(binding.ivUserInfo, fontScale)
            CommonUtils.scaleSize(binding.ivSubscribe, fontScale)
            CommonUtils.scaleSize(binding.ivFiledChat, fontScale)
            CommonUtils.scaleSize(binding.ivClearCache, fontScale)
            CommonUtils.scaleSize(binding.ivClearHistory, fontScale)
            CommonUtils.scaleSize(binding.rivCacheLoadding, fontScale)
            CommonUtils.scaleSize(binding.rivHistoryLoadding, fontScale)
            CommonUtils.scaleSize(binding.rivCopyLog, fontScale)
            CommonUtils.scaleSize(binding.ivColorScheme, fontScale)
            CommonUtils.scaleSize(binding.ivSystemPermission, fontScale)
            CommonUtils.scaleSize(binding.ivAppVersion, fontScale)
            CommonUtils.scaleSize(binding.ivAboutUs, fontScale)
            CommonUtils.scaleSize(binding.ivUserAgreement, fontScale)
            CommonUtils.scaleSize(binding.ivPrivacyPolicy, fontScale)
            CommonUtils.scaleSize(binding.ivLogout, fontScale)
        }
    }


    /**
     * Order matters: binding is assigned before initView, initListener and observeState run. All
     * of them use the lateinit property, which throws if read before assignment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 初始化视图绑定
        binding = ActivitySettingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 注册 EventBus
        EventBus.getDefault().register(this)
        // 初始化视图和事件监听
        initView()
        initListener()
        // 观察状态变化
        observeState()
        // 根据系统文字缩放比例更新视图
        // 延迟更新避免初始化时的闪烁
        binding.root.postDelayed({
            updateViewScale()
        }, 100)
    }

    /**
     * 监听屏幕配置变化
     * 处理系统文字缩放比例变化的情况
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // 检测字体缩放比例是否发生变化
        val currentFontScale = newConfig.fontScale
        val originalFontScale = this.resources.configuration.fontScale
        // Rescales only when the new font scale differs from the one in the activity's current
        // resources configuration. Any other configuration change leaves the icons alone.
        if (currentFontScale != originalFontScale) {
            AppLog.d("FontScaleChange", "字体缩放比例发生变化: $originalFontScale -> $currentFontScale")
            // 重新应用缩放更新视图
            updateViewScale()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The isRegistered check means unregister is only called for a subscriber EventBus
        // actually holds.
        if (EventBus.getDefault().isRegistered(this)) {
            // 取消注册 EventBus
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // -1 is the value of Activity.RESULT_OK.
            requestCode == REQUEST_CODE_CHOOSE && resultCode == -1 -> {
                // 处理图片选择结果
                val result = Matisse.obtainResult(data)
                if (result?.get(0) != null) {
                    AppLog.i("ZT5", "Matisse:" + Matisse.obtainResult(data))
                    // The picked image is shown immediately as a local preview. The server URL
                    // replaces it only after compression and upload finish in showUploadAvatar.
                    Glide.with(this@SettingActivity).load(result[0])
                        .apply(RequestOptions().centerCrop().circleCrop())
                        .placeholder(R.drawable.icon_head_portrait)
                        .error(R.drawable.icon_head_portrait)
                        .into(binding.ivHeadPortrait)
                    val imagePathList = Matisse.obtainPathResult(data)
                    if (imagePathList != null && imagePathList.isNotEmpty()) {
                        val imagePath = imagePathList[0]
                        // Only the first picked path is compressed and uploaded.
                        compressImage(imagePath)
                        val pathResult = Matisse.obtainPathResult(data)
                        AppLog.e("ZT5-OnActivityResult ", pathResult[0])
                    }
                }
            }
            // Results for request code 10001 with RESULT_OK go to handlePaymentResult. Any other
            // combination is ignored.
            requestCode == 10001 && resultCode == RESULT_OK -> {
                // 处理支付结果
                handlePaymentResult(data, "会员支付")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, so the unread badge, user info and membership row
        // refresh after other pages close.
        initData()
        // 更新会员状态显示
        updateProView()
    }
    /**
     * ThreadMode.MAIN delivers the event on the main thread, so views are updated directly. An
     * event with null userInfo is ignored. Only the avatar and nickname change, not the membership
     * row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateUserInfoEvent(event: UpdateUserInfoEvent) {
        AppLog.w(getTAG(), "onUpdateUserInfoEvent:${event.userInfo?.avatar},${event.userInfo?.username}")
        event.userInfo?.let {
            // 收到头像、昵称等基本信息
            Glide.with(this).load(it.avatar).placeholder(R.drawable.icon_head_portrait)
                .error(R.drawable.icon_head_portrait)
                .apply(RequestOptions().centerCrop().circleCrop()).into(binding.ivHeadPortrait)
            binding.tvNickname.text = it.username
        }
    }

    /**
     * 更新 Pro 会员状态显示
     * 显示会员类型、到期时间等信息
     */
    private fun updateProView() {

        AppLog.e(getTAG(), "updateProView:${LoginInfo.userInfo?.noteMemberInfo?.memberLevel}" )
        // A null userInfo, member info or level counts as "free". That shows the upgrade hint and
        // hides the expiry text and the Pro label.
        val memberLevel = LoginInfo.userInfo?.noteMemberInfo?.memberLevel ?: "free"
        if (memberLevel == "free") {
            ContextViewUtils.visible(binding.ivVipTishi)
            ContextViewUtils.gone(binding.tvVip)
            ContextViewUtils.gone(binding.ivLabelPro)
        } else {
            ContextViewUtils.gone(binding.ivVipTishi)
            ContextViewUtils.visible(binding.tvVip)
            ContextViewUtils.visible(binding.ivLabelPro)
            // A missing end time becomes 0 and is formatted like any other timestamp as
            // yyyy/MM/dd. A null formatting result becomes an empty date.
            var endTimeInterval = LoginInfo.userInfo?.noteMemberInfo?.endTimeInterval ?: 0
            val dateStr = DateUtils.formatTimestamp(endTimeInterval.toString(), "yyyy/MM/dd")?:""
            LoginInfo.userInfo?.noteMemberInfo?.expire.let {
                // expire == 1 shows the expiry-date text with the normal Pro label. Any other
                // value, including null, shows the already-expired text with the overdue label.
                if (it == 1) {
                     binding.tvVip.text = "pro会员到期时间$dateStr"
                    binding.ivLabelPro.setImageResource(R.drawable.icon_label_pro)
                } else {
                     binding.tvVip.text = "pro会员已于$dateStr" + "到期"
                    binding.ivLabelPro.setImageResource(R.drawable.icon_label_pro_overdue)
                }
            }
        }
    }

    /**
     * 设置选中的颜色方案
     * 更新主题和日间/夜间模式
     *
     * @param position 方案位置
     * @param item 方案菜单项
     */
    private fun selectColorScheme(position: Int, item: MenuBean) {
        // The position is saved first, and the label is then read back from ColorSchemeManager
        // rather than taken from item.
        ColorSchemeManager.saveColorSchemePosition(position)
        binding.tvColorScheme.text = ColorSchemeManager.getColorSchemeName()
        // Night mode is switched by position, and isDrakMode() is read after the switch for the
        // event posted next.
        ColorSchemeManager.swtichNightMode(position)
        // 使用 EventBus 通知其他页面主题变化
        EventBus.getDefault().post(SwtichNightModeEvent(ColorSchemeManager.isDrakMode()))
    }

    /**
     * 设置选中的语言
     * 更新语言选择并通知菜单注册表重新初始化
     *
     * @param position 语言位置
     * @param item 语言菜单项
     */
    private fun selecLanguage(position: Int, item: MenuBean) {
        // The language is saved first, then the label is re-read from LanguageManager. After that,
        // MenuRegistry, ColorSchemeManager and SubscriptionPlanManager are re-initialised in that
        // order with this activity. item is not read.
        LanguageManager.setLanguage(this@SettingActivity, position)
        binding.tvSystemLanguage.text = LanguageManager.getSavedLanguageShowText(this)
        AppLog.w(getTAG(), "selecLanguage:$position,text:${binding.tvSystemLanguage.text},showText:${LanguageManager.getSavedLanguageShowText(this)}")
        // init 方法会完成菜单的重新初始化
        MenuRegistry.init(this)
        ColorSchemeManager.init(this)
        SubscriptionPlanManager.init(this)
    }

    /**
     * 显示带有RecyclerView的弹出菜单
     *
     * @param context Context
     * @param anchorView 锚点视图
     * @param items 菜单列表
     * @param selectedIndex 当前选中项索引
     * @param onItemClick 点击回调
     */
    fun showPopup(
        context: Context,
        anchorView: View,
        items: ArrayList<MenuBean>,
        selectedIndex: Int,
        onItemClick: (Int) -> Unit
    ) {
        // 1. 创建弹窗布局
        val popupView = LayoutInflater.from(context)
            .inflate(R.layout.popup_menu_color_scheme, null)

        val colorScheme = ColorSchemeManager.getColorScheme()


        // The final true makes the popup focusable, so it receives key events such as Back while
        // it is shown.
        val popupWindow = PopupWindow(
            popupView,
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
            true
        )

        val nestedScrollView = popupView.findViewById<View>(R.id.shadowLayout_bar)

        // 2. 设置RecyclerView
        val recyclerView = popupView.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context)
        // A tap reports the position to onItemClick before dismissing, so the caller's selection
        // runs before the popup closes.
        recyclerView.adapter = PopupMenuAdapter2(items, selectedIndex) { position ->
            onItemClick(position)
            popupWindow.dismiss()
        }
        // 测量弹窗布局
        val offsetY = DensityUtils.dp2px(this, 9f) // 下方偏移 9dp
        // The inflated view has no parent, so it is measured with unspecified constraints to get
        // the natural height used for yOff.
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val popupHeight = popupView.measuredHeight
        //  获取控件在全屏的位置
        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)
        // x 为屏幕宽度减去 30dp
        val xOff = ScreenUtils.getScreenWidth(this) - DensityUtils.dp2px(this, 30f)
        // yOff puts the popup's bottom edge 9dp below the anchor's top, so it opens above the row
        // and overlaps it slightly. For example, anchor top 1200 px, offset 27 px and popup height
        // 400 px give 1200 + 27 - 400 = 827.
        val yOff = location[1] + offsetY - popupHeight
        // 显示到控件上方偏移
        popupWindow.showAtLocation(
            anchorView, // 任意 View 都可以当父布局
            Gravity.NO_GRAVITY,
            xOff,
            yOff
        )
    }


}
