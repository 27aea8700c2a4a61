/*
 * Downloads an upgrade APK into the app cache directory while a dialog shows its progress, then
 * opens the system install screen for it. newInstance puts the UpgradeInfoBean in the arguments,
 * onCreate reads it back, and onViewCreated sizes the window before it starts the download. An
 * OkHttp callback on a background thread writes the body to a .tmp file and renames it into place.
 * The progress listener updates the bar and title, and on finish hands the bean, with its file, to
 * listener. The isload flag, cleared by the cancel button, gates progress updates, failure toasts
 * and the install jump.
 */
package com.valmevio.notes.weiget.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import app.binding.DialogUpdateAppDownloadBinding
import com.valmevio.notes.R
import com.valmevio.notes.bean.UpgradeInfoBean
import listener.UIProgressListener
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import progress.ProgressHelper
import app.util.gone
import app.util.setOnSingleClickListener
import app.util.visible
import app.webbridge.ApkInstaller
import app.webbridge.AppLog
import app.webbridge.DensityUtils
import app.webbridge.FileUtil
import java.io.File
import java.io.IOException

class UpdateAppDownloadDialog : DialogFragment() {

    interface OnDownloadListener {
        fun onDownloadComplete(bean: UpgradeInfoBean?)
    }

    var listener: OnDownloadListener? = null
    private val TAG = "ZT5-UpdateAppDownload"


    private lateinit var binding: DialogUpdateAppDownloadBinding

    private var updateDTO: UpgradeInfoBean? = null
    private var call: Call? = null

    /**
     * Stays true until the user taps cancel. Once it is false, progress updates, the failure toast
     * and the install jump are all skipped.
     */
    var isload = true
    /**
     * Fallback divisor for the percentage when the server sends no Content-Length. While it is 0
     * the progress stays at 0.
     */
    private var updateSize: Int = 0
    /**
     * Target file, set before the request starts and copied into the bean when the progress
     * listener reports finish.
     */
    private var downloadFile: File? = null

