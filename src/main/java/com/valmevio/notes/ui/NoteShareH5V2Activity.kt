/*
 * Shows a remote image, given by URL, in a photo view with zoom turned off and sized to the screen
 * width, and lets the user save it to the gallery or share it. onCreate reads the URL, sets up the
 * view and loads the bitmap with Glide, wires the two buttons, and then collects the view model's
 * flow. Each button shows loading and sends an intent carrying the URL. The matching state in the
 * flow hides loading and then either closes the screen or shows a toast. The image size recorded
 * on load is reused to size the view again whenever the window regains focus.
 */
package com.valmevio.notes.ui

import android.content.Context
import android.content.Intent
import android.graphics.Matrix
import android.os.Bundle
import android.view.LayoutInflater
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.gyf.immersionbar.ImmersionBar
import com.valmevio.notes.R
import com.valmevio.notes.base.BaseActivity
import app.webbridge.FileUtil
import app.binding.NoteShareBinding2
import app.intent.ImageIntent
import app.ui.state.ImageUiState
import kotlinx.coroutines.launch
import app.webbridge.AppLog
import app.webbridge.FileShareUtils
import app.webbridge.JsCaller
import app.util.setOnSingleClickListener
import app.viewmodel.NoteShareViewModel
import kotlinx.coroutines.launch

class NoteShareH5V2Activity : BaseActivity() {


    private lateinit var binding: NoteShareBinding2
    private val viewModel: NoteShareViewModel = NoteShareViewModel()
    /**
     * Stays empty when the extra is missing, and then no image is loaded.
     */
    private var url = ""
    /**
     * Both sizes stay 0 until Glide delivers a bitmap, and adjustImageSize and
     * onWindowFocusChanged do nothing while either is 0.
     */
    private var originalImageWidth = 0
    private var originalImageHeight = 0

