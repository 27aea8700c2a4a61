/*
 * Lets the signed-in user change their nickname and avatar, or delete their account, starting from
 * the UserBean passed in the launch intent. Taps and picker results become AccountIntent values
 * sent to UserInfoViewModel. Its replies come back through uiStateFlow, which observeState routes
 * to the show* handlers. An avatar goes through a permission request, the Matisse picker,
 * onActivityResult, Luban compression and an UploadAvatar intent; ShowUploadAvatar then puts the
 * returned URL in headPortraitUrl, which a later Save sends with the nickname. userInfo is the
 * baseline that edits are compared against, and showUserInfo replaces it when a save succeeds.
 */
package com.valmevio.notes.ui

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.PopupMenuAdapter2
import app.binding.UserInfoBinding2
import app.crypto.EncryptKeyStore
import app.util.setOnSingleClickListener
import app.viewmodel.UserInfoViewModel
import app.intent.AccountIntent
import app.ui.state.MainState
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.valmevio.notes.R
import com.valmevio.notes.bean.LoginInfo
import com.valmevio.notes.bean.MenuBean
import com.valmevio.notes.bean.UserBean
import com.valmevio.notes.bean.event.UpdateUserInfoEvent
import com.valmevio.notes.util.MMKVUtil
import com.valmevio.notes.weiget.dialog.UserPricaryDialog
import com.valmevio.notes.base.BaseActivity
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.CaptureStrategy
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener
import java.io.File
import java.util.Locale
import app.webbridge.AppLog
import app.webbridge.DensityUtils
import app.webbridge.GalleryPermissionHelper
import app.webbridge.GifSizeFilter
import app.webbridge.KeyboardUtils
import app.webbridge.PrefKeys
import app.webbridge.ScreenUtils
import app.webbridge.SnackbarHelper
import com.zhihu.matisse.engine.impl.GlideEngine
import logging.ErrorLogger
import app.webbridge.addSimpleTextWatcher
class UserInfoV2Activity  : BaseActivity() {

    /**
     * Assigned in onCreate before any listener or state handler can touch it; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: UserInfoBinding2
    /**
     * Built with its constructor, so every creation of this activity, including after a
     * configuration change, gets a new view model.
     */
    private val viewModel: UserInfoViewModel = UserInfoViewModel()
    /**
     * Matched in onActivityResult to tell the picker's result apart from others.
     */
    private val REQUEST_CODE_CHOOSE = 1001
    /**
     * The values loaded at start; the nickname watcher and the compression error path compare the
     * current edits against this.
     */
    private var userInfo: UserBean? = null
    private var snackbar: SnackbarHelper? = null

    /**
     * The avatar URL that save() sends; it starts as the original avatar and changes only when an
     * upload returns a non-empty URL.
     */
    private var headPortraitUrl: String? = null

    companion object {
        val KEY_USER_INFO = "userInfo"

        /**
         * The bean travels as a Serializable extra under KEY_USER_INFO; a null bean opens the
         * screen with empty fields.
         */
        fun start(context: Context, bean: UserBean?) {
            val intent = Intent(context, UserInfoV2Activity::class.java)
            intent.putExtra(KEY_USER_INFO, bean)
            context.startActivity(intent)
        }
    }

    /**
     * 注销账户
     */
    private fun cancelAccout() {
        // With no auth token the method returns before building the dialog, so the tap does
        // nothing.
        val authToken = LoginInfo.authToken ?: return
        val dialog = UserPricaryDialog(
            this, getString(R.string.cancel), getString(R.string.setting_userinfo_delete), getString(
                R.string.confirm_cancel_account
            )
        )
        dialog.setDialogListener(object : UserPricaryDialog.DialogListener {
            override fun onButtonClicked(isAgree: Boolean) {
                // Only the agreeing button sends DeleteAccount; the view model's answer arrives as
                // ShowDeleteAccount in observeState.
                if (isAgree) {
                    viewModel.sendUiIntent(AccountIntent.DeleteAccount(authToken))
                }
            }
        })
        dialog.show()
    }