    companion object {
        fun newInstance(updateDTO: UpgradeInfoBean): UpdateAppDownloadDialog {
            val dialog = UpdateAppDownloadDialog()
            val args = Bundle()
            args.putSerializable("updateDTO", updateDTO)
            dialog.arguments = args
            return dialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.UpdateDialog)
        // The as? cast yields null if the argument is missing or of another type, and then
        // initData never starts a download.
        updateDTO = arguments?.getSerializable("updateDTO") as? UpgradeInfoBean
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogUpdateAppDownloadBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun initView() {
        dialog?.window?.let {
            // Forced upgrades hide the cancel row, so the window is 46dp shorter: 91dp instead of
            // 137dp.
            val viewHeight = if (updateDTO?.forceUpgrade == 1) {
                DensityUtils.dp2px(requireActivity(), 137f- 46)
            } else {
                DensityUtils.dp2px(requireActivity(), 137f)
            }
            // Width is screen width minus 72dp. For example, a 1080px screen at density 3 gives
            // 1080 - 216 = 864px.
            it.setLayout(
                DensityUtils.getScreenWidthPixels(requireActivity()) - DensityUtils.dp2px(
                    requireContext(), 72f //检查更新距左右边距的
                ), viewHeight
            )
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // Back and outside touches cannot close the dialog, so on forced upgrades, where the
        // cancel button is hidden, nothing closes it until the download ends.
        isCancelable = false
        binding.tvCancel.setOnSingleClickListener {
            // Cancelling first makes onFailure see isCanceled() and stay silent, and clearing
            // isload stops any later UI updates.
            call?.cancel()
            isload = false
            dismiss()
        }
        if (updateDTO?.forceUpgrade == 1) {
            binding.vLine.gone()
            binding.tvCancel.gone()
        } else {
            binding.vLine.visible()
            binding.tvCancel.visible()
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Window size and cancel visibility are set before the download begins.
        initView()
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the request if the fragment is destroyed while the download is still running.
        call?.cancel()
    }

    private val uiProgressResponseListener = object : UIProgressListener() {
        override fun onUIProgress(bytesRead: Long, contentLength: Long, done: Boolean) {
            if (!isload) return
            var progress: Int
            // The multiplication happens in Long before the division. For example, 3,000,000 of
            // 12,000,000 bytes gives 300,000,000 / 12,000,000 = 25.
            progress = if (contentLength != -1L) {
                (bytesRead * 100 / contentLength).toInt()
            } else {
                if (updateSize > 0) (bytesRead * 100 / updateSize).toInt() else 0
            }
            AppLog.v(TAG, "onUIProgress-contentLength:$contentLength,progress:$progress")
            binding.progressBar.progress = progress

            binding.tvTitle.text = "下载中...$progress%"
        }

        override fun onUIFinish(bytesWritten: Long, contentLength: Long, done: Boolean) {
            super.onUIFinish(bytesWritten, contentLength, done)
            // Attaches the target file so the listener's receiver can locate the APK.
            updateDTO?.downloadFile = downloadFile
            listener?.onDownloadComplete(updateDTO)
        }
    }

    /**
     * 下载
     */
    private fun download(downloadUrl: String) {
        try {
            // Without a file name the dialog closes and no download happens.
            val filename = updateDTO?.getFileName() ?: run {
                dismiss()
                return
            }
            val files = File(FileUtil.getAppCacheDir(requireContext()), "$filename.apk")
            // A name containing a path separator gives a File whose name differs from the
            // requested one, so such a name is rejected.
            if (files.name != "$filename.apk") {
                dismiss()
                return
            }
            // A non-empty file with this name is treated as already downloaded, and the network is
            // skipped.
            if (files.exists() && files.length() > 0) {
                activity?.runOnUiThread {
                    ApkInstaller.jumpInstallApkPage(requireActivity(), files)
                    dismiss()
                }
                return
            }
            val parentFile = files.parentFile
            if (parentFile != null) {
                if (!parentFile.exists()) {
                    files.parentFile?.mkdirs()
                }
            }
            downloadFile = files
            val okHttpClient =
                ProgressHelper.addProgressResponseListener(OkHttpClient(), uiProgressResponseListener)
            val request: Request = Request.Builder()
                .url(downloadUrl)
                .build()
            val callTemp: Call = okHttpClient.newCall(request)
            callTemp.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    // Cancellation, whether from the cancel button or onDestroy, ends here without
                    // a toast.
                    if (!call.isCanceled()) showDownloadFailed()
                }

                override fun onResponse(call: Call, response: Response) {
                    val inputStream = response.body?.byteStream()
                    if (!response.isSuccessful || inputStream == null) {
                        response.close()
                        showDownloadFailed()
                        return
                    }
                    // The partial download lives under a .tmp name, so the existence check above
                    // never mistakes an interrupted file for a finished one.
                    val tempFile = File(files.parentFile, files.name + ".tmp")
                    try {
                        inputStream.use { input ->
                            tempFile.outputStream().use { fos ->
                                input.copyTo(fos)
                            }
                        }
                    } catch (e: IOException) {
                        if (!call.isCanceled()) showDownloadFailed()
                        return
                    }
                    if (!tempFile.renameTo(files)) {
                        showDownloadFailed()
                        return
                    }
                    // Runs on the OkHttp thread, so the install jump and dismiss are posted to the
                    // UI thread, and only if the user has not cancelled.
                    if (isload) activity?.runOnUiThread {
                        ApkInstaller.jumpInstallApkPage(requireActivity(), files)
                        dismiss()
                    }
                }

            })
            // Assigned after enqueue, so a cancel before this point finds call null.
            call = callTemp
        } catch (e: Exception) {
            e.printStackTrace()
            activity?.runOnUiThread {
                Toast.makeText(requireContext(), "更新异常", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun showDownloadFailed() {
        if (isload) activity?.let { act ->
            act.runOnUiThread {
                Toast.makeText(act, "更新异常", Toast.LENGTH_SHORT).show()
                // The callback can arrive after the fragment is detached or its state is saved,
                // hence the isAdded check and the state-loss variant.
                if (isAdded) dismissAllowingStateLoss()
            }
        }
    }

    private fun initData() {
        updateDTO?.let {
            // A null URL is passed as an empty string, which the request builder rejects, so the
            // catch block in download reports it.
            download(it.downloadUrl ?: "")
        }
    }

}
