/*
 * Runs the profile screen where the signed-in user edits their nickname and avatar or deletes the
 * account. onCreate reads the UserBean passed by start, fills the fields, wires the click handlers
 * and starts collecting the view model's state flow. User actions become AccountIntent values sent
 * to UserInfoViewModel, and the results come back as MainState values handled in observeState. A
 * new avatar goes through a permission check, the Matisse picker, onActivityResult and Luban
 * compression before upload; Save then sends the nickname and the stored avatar URL together.
 */
package com.valmevio.notes.ui

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.valmevio.notes.R
import com.valmevio.notes.base.BaseActivity
import com.valmevio.notes.bean.LoginInfo
import com.valmevio.notes.bean.UserBean
import com.valmevio.notes.bean.event.UpdateUserInfoEvent
import com.valmevio.notes.util.MMKVUtil
import com.valmevio.notes.weiget.dialog.UserPricaryDialog
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.CaptureStrategy
import app.crypto.EncryptKeyStore
import app.binding.UserInfoBinding2 as UserInfoBinding
import app.intent.AccountIntent
import java.io.File
import java.util.Locale
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import app.ui.state.MainState
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener
import app.webbridge.AppLog
import app.webbridge.GalleryPermissionHelper
import app.webbridge.GifSizeFilter
import app.webbridge.KeyboardUtils
import app.webbridge.PrefKeys
import app.webbridge.SnackbarHelper
import app.webbridge.StringUtils
import com.zhihu.matisse.engine.impl.GlideEngine
import app.util.setOnSingleClickListener
import app.webbridge.addSimpleTextWatcher
import app.viewmodel.UserInfoViewModel
/**
 *用户信息
 */
class UserInfoActivity : BaseActivity() {
    companion object {

        /**
         * Extra key shared by start and onCreate; onCreate reads it back with
         * getSerializableExtra, so the bean travels as a Serializable extra.
         */
        val KEY_USER_INFO = "userInfo"
        /**
         * A null bean is accepted; userInfo then stays null and initData loads a null avatar, so
         * Glide shows the default head icon.
         */
        fun start(context: Context, bean: UserBean?) {
            val starter = Intent(context, UserInfoActivity::class.java)
            starter.putExtra(KEY_USER_INFO, bean)
            context.startActivity(starter)
        }
    }

    lateinit var binding: UserInfoBinding
    /**
     * Matched in onActivityResult to recognise the picker's result.
     */
    private val REQUEST_CODE_CHOOSE = 1001
    /**
     * Avatar URL that save sends; it starts as the current avatar and is replaced only by a
     * non-empty URL from a finished upload.
     */
    private var headPortraitUrl: String? = null
    /**
     * Baseline the edited nickname and avatar are compared against to enable Save; after a
     * successful update it becomes the merged user.
     */
    private var userInfo: UserBean? = null
    private var snackbar: SnackbarHelper? = null
    private val viewModel = UserInfoViewModel()

    private fun cancelAccout() {
        // With no auth token the tap does nothing; the token captured here is the one sent with
        // the delete request.
        LoginInfo.authToken?.let {
            val dialog = UserPricaryDialog(
                this,
            getString(R.string.cancel),
            getString(R.string.setting_userinfo_delete),
            getString(R.string.confirm_cancel_account)
            )
            dialog.setDialogListener(object : UserPricaryDialog.DialogListener {
                override fun onButtonClicked(isAgree: Boolean) {
                    // Only agreement sends the request; its outcome arrives as ShowDeleteAccount.
                    if (isAgree) {
                        viewModel.sendUiIntent(AccountIntent.DeleteAccount(it))
                    }
                }
            })
            dialog.show()
        }
    }

