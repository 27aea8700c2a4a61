/*
 * Displays a report image that the view model supplies as a file path, and lets the user save it
 * to the gallery or share it. onCreate sets up the layout and the PhotoView, wires the save and
 * share buttons, and starts collecting the view model's state flow before sending the first load
 * intent. A LoadImage state decodes the file and sizes the view to the screen width. Save and
 * share clicks show the loading indicator and send an intent. The matching result state hides the
 * indicator again, closing the screen on success or showing a toast on failure.
 */
package com.valmevio.notes.ui.bracelet

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.Bundle
import android.view.LayoutInflater
import com.gyf.immersionbar.ImmersionBar
import com.valmevio.notes.R
import com.valmevio.notes.base.BaseActivity
import app.binding.HealthReportShareBinding
import app.util.setOnSingleClickListener
import app.intent.ShareIntent
import kotlinx.coroutines.launch
import app.webbridge.FileUtil
import app.ui.state.ImageState
import app.webbridge.AppLog
import app.webbridge.FileShareUtils
import app.viewmodel.LocalTextViewModel

/**
 * 顯示健康報告圖片，可以儲存圖片到相簿、分享圖片
 */
class HealthReportShareActivity : BaseActivity() {

    /**
     * Assigned in onCreate before any listener or collector can touch it.
     */
    private lateinit var binding: HealthReportShareBinding

    // 保存原始图片尺寸
    private var originalImageHeight: Int = 0
    /**
     * Zero means no bitmap has been decoded yet, and both the focus callback and adjustImageSize
     * do nothing until loadLocalImage sets these fields.
     */
    private var originalImageWidth: Int = 0

    private val viewModel: LocalTextViewModel = LocalTextViewModel()

    override fun barColor() = R.color.color_ct2

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            //设置状态栏字体颜色为深色
            .statusBarDarkFont(true)
            //设置导航栏颜色
            .navigationBarColor(barColor())
            //统一设置状态栏颜色
            .statusBarColor(R.color.transparent)
            //初始化
            .init()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = HealthReportShareBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        initPhotoView() // 初始化 PhotoView
        initListener()
        // Collection starts before the load intent is sent, so the collector is already running
        // when the load result is emitted.
        observeState()
        showLoading()
        viewModel.sendUiIntent(ShareIntent.LoadShareImage)
    }

    private fun initPhotoView() {
        binding.photoView.apply {
            // Zoom and double tap are turned off, so the displayed size comes only from the layout
            // and matrix set in adjustImageSize.
            setZoomable(false)
            setScale(1f)
            setOnDoubleTapListener(null)
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // 当获得焦点时调整图片尺寸
        if (hasFocus && originalImageWidth > 0 && originalImageHeight > 0) {
            adjustImageSize()
        }
    }

    /**
     * 调整图片尺寸以适应 PhotoView
     * 保持原始长宽比，按照屏幕宽度计算等比例缩放
     */
    private fun adjustImageSize() {
        if (originalImageWidth <= 0 || originalImageHeight <= 0) return

        // 获取屏幕宽度
        val screenWidth = resources.displayMetrics.widthPixels

        // 计算 PhotoView 的可用宽度（考虑 PhotoView 自身的 padding）
        val availableWidth =
            screenWidth - binding.photoView.paddingLeft - binding.photoView.paddingRight

        // 计算原始图片的长宽比
        val aspectRatio = originalImageHeight.toFloat() / originalImageWidth.toFloat()

        // 按照屏幕宽度计算对应的高度（等比例缩放）
        val displayWidth = availableWidth
        // For example, a 1080x2400 image on a 720-pixel-wide screen with no padding gives an
        // aspect ratio of about 2.222, so displayHeight is 1600.
        val displayHeight = (displayWidth * aspectRatio).toInt()

        // 更新 PhotoView 的布局参数
        val layoutParams = binding.photoView.layoutParams
        layoutParams.width = displayWidth
        layoutParams.height = displayHeight
        binding.photoView.layoutParams = layoutParams

        // 设置图片矩阵以适应新的尺寸
        val matrix = Matrix()
        // The scale matches the layout scaling, so the bitmap fills the new width exactly. In the
        // example above it is 720/1080, about 0.667.
        val scaleRatio = displayWidth.toFloat() / originalImageWidth.toFloat()
        matrix.postScale(scaleRatio, scaleRatio)
        binding.photoView.imageMatrix = matrix

        AppLog.d(
            TAG,
            "原始尺寸: ${originalImageWidth}x${originalImageHeight}, " +
                    "显示尺寸: ${displayWidth}x${displayHeight}, " +
                    "缩放比例: $scaleRatio"
        )
    }

    private fun initListener() {
        binding.llSave.setOnSingleClickListener {
            showLoading()
            viewModel.sendUiIntent(ShareIntent.SaveImageToGallery)
        }

        binding.llShare.setOnSingleClickListener {
            showLoading()
            viewModel.sendUiIntent(ShareIntent.ShareImage)
        }
    }

    /**
     * 从本地文件加载图片
     */
    fun loadLocalImage(filePath: String) {
        if (!FileUtil.fileExists(filePath)) {
            showToast("图片文件不存在")
            finish()
            return
        }

        // decodeFile returns null when the file cannot be decoded as an image, and the screen then
        // closes.
        val bitmap = BitmapFactory.decodeFile(filePath)
        if (bitmap == null) {
            showToast("图片解码失败")
            finish()
            return
        }

        // 保存原始图片尺寸
        originalImageWidth = bitmap.width
        originalImageHeight = bitmap.height

        // 设置图片到 PhotoView
        binding.photoView.setImageBitmap(bitmap)

        adjustImageSize()
    }

    private fun observeState() {
        coroutineScope.launch {
            // Each state hides the loading indicator shown before its intent. States not listed
            // here are ignored.
            viewModel.uiShareFlow.collect { state ->
                when (state) {
                    is ImageState.LoadImage -> {
                        hideLoading()
                        if (state.isSuccess) {
                            loadLocalImage(state.filePath)
                        } else {
                            showToast("图片加载失败")
                            finish()
                        }
                    }

                    is ImageState.SaveImageToGallery -> {
                        showSaveImageToGallery(state.isSuccess)
                    }

                    is ImageState.ShareImage -> {
                        showShareImage(state.isSuccess, state.filePath)
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * A successful save closes the screen, while a failure keeps it open so the user can try
     * again.
     */
    fun showSaveImageToGallery(isSuccess: Boolean) {
        hideLoading()
        if (isSuccess) {
            showToast("保存成功")
            finish()
        } else {
            showToast("保存失败")
        }
    }

    fun showShareImage(isSuccess: Boolean, filePath: String) {
        hideLoading()
        if (isSuccess && FileUtil.fileExists(filePath)) {
            // The activity is finished first, and the system share is then started with this
            // activity as its context.
            finish()
            FileShareUtils.shareImageToSystem(this, filePath)
        } else {
            showToast("分享失败")
        }
    }

    companion object {
        /**
         * No extras are passed, because the image is obtained through the view model's
         * LoadShareImage intent.
         */
        fun start(context: Context) {
            val intent = Intent(context, HealthReportShareActivity::class.java)
            context.startActivity(intent)
        }
        const val RESULT_CODE_SHARE = 1010
    }
}