    companion object {
        /**
         * The same key is written by start and read back in initIntentData.
         */
        const val KEY_URL = "KEY_URL"

        const val RESULT_CODE_SHARE = 1009

        /**
         * 启动 Activity 的统一入口
         */
        fun start(context: Context, url: String) {
            val intent = Intent(context, NoteShareH5V2Activity::class.java)
            intent.putExtra(KEY_URL, url) // 传值
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = NoteShareBinding2.inflate(LayoutInflater.from(this))
        setContentView(binding.root)


        // initIntentData must run first, because loadNetworkImage reads url and returns early when
        // it is blank.
        initIntentData()
        initPhotoView()
        initListener()
        observeState()
    }

    private fun initIntentData() {
        url = intent.getStringExtra(KEY_URL) ?: ""
    }

    private fun initListener() {

        binding.llSave.setOnSingleClickListener {
            showLoading()
            // The save and share results come back through viewModel.uiShareFlow, and observeState
            // hides the loading indicator.
            viewModel.sendUiIntent(ImageIntent.SaveImageToGalleryIntent(url))
        }
        binding.llShare.setOnSingleClickListener {
            showLoading()
            viewModel.sendUiIntent(ImageIntent.DownloadImageIntent(url))
        }
        // The error callback is a single shared slot, so this replaces any earlier listener. Only
        // a failure named "QuickSnap" hides loading, and onDestroy clears the slot.
        JsCaller.callErrorListener = { methodName ->
            if (methodName == "QuickSnap") {
                hideLoading()
            }
        }


    }


    /**
     * 初始化PhotoView
     */
    private fun initPhotoView() {
        setupPhotoView()
        loadNetworkImage()
    }


    /**
     * 加载网络图片
     */
    private fun loadNetworkImage() {
        // A blank URL leaves the view empty and the sizes at 0, so later focus changes skip
        // resizing.
        if (url.isBlank()) {
            return
        }

        Glide.with(this)
            .asBitmap()
            .load(url)
            .listener(object : RequestListener<android.graphics.Bitmap> {
                override fun onLoadFailed(
                    e: com.bumptech.glide.load.engine.GlideException?,
                    model: Any?,
                    target: Target<android.graphics.Bitmap>,
                    isFirstResource: Boolean,
                ): Boolean {
                    // 显示错误提示
                    showToast("图片加载失败")
                    // Returning false lets Glide carry on with its normal failure handling for the
                    // target.
                    return false
                }

                override fun onResourceReady(
                    resource: android.graphics.Bitmap,
                    model: Any,
                    target: Target<android.graphics.Bitmap>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean,
                ): Boolean {
                    // 记录原始图片尺寸
                    originalImageWidth = resource.width
                    // The stored size drives both the aspect ratio and the scale factor in
                    // adjustImageSize.
                    originalImageHeight = resource.height
                    binding.photoView.setImageBitmap(resource)
                    // 设置完成后根据原始尺寸调整显示
                    adjustImageSize()
                    // Returning false also lets Glide put the bitmap into the target.
                    return false
                }
            })
            .into(binding.photoView)
    }

    /**
     * 观察状态变化
     */
    private fun observeState() {
        getCoroutineScope().launch {
            viewModel.uiShareFlow.collect { state ->
                if (state is ImageUiState.ShowDownloadImage) {
                    // Any other state type from the flow is ignored.
                    showShareNote(state.isSuccess, state.filePath)
                } else if (state is ImageUiState.ShowSaveImageToGallery) {
                    showSaveImageToGallery(state.isSuccess)
                }
            }
        }
    }

    /**
     * 设置PhotoView的基本属性
     */
    private fun setupPhotoView() {
        binding.photoView.apply {

            // 禁用缩放
            isZoomable = false

            // The scale is reset to 1 so the image starts unscaled while zoom is off.
            scale = 1.0f

            // 移除双击监听
            setOnDoubleTapListener(null)
        }
    }

    /**
     * 保存图片相册
     */
    fun showSaveImageToGallery(isSuccess: Boolean) {
        hideLoading()
        if (isSuccess) {
            showToast("保存成功")
            // The screen closes only after a successful save, and a failed save keeps it open so
            // the user can try again.
            finish()
        } else {
            showToast("保存失败")
        }


    }

    /**
     * 分享笔记
     */
    fun showShareNote(isSuccess: Boolean, filePath: String?) {
        hideLoading()
        if (isSuccess) {
            // The file is shared only when the flow reported success and fileExists accepts the
            // returned path.
            if (FileUtil.fileExists(filePath)) {
                finish()
                FileShareUtils.shareImageToSystem(this, filePath!!)
            } else {
                showToast("分享失败")
            }
        } else {
            showToast("分享失败")
        }

    }

    override fun onDestroy() {
        // The shared error callback is cleared so it no longer points at this destroyed activity.
        JsCaller.callErrorListener = null
        super.onDestroy()
    }

    override fun barColor(): Int {
        return R.color.color_ct2
    }

    override fun initImmersionBar() {

        // With a transparent status bar and fitsSystemWindows off, content draws behind the status
        // bar, which uses dark text.
        ImmersionBar.with(this)
            .fitsSystemWindows(false) // 不使用系统窗口
            .statusBarDarkFont(true) // 设置状态栏文字为深色
            .navigationBarColor(barColor())
            .statusBarColor(R.color.transparent) // 透明状态栏
            .init()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // The size is adjusted again once the window has focus and the image has loaded.
        if (hasFocus && originalImageWidth > 0 && originalImageHeight > 0) {
            // 窗口获得焦点时重新调整图片尺寸
            adjustImageSize()
        }
    }

    /**
     * 调整图片尺寸：
     * 宽度：去除 padding 后的实际显示宽度
     * 高度：按原始图片比例自适应和缩放
     */
    private fun adjustImageSize() {
        if (originalImageWidth <= 0 || originalImageHeight <= 0) {
            return
        }

        // 获取屏幕宽度
        val screenWidth = resources.displayMetrics.widthPixels

        // 计算 padding 后的实际显示宽度
        val paddingLeft = binding.photoView.paddingLeft
        val paddingRight = binding.photoView.paddingRight
        // Example: a screen 1080 px wide with padding of 24 px on each side gives a display width
        // of 1032.
        val displayWidth = screenWidth - paddingLeft - paddingRight

        // 根据原始图片比例计算显示高度
        val aspectRatio = originalImageHeight.toFloat() / originalImageWidth.toFloat()
        // Example: an 800x1200 image has a ratio of 1.5, so 1032 × 1.5 gives a height of 1548,
        // truncated by toInt.
        val displayHeight = (displayWidth * aspectRatio).toInt()

        // 设置ImageView的实际显示尺寸（去除padding后的区域）
        val layoutParams = binding.photoView.layoutParams
        layoutParams.width = displayWidth
        layoutParams.height = displayHeight
        binding.photoView.layoutParams = layoutParams

        // 计算原始尺寸到显示尺寸的缩放比例
        val scaleX = displayWidth.toFloat() / originalImageWidth.toFloat()

        // 设置imageMatrix进行等比缩放
        val matrix = Matrix()
        // The same factor is used on both axes, so the image keeps its ratio. For 800 px wide
        // shown at 1032 px, the factor is 1.29.
        matrix.postScale(scaleX, scaleX)
        binding.photoView.imageMatrix = matrix

        AppLog.d(
            "ImageSize",
            "原始尺寸: ${originalImageWidth}x${originalImageHeight}, 显示尺寸: ${displayWidth}x${displayHeight}, 缩放比例: $scaleX"
        )
    }
}