    private fun compressImage(photo: String) {
        // Luban leaves files under 100 KB uncompressed and writes its output to cacheDir; the
        // filter returns false for empty paths and for GIFs in any letter case, e.g. IMG.GIF
        // lowercases to img.gif.
        Luban.with(this@UserInfoActivity).load(photo).ignoreBy(100)
            .setTargetDir(cacheDir.absolutePath).filter { path: String? ->
                !TextUtils.isEmpty(path) && !path!!.lowercase(
                        Locale.getDefault()
                    ).endsWith(".gif")
            }.setCompressListener(object : OnCompressListener {
                override fun onStart() {}

                // The compressed file's absolute path is uploaded; the resulting URL comes back as
                // ShowUploadAvatar.
                override fun onSuccess(index: Int, file: File) {
                    AppLog.w(TAG, "compressImage-onSuccess:"+file.absolutePath)
                    viewModel.sendUiIntent(AccountIntent.UploadAvatar(file.absolutePath))
                }

                // If compression fails, no upload is sent; the preview and Save go back to the
                // current avatar.
                override fun onError(index: Int, e: Throwable) {
                    AppLog.e(TAG, "compressImage-onError:" + e.message)
                    // The callback can arrive after the screen closed, and Glide.with refuses a
                    // destroyed activity, so the reset is skipped then.
                    if (isFinishing || isDestroyed) return
                    Glide.with(this@UserInfoActivity)
                        .load(headPortraitUrl)
                        .placeholder(R.drawable.icon_head_portrait)
                        .error(R.drawable.icon_head_portrait)
                        .apply(RequestOptions().centerCrop().circleCrop()) // 圆形头像
                        .into(binding.ivHeadPortrait)
                    // Save stays enabled if either the trimmed nickname or headPortraitUrl differs
                    // from the stored user; with both unchanged it is disabled.
                    binding.ivSave.isEnabled = binding.etNickname.text.toString().trim() != userInfo?.username ||
                        headPortraitUrl != userInfo?.avatar
                }
            }).launch()
    }

    /**
     * Depends on userInfo, so onCreate must set that first.
     */
    private fun initData() {
        headPortraitUrl = userInfo?.avatar
        binding.etNickname.setText(userInfo?.username)
        Glide.with(this)
            .load(headPortraitUrl)
            .placeholder(R.drawable.icon_head_portrait)
            .error(R.drawable.icon_head_portrait)
            .apply(
                RequestOptions().centerCrop()
                    .circleCrop() // 明确裁剪为圆形
            )
            .into(binding.ivHeadPortrait)

        binding.tvPhone.text = StringUtils.maskPhoneNumber(userInfo?.phone)
    }

    private fun initListener() {
        binding.ivBack.setOnSingleClickListener {
            finish()
        }
        binding.tvBack.setOnSingleClickListener {
            finish()
        }
        binding.tvCancelAccout.setOnSingleClickListener {
            cancelAccout()
        }
        binding.ivEditHeadPortrait.setOnSingleClickListener {
            openGallery()
        }
        binding.ivSave.setOnSingleClickListener {
           save()
        }
        // Looks only at the nickname: "Ann " trims to "Ann" and, if that equals the stored
        // username, Save is disabled.
        binding.etNickname.addSimpleTextWatcher {
            binding.ivSave.isEnabled=!TextUtils.equals(binding.etNickname.text.trim().toString(),userInfo?.username)
        }
    }

    private fun observeState() {
        // Runs on the BaseActivity coroutine scope; each state is handled in arrival order.
        coroutineScope.launch {
            viewModel.uiStateFlow.collect { state ->
                when (state) {
                    is MainState.ShowToastMessage -> {
                        showToast(state.msg)
                        // A toast also ends any loading indicator, so errors do not leave the
                        // spinner showing.
                        loadingUtil.hideLoading()
                    }

                    is MainState.Loading -> {
                        showLoading()
                    }
                    is MainState.ShowUploadAvatar -> {
                        showUploadAvatar(state.url)
                    }
                    is MainState.ShowDeleteAccount -> {
                        showDeleteAccount()
                    }

                    is MainState.ShowUserInfo -> {
                        showUserInfo(state.user)
                    }

                    else -> {}
                }
            }
        }
    }

    //打开相册
    private fun openGallery() {
        // When the helper reports that a delay is needed the picker opens 300 ms later; otherwise
        // it is still posted, so it runs after the current message.
        GalleryPermissionHelper.requestGalleryPermissions(
            this,
            onGranted = { needDelay ->
                val delayTime = if (needDelay) 300L else 0L
                binding.root.postDelayed({
                    realOpenGallery()
                }, delayTime)
            },
            onDenied = {
                showToast(getString(R.string.storage_camera_permission_denied))
            }
        )
    }