    override fun barColor(): Int = R.color.color_grey_04

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = UserInfoBinding2.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing extra yields null through the nullable cast, and every later read of userInfo
        // is null-safe.
        userInfo = intent?.getSerializableExtra(KEY_USER_INFO) as UserBean?
        initListener()
        // initData runs after initListener, so its setText fires the nickname watcher: with
        // username "Ann", the text "Ann" equals it and Save starts disabled.
        initData()
        observeState()
    }


    private fun initListener() {
        // 返回按钮
        binding.ivBack.setOnSingleClickListener {
            finish()
        }

        binding.tvBack.setOnSingleClickListener {
            finish()
        }
        binding.llJob.setOnSingleClickListener {

        }

        //选择生成长度
        binding.llGenerateLength.setOnSingleClickListener {

        }
        //AI功能说明
        binding.llAiFeature.setOnSingleClickListener {
        }
        binding.llAiLanguage.setOnSingleClickListener {
        }


        // 注销账户
        binding.tvCancelAccout.setOnSingleClickListener {
            cancelAccout()
        }

        // 编辑头像
        binding.ivEditHeadPortrait.setOnSingleClickListener {
            openGallery()
        }

        binding.ivSave.setOnSingleClickListener {
            save()
        }


        binding.etNickname.addSimpleTextWatcher {
            // Save is enabled only when the trimmed text differs from the stored username; "Ann "
            // trims to "Ann" and keeps it disabled, though save() sends the untrimmed text.
            binding.ivSave.isEnabled = binding.etNickname.text.toString().trim() != userInfo?.username
        }
    }

    private fun initData() {
        //初始化头像
        headPortraitUrl = userInfo?.avatar
        binding.etNickname.setText(userInfo?.username)
        // The placeholder is also the error drawable, so a null or failing avatar URL leaves the
        // default head icon.
        Glide.with(this)
            .load(headPortraitUrl)
            .placeholder(R.drawable.icon_head_portrait)
            .error(R.drawable.icon_head_portrait)
            .apply(RequestOptions().centerCrop().circleCrop()) // 圆形头像
            .into(binding.ivHeadPortrait)

        binding.tvPhone.setText(userInfo?.phone)//设置手机号
    }


    private fun observeState() {

        coroutineScope.launch {
            // Collection runs in BaseActivity's coroutineScope and handles each state in the order
            // the view model emits them.
            viewModel.uiStateFlow.collect { state ->
                when (state) {
                    is MainState.Loading -> showLoading()
                    is MainState.ShowToastMessage -> {
                        showToast(state.msg)
                        // Hiding the loader here means an error message also ends the spinner that
                        // a Loading state started.
                        loadingUtil.hideLoading()
                    }

                    is MainState.ShowUploadAvatar -> {
                        showUploadAvatar(state.url)
                    }

                    is MainState.ShowDeleteAccount -> {
                        showDeleteAccount()
                    }

                    else -> {

                    }
                }
                // ShowUserInfo is handled in a second when block; the first one sends it to its
                // empty else branch.
                when (state) {
                    is MainState.ShowUserInfo -> {
                        showUserInfo(state.user)
                    }
                    else -> {

                    }
                }


            }
        }
    }

    // 请求权限 通过后执行打开
    private fun openGallery() {
        // After permission is granted, hasUpper adds a 300 ms delay before the picker opens,
        // otherwise it opens at once; denial only shows a toast.
        GalleryPermissionHelper.requestGalleryPermissions(this, { hasUpper ->
            val delay = if (hasUpper) 300L else 0L
            binding.root.postDelayed({ realOpenGallery() }, delay)
        }, {
            showToast(getString(R.string.storage_camera_permission_denied))
        })
    }

    /**
     * 打开图片选择
     */
    private fun realOpenGallery() {


        // Allows one image at a time, with camera capture through the app's file provider, a
        // portrait-only picker and a GifSizeFilter built from 320, 320 and 5 * 1024 * 1024 =
        // 5,242,880; the choice returns through onActivityResult under REQUEST_CODE_CHOOSE.
        Matisse.from(this)
            .choose(MimeType.ofImage(), false)
            .countable(false)
            .capture(true)
            .captureStrategy(CaptureStrategy(true, "com.valmevio.notes.fileprovider", "test"))
            .maxSelectable(1)
            .addFilter(
                GifSizeFilter(
                    320, 320, 5 * 1024 * 1024
                )
            )
            .gridExpectedSize(resources.getDimensionPixelSize(R.dimen.grid_expected_size))
            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            .thumbnailScale(0.85f)
            .imageEngine(GlideEngine())
            .setOnSelectedListener { uriList, pathList ->
                AppLog.e("ZT5-onSelected", "onSelected: pathList=$pathList")
            }
            .showSingleMediaType(true)
            .originalEnable(true)
            .maxOriginalSize(10).autoHideToolbarOnSingleTap(true)
            .setOnCheckedListener { isChecked -> AppLog.e("ZT5-isChecked", "onCheck: isChecked=$isChecked") }
            .forResult(REQUEST_CODE_CHOOSE)
    }

    /**
     * 保存用户信息
     */
    private fun save() {
        // Only an empty field is rejected here, and the length is taken from the untrimmed text.
        if (binding.etNickname.text.toString().length == 0) {
            showToast(getString(R.string.please_enter_nickname_first))
            return
        }
        // headPortraitUrl holds the uploaded URL if an upload has finished, or the original avatar
        // otherwise; success comes back as ShowUserInfo.
        viewModel.sendUiIntent(
            AccountIntent.UpdateUserInfo(
                binding.etNickname.text.toString(),
                headPortraitUrl
            )
        )
    }

    /**
     * 图片选择结果
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            // Save is enabled as soon as a picture is picked, before compression or upload;
            // onError recomputes it if compression fails.
            binding.ivSave.isEnabled = true
            // 获取头像uri
            val mSelectedUri = Matisse.obtainResult(data)?.get(0) ?: return
            AppLog.i("ZT5", "Matisse:" + Matisse.obtainResult(data))

            // The preview shows the local Uri right away, while headPortraitUrl keeps the old
            // value until the upload reply arrives.
            Glide.with(this)
                .load(mSelectedUri)
                .apply(RequestOptions().centerCrop().circleCrop()) // 圆形头像
                .into(binding.ivHeadPortrait)


            val mSelectedFilePath = Matisse.obtainPathResult(data)

            if (mSelectedFilePath != null && mSelectedFilePath.isNotEmpty()) {

                // Compression runs asynchronously, so this returns before any upload is sent.
                compressImage(mSelectedFilePath[0])
                val strings = Matisse.obtainPathResult(data)
                val filePath =strings[0]
                AppLog.e("ZT5-OnActivityResult ", filePath)
            }
            AppLog.e("ZT5-OnActivityResult ", Matisse.obtainOriginalState(data).toString())
        }
    }

    /**
     * 压缩图片
     */
    private fun compressImage(photo: String) {
        // Luban writes its output to cacheDir, and ignoreBy(100) leaves files under 100 KB
        // uncompressed; the filter excludes empty paths and names ending in ".gif" in any case, so
        // "A.GIF" lowercases to "a.gif" and is excluded.
        Luban.with(this)
            .load(photo)
            .ignoreBy(100)
            .setTargetDir(cacheDir.absolutePath)
            .filter { path: String? ->
                !(TextUtils.isEmpty(path) || path!!.lowercase(Locale.getDefault()).endsWith(".gif"))
            }
            .setCompressListener(object : OnCompressListener {
                override fun onStart() {}

                override fun onSuccess(index: Int, file: File) {
                    AppLog.w(
                        TAG,
                        "compressImage-onSuccess:" + file.absolutePath
                    )
                    // The upload takes the compressed copy's absolute path, and its result comes
                    // back as ShowUploadAvatar.
                    viewModel.sendUiIntent(
                        AccountIntent.UploadAvatar(
                            file.absolutePath
                        )
                    )
                }

                // A compression failure sends no upload; the preview and Save go back to the
                // current avatar.
                override fun onError(index: Int, e: Throwable) {
                    AppLog.e(TAG, "compressImage-onError:" + e.message)
                    // The callback can arrive after the screen has closed, and Glide.with on a
                    // destroyed activity throws, so the method returns early.
                    if (isFinishing || isDestroyed) return
                    Glide.with(this@UserInfoV2Activity)
                        .load(headPortraitUrl)
                        .placeholder(R.drawable.icon_head_portrait)
                        .error(R.drawable.icon_head_portrait)
                        .apply(RequestOptions().centerCrop().circleCrop()) // 圆形头像
                        .into(binding.ivHeadPortrait)
                    // Save stays enabled if either field differs from the baseline; after an
                    // earlier successful upload, for example, it stays on even when the nickname
                    // is unchanged.
                    binding.ivSave.isEnabled = binding.etNickname.text.toString().trim() != userInfo?.username ||
                        headPortraitUrl != userInfo?.avatar
                }
            })
            .launch()
    }


    /**
     * 注销登录，跳转到登录界面
     */
    private fun showDeleteAccount() {
        showToast(getString(R.string.setting_userinfo_delete_success))
        // The stored user, the key store and the login state are cleared before the login page
        // opens, so the next screen finds no session.
        MMKVUtil.put(PrefKeys.userInfoKey, null)
        EncryptKeyStore.clear()
        LoginInfo.clear()
        LoginInfo.gotoLoginPage(this)
    }

    /**
     * 头像上传后更新头像地址
     */
    private fun showUploadAvatar(url: String?) {

        ErrorLogger.logWithTag("showUploadAvatar:",url,TAG)
        showToast(getString(R.string.modified))
        // The toast and hiding the loader happen for every reply, even when the URL is null or
        // empty.
        hideLoading()
        // 修改登录用户头像 并发送通知
        if (url != null && url.isNotEmpty()) {
            headPortraitUrl = url
            // If no user is logged in, this assignment is skipped and the event below carries
            // null.
            LoginInfo.userInfo?.avatar = url
            // 发送通知
        EventBus.getDefault().post(UpdateUserInfoEvent(LoginInfo.userInfo))

        }
    }

    /**
     * 获取新的用户信息后，发送通知，更新ui.保存用户信息
     */
    private fun showUserInfo(user: UserBean?) {
        ErrorLogger.appendAndLog(StringBuilder("showUploadAvatar:"), user?.avatar, TAG)
        showToast(getString(R.string.modified))
        loadingUtil.hideLoading()

        val loginUser = LoginInfo.userInfo
        // A logged-in user object is changed in place so that anything holding the same reference
        // sees the new avatar and name; otherwise the bean from the server is used as it is.
        val userBean: UserBean? = if (loginUser != null) {
            loginUser.avatar = user?.avatar
            loginUser.username = user?.username
            loginUser
        } else {
            user
        }
        userBean?.isGuess = false

        userInfo = userBean
        AppLog.w(
            TAG,
            "showUploadAvatar修改后:" + LoginInfo.userInfo?.avatar
        )
        // 发送通知
        EventBus.getDefault().post(UpdateUserInfoEvent(userBean))
        // The merged bean is saved under userInfoKey, and then the screen closes, so every
        // ShowUserInfo ends this activity.
        MMKVUtil.put(PrefKeys.userInfoKey, userBean)
        KeyboardUtils.hideKeyboard(this)
        finish()
    }


    /**
     * Shows a menu above anchorView; tapping a row calls onItemClick and then dismisses the popup.
     * For example, with a 1200 px anchor top, a 400 px popup and 9 dp = 27 px at density 3, the
     * popup's y is 1200 − 400 + 27 = 827.
     */
    fun showPopup(
        context: Context,
        anchorView: View,
        items: ArrayList<MenuBean>,
        selectedIndex: Int,
        onItemClick: (Int) -> Unit
    ) {
        val popupView = LayoutInflater.from(context)
            .inflate(R.layout.popup_menu_color_scheme, null)

        val popupWindow = PopupWindow(
            popupView,
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
            true
        )

        popupView.findViewById<View>(R.id.shadowLayout_bar)

        val recyclerView = popupView.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager =
            LinearLayoutManager(context)
        recyclerView.adapter =
            PopupMenuAdapter2(items, selectedIndex) { index ->
                onItemClick(index)
                popupWindow.dismiss()
            }

        // 计算阴影所需空间（dp 转 px）
        val shadowSpacePx = DensityUtils.dp2px(this, 9f)
        // 测量 popupView 以获取实际高度
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val popupHeight = popupView.measuredHeight

        // 获取锚点 View 在屏幕上的位置
        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)

        // 计算锚点 View 上边缘的 Y 坐标
        val anchorTop = location[1]


        // The x position is the screen width minus 30 dp, which places the popup near the right
        // edge whatever the anchor's horizontal position.
        popupWindow.showAtLocation(
            anchorView,
            Gravity.NO_GRAVITY,
            ScreenUtils.getScreenWidth(this) - DensityUtils.dp2px(this, 30f),
            anchorTop - popupHeight + shadowSpacePx
        )
    }

}