    /**
     * Configures a single-image picker with camera capture and portrait-only orientation; the
     * listeners only log, and the chosen image reaches onActivityResult under REQUEST_CODE_CHOOSE.
     */
    fun realOpenGallery() {
        Matisse.from(this)
            .choose(MimeType.ofImage(), false)
            .countable(false)
            .capture(true)
            .captureStrategy(CaptureStrategy(true, "com.valmevio.notes.fileprovider", "test"))
            .maxSelectable(1)
            .addFilter(GifSizeFilter(320, 320, 5 * 1024 * 1024))
            .gridExpectedSize(resources.getDimensionPixelSize(R.dimen.grid_expected_size))
            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            .thumbnailScale(0.85f)
            .imageEngine(GlideEngine())
            .setOnSelectedListener { _, pathList ->
                AppLog.e(
                    "ZT5-onSelected",
                    "onSelected: pathList=$pathList"
                )
            }
            .showSingleMediaType(true)
            .originalEnable(true)
            .maxOriginalSize(10)
            .autoHideToolbarOnSingleTap(true)
            .setOnCheckedListener { isChecked ->
                AppLog.e(
                    "ZT5-isChecked",
                    "onCheck: isChecked=$isChecked"
                )
            }
            .forResult(REQUEST_CODE_CHOOSE)
    }
    private fun save(){
        // An empty field stops here with a toast; otherwise the nickname and the current
        // headPortraitUrl are sent, and the reply arrives as ShowUserInfo.
        if (binding.etNickname.text.toString().length==0){
            showToast(getString(R.string.please_enter_nickname_first))
            return
        }
        // If an upload is still running, headPortraitUrl still holds the previous avatar at this
        // point.
        viewModel.sendUiIntent(AccountIntent.UpdateUserInfo(binding.etNickname.text.toString(),headPortraitUrl))
    }
    /**
     * Clears the stored user, the key store and the login state before navigating to the login
     * page.
     */
    fun showDeleteAccount() {
        showToast(getString(R.string.setting_userinfo_delete_success))
        MMKVUtil.put(PrefKeys.userInfoKey,null)
        EncryptKeyStore.clear()
        LoginInfo.clear()
        LoginInfo.gotoLoginPage(this)
    }

    override fun barColor(): Int {
      return R.color.color_grey_04
    }

    fun showUploadAvatar(url:String?) {
        AppLog.w(TAG, "showUploadAvatar:"+url)
        showToast(getString(R.string.modified))
        hideLoading()
        //更新头像
        if (url!=null&&url.length>0){
            headPortraitUrl=url
            // Updates the shared login user in place, then posts the event so other screens can
            // refresh the avatar.
            LoginInfo.userInfo?.avatar=url
            EventBus.getDefault().post(UpdateUserInfoEvent(LoginInfo.userInfo))
        }
    }
    /**
     * Runs after a successful profile update; it closes the screen once the result is saved.
     */
    fun showUserInfo(user:UserBean?) {
        AppLog.w(TAG, "showUploadAvatar:"+user?.avatar)
        showToast(getString(R.string.modified))
        loadingUtil.hideLoading()
        var newUser=user
        val dbUserInfo=LoginInfo.userInfo
        // When a logged-in user exists, only the avatar and username from the reply are copied
        // onto it and its other fields are kept; a null reply therefore sets both to null.
        if (dbUserInfo!=null){
            dbUserInfo.avatar=user?.avatar
            dbUserInfo.username=user?.username
            newUser=dbUserInfo
        }
        // The merged user is marked as not a guest before it is stored.
        newUser?.isGuess = false


        userInfo=newUser
        AppLog.w(TAG, "showUploadAvatar修改后:"+LoginInfo.userInfo?.avatar)
        //更新头像
        EventBus.getDefault().post(UpdateUserInfoEvent(newUser))
        // The merged user is saved under the same key that showDeleteAccount clears.
        MMKVUtil.put(PrefKeys.userInfoKey,userInfo)
        KeyboardUtils.hideKeyboard(this@UserInfoActivity)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker leaves the preview, the URL and Save unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CHOOSE) {
                // Save is enabled as soon as an image is chosen, before the upload finishes.
                binding.ivSave.isEnabled=true

                val mSelected: List<Uri>? = Matisse.obtainResult(data)
                if (mSelected?.get(0) != null) {
                    AppLog.i("ZT5", "Matisse:" + Matisse.obtainResult(data))
                    // The preview shows the chosen Uri right away, while compression and upload
                    // run from the file path.
                    Glide.with(this)
                        .load(mSelected.get(0))
                        .apply(
                            RequestOptions()
                                .centerCrop()
                                .circleCrop() // 明确裁剪为圆形
                        )
                        .into(binding.ivHeadPortrait)
                    // The file-path result, not the Uri, is what Luban compresses.
                    val mSelected_path = Matisse.obtainPathResult(data)
                    if (mSelected_path != null && mSelected_path.isNotEmpty()) {

                        compressImage(photo = mSelected_path[0])
                        AppLog.e(
                            "ZT5-OnActivityResult ",
                            Matisse.obtainPathResult(data)[0]
                        )
                    }
                    AppLog.e(
                        "ZT5-OnActivityResult ",
                        Matisse.obtainOriginalState(data).toString()
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before initListener and initData touch its views.
        binding=UserInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Read before initData, which fills the fields from it.
        userInfo= intent?.getSerializableExtra(KEY_USER_INFO) as UserBean?
          initListener()

        initData()
        // Collection starts last, after the views and listeners are ready to receive states.
        observeState()
    }


}
